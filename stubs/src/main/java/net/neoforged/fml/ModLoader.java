// Stand-in for FML's mod loading: finds each mod on the class path by its
// META-INF/neoforge.mods.toml, builds its @Mod classes with its bus and container, registers its
// @EventBusSubscriber classes (each listener on the bus its event belongs to), applies its mixin
// configs, fires the registration events and loads its configs from <gameDir>/config/.
package net.neoforged.fml;

import com.google.common.base.Throwables;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.loading.Mixins;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ModLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger("ModLoader");
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final List<ModContainer> MODS = new ArrayList<>();

    private ModLoader() {
    }

    public static List<ModContainer> mods() {
        return Collections.unmodifiableList(MODS);
    }

    /** Loads every mod on the class path; configs are read from gameDir/config. */
    public static void load(Path gameDir) throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL toml : Collections.list(loader.getResources(MODS_TOML))) {
            String text = new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8);
            String modId = first(text, "modId\\s*=\\s*\"([^\"]+)\"");
            LOGGER.info("Loading mod {}", modId);
            IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
            ModContainer container = new ModContainer(modId, modBus);
            MODS.add(container);
            for (Matcher m = Pattern.compile("config\\s*=\\s*\"([^\"]+)\"").matcher(text); m.find(); ) {
                Mixins.load(loader, m.group(1));
            }
            for (String name : classNames(toml)) {
                Class<?> type = Class.forName(name, false, loader);
                // The annotation's dist list and modid are never read, so the class subscribes on
                // either side, unlike FML, which skips subscribers not meant for the running dist.
                if (type.isAnnotationPresent(EventBusSubscriber.class)) {
                    subscribe(type, modBus);
                }
                Mod mod = type.getAnnotation(Mod.class);
                // Mod.dist is ignored here, whereas FML builds an entry class only on the dists it
                // lists.
                if (mod != null && mod.value().equals(modId)) {
                    construct(type, modBus, container);
                }
            }
            // Only the attachment type registry's RegisterEvent is fired here, while NeoForge
            // fires one for each registry.
            modBus.post(new RegisterEvent(NeoForgeRegistries.ATTACHMENT_TYPES));
            container.getConfigs().forEach(config -> config.load(gameDir.resolve("config")));
        }
    }

    /** Posts an event on every mod's own bus. */
    public static void postModEvent(Event event) {
        MODS.forEach(mod -> mod.getEventBus().post(event));
    }

    private static void construct(Class<?> type, IEventBus modBus, ModContainer container) throws Exception {
        Constructor<?> constructor = type.getDeclaredConstructors()[0];
        Object[] args = new Object[constructor.getParameterCount()];
        Class<?>[] params = constructor.getParameterTypes();
        for (int i = 0; i < params.length; i++) {
            // A parameter that is neither the bus nor the container gets null, whereas FML also
            // supplies the running Dist to entry class constructors.
            args[i] = params[i] == IEventBus.class ? modBus : params[i] == ModContainer.class ? container : null;
        }
        constructor.setAccessible(true);
        constructor.newInstance(args);
    }

    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> type, IEventBus modBus) {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            if (annotation == null || !Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            Class<? extends Event> event = (Class<? extends Event>) method.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(event) ? modBus : NeoForge.EVENT_BUS;
            method.setAccessible(true);
            bus.addListener(annotation.priority(), annotation.receiveCanceled(), (Class<Event>) event, e -> {
                try {
                    method.invoke(null, e);
                } catch (ReflectiveOperationException ex) {
                    Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
                    Throwables.throwIfUnchecked(cause);
                    throw new IllegalStateException(cause);
                }
            });
        }
    }

    /** The classes beside a mods.toml, in its jar or folder. */
    private static List<String> classNames(URL toml) throws IOException {
        String url = toml.toString();
        String base = url.substring(0, url.length() - MODS_TOML.length());
        List<String> names = new ArrayList<>();
        if (base.startsWith("jar:")) {
            // base is jar:<jar file's URI>!/
            try (FileSystem fs = FileSystems.newFileSystem(Path.of(URI.create(base.substring(4, base.length() - 2))),
                    (ClassLoader) null);
                 Stream<Path> files = Files.walk(fs.getPath("/"))) {
                files.forEach(p -> addClass(names, p.toString().substring(1)));
            }
        } else {
            Path root = Path.of(URI.create(base));
            try (Stream<Path> files = Files.walk(root)) {
                files.forEach(p -> addClass(names, root.relativize(p).toString().replace(File.separatorChar, '/')));
            }
        }
        return names;
    }

    private static void addClass(List<String> names, String path) {
        if (path.endsWith(".class") && !path.endsWith("module-info.class") && !path.contains("META-INF")) {
            names.add(path.substring(0, path.length() - 6).replace('/', '.'));
        }
    }

    private static String first(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        if (!m.find()) {
            throw new IllegalStateException("mods.toml has no " + regex);
        }
        return m.group(1);
    }
}
