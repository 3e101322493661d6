package dev.melberel.wildvariants.client.render;

import com.mojang.blaze3d.platform.NativeImage;

import dev.melberel.wildvariants.WildVariants;
import dev.melberel.wildvariants.variant.MobVariant;
import dev.melberel.wildvariants.variant.Skin;
import dev.melberel.wildvariants.variant.SkinPainter;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.OrderedSubmitNodeCollector;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;

import org.jspecify.annotations.Nullable;

/**
 * Repaints vanilla textures on the fly, per variant.
 *
 * Reads the base images through the resource manager, so it follows whatever resource pack is
 * active.
 */
public final class SkinTextures {

    /**
     * The variant whose textures get repainted, set for the span a mob draws.
     */
    private static final ThreadLocal<MobVariant> CURRENT = new ThreadLocal<>();

    /**
     * Equality of the skin decides cache hits. Equal skins share one texture.
     */
    private record Key(Identifier texture, Skin skin) {}

    /**
     * clear() does not touch this map, so a key keeps its identifier across reloads and
     * re-registers under it.
     */
    private static final Map<Key, Identifier> IDS = new HashMap<>();
    private static final Map<Key, Identifier> MADE = new HashMap<>();
    /**
     * Keyed by texture alone, so one failure blocks every skin for that texture until clear().
     */
    private static final Set<Identifier> FAILED = new HashSet<>();

    private SkinTextures() {
    }

    public static void begin(@Nullable MobVariant variant) {
        // Passing null leaves no variant set, the same as end().
        if (variant == null) CURRENT.remove(); else CURRENT.set(variant);
    }

    public static void end() {
        CURRENT.remove();
    }

    /** Drop generated textures, for after a resource reload. */
    public static void clear() {
        MADE.clear();
        FAILED.clear();
    }

    /**
     * The repainted replacement for this texture, or the texture itself when nothing applies.
     */
    public static Identifier swap(Identifier texture) {
        MobVariant variant = CURRENT.get();
        // Outside begin/end there is no variant, so nothing is swapped.
        if (variant == null || !applies(texture)) return texture;
        return get(texture, variant.skin());
    }

    /**
     * Swap every texture in a draw call's arguments. Returns the same array when nothing changed,
     * copying it only on the first swap.
     */
    public static Object @Nullable [] swapArgs(Object[] args) {
        // Reflective calls to no-argument methods pass null here.
        if (args == null) return null;
        Object[] out = args;
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Identifier texture) {
                Identifier swapped = swap(texture);
                // Identity comparison works because swap returns the very same instance when
                // nothing applies.
                if (swapped != texture) {
                    // Cloning keeps the caller's array unchanged.
                    if (out == args) out = args.clone();
                    out[i] = swapped;
                }
            }
        }
        return out;
    }

    /**
     * Wrap a collector so everything submitted through it is repainted for the current variant,
     * including the ordered collectors it hands out.
     */
    public static SubmitNodeCollector wrap(SubmitNodeCollector collector) {
        return proxy(collector, SubmitNodeCollector.class);
    }

    /** True when a proxy is already in front of this collector, so wrapping is idempotent. */
    public static boolean isWrapped(Object collector) {
        // Only proxies carrying Handler count. Those built by VariantDragonRenderer use a
        // different handler.
        return Proxy.isProxyClass(collector.getClass())
                && Proxy.getInvocationHandler(collector) instanceof Handler;
    }

    private static <T> T proxy(T target, Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                new Handler(target)));
    }

    private record Handler(Object target) implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Object methods are answered by the proxy itself. Equality is by proxy identity, not
            // the target's.
            if (method.getDeclaringClass() == Object.class) {
                return switch (method.getName()) {
                    case "equals" -> proxy == args[0];
                    case "hashCode" -> System.identityHashCode(proxy);
                    default -> "SkinCollector[" + target + "]";
                };
            }
            Object result;
            try {
                result = method.invoke(target, swapArgs(args));
            } catch (InvocationTargetException e) {
                // Rethrowing the cause makes callers see the target's own exception instead of the
                // reflection wrapper.
                throw e.getCause();
            }
            // order() hands back the collector features submit through.
            if (result instanceof OrderedSubmitNodeCollector ordered
                    && method.getReturnType() == OrderedSubmitNodeCollector.class) {
                return proxy(ordered, OrderedSubmitNodeCollector.class);
            }
            return result;
        }
    }

    private static boolean applies(Identifier texture) {
        String path = texture.getPath();
        // Skip armour under equipment/ and this mod's own textures.
        return path.startsWith("textures/entity/")
                && !path.startsWith("textures/entity/equipment/")
                && !texture.getNamespace().equals(WildVariants.MODID);
    }

    /**
     * The repainted texture, generated on first use and cached. Returns the original identifier
     * when the base is missing or cannot be repainted.
     */
    public static Identifier get(Identifier texture, Skin skin) {
        Key key = new Key(texture, skin);
        Identifier made = MADE.get(key);
        if (made != null) return made;
        if (FAILED.contains(texture)) return texture;
        // The identifier is reserved before loading. IDS never shrinks, so size-based names
        // (skin/0, skin/1, …) never repeat.
        Identifier id = IDS.computeIfAbsent(key,
                k -> WildVariants.id("skin/" + IDS.size()));
        try {
            Minecraft minecraft = Minecraft.getInstance();
            Optional<Resource> resource = minecraft.getResourceManager().getResource(texture);
            if (resource.isEmpty()) {
                // No base image; remember that and keep the original.
                FAILED.add(texture);
                return texture;
            }
            NativeImage image;
            try (InputStream in = resource.get().open();
                 NativeImage original = NativeImage.read(in)) {
                int w = original.getWidth();
                int h = original.getHeight();
                // Row-major order: with width 64, pixel (3, 2) is at index 131.
                int[] pixels = new int[w * h];
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        pixels[y * w + x] = original.getPixel(x, y);
                    }
                }
                int[] painted = SkinPainter.paint(pixels, w, h, skin);
                image = new NativeImage(w, h, false);
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        image.setPixel(x, y, painted[y * w + x]);
                    }
                }
            }
            minecraft.getTextureManager().register(id,
                    new DynamicTexture(id::toString, image));
            MADE.put(key, id);
            return id;
        } catch (Exception | LinkageError e) {
            WildVariants.LOGGER.warn("Could not repaint {} for a variant", texture, e);
            FAILED.add(texture);
            return texture;
        }
    }

}
