package dev.melberel.wildvariants.variant;

import dev.melberel.wildvariants.Config;
import dev.melberel.wildvariants.WildVariants;
import dev.melberel.wildvariants.variant.catalog.Catalog;
import dev.melberel.wildvariants.variant.catalog.GeneratedVariants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;

import org.jspecify.annotations.Nullable;

/**
 * The variants of each mob type. Hand-made ones come from {@link Catalog} and are loaded at class
 * load; other types get variants from {@link GeneratedVariants} on first use. Both are validated.
 */
public final class VariantRegistry {
    /** Number of variants each mob type has besides the normal look. */
    public static final int VARIANTS_PER_MOB = 5;

    /** Minimum number of variants per mob type that spawn anywhere. */
    public static final int MIN_ANYWHERE = 3;

    private static final Map<Identifier, List<MobVariant>> AUTHORED = new LinkedHashMap<>();
    /**
     * computeIfAbsent creates a type's generated list once, even under concurrent lookups. A
     * validation failure throws out of it and caches nothing, so the next lookup tries again.
     */
    private static final Map<Identifier, List<MobVariant>> GENERATED = new ConcurrentHashMap<>();

    static {
        // Catalog fills an unordered map; sorting by id before insertion makes AUTHORED iterate in
        // id order.
        Map<Identifier, List<MobVariant>> all = new HashMap<>();
        Catalog.registerAll(all);
        all.entrySet().stream()
                .sorted(Map.Entry.comparingByKey())
                .forEach(e -> AUTHORED.put(e.getKey(), validate(e.getKey(), e.getValue())));
    }

    private VariantRegistry() {
    }

    private static List<MobVariant> validate(Identifier mob, List<MobVariant> variants) {
        long anywhere = variants.stream().filter(v -> v.spawn().isAnywhere()).count();
        for (MobVariant v : variants) {
            if (v.features().isEmpty()) {
                throw new IllegalStateException("Variant " + v.id() + " of " + mob + " has no features");
            }
        }
        // Every type needs exactly five variants with at least three anywhere. An authored list
        // that fails throws during class initialisation, so this class fails to load.
        if (variants.size() != VARIANTS_PER_MOB || anywhere < MIN_ANYWHERE) {
            throw new IllegalStateException("Variants of " + mob + " must be " + VARIANTS_PER_MOB
                    + " with at least " + MIN_ANYWHERE + " anywhere, got " + variants.size()
                    + " with " + anywhere);
        }
        return List.copyOf(variants);
    }

    /** The hand-authored variants, by mob type. */
    public static Map<Identifier, List<MobVariant>> authored() {
        // This is the live map, not a copy.
        return AUTHORED;
    }

    public static boolean isAuthored(EntityType<?> type) {
        return AUTHORED.containsKey(BuiltInRegistries.ENTITY_TYPE.getKey(type));
    }

    /** Whether this type gets any variants at all, under the current config. */
    public static boolean appliesTo(EntityType<?> type) {
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        if (AUTHORED.containsKey(id)) {
            return true; // hand-drawn is never gated
        }
        // Generated variants always apply to the minecraft namespace; other namespaces need the
        // modded-mobs option.
        return Identifier.DEFAULT_NAMESPACE.equals(id.getNamespace()) || Config.MODDED_MOBS.getAsBoolean();
    }

    /** The body variants of a type — hand-drawn if present, generated otherwise. Ordered by index. */
    public static List<MobVariant> variants(EntityType<?> type) {
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        List<MobVariant> authored = AUTHORED.get(id);
        if (authored != null) {
            return authored;
        }
        return GENERATED.computeIfAbsent(id, key -> {
            List<MobVariant> generated = validate(key, GeneratedVariants.create(key));
            WildVariants.LOGGER.info("No hand-made variants for {}, using generated ones", key);
            return generated;
        });
    }

    /** Variant by stored index; 0 and unknowns are always the normal skin. */
    public static @Nullable MobVariant get(EntityType<?> type, int index) {
        // Stored indices are 1-based. 0, negative values and values past the list, such as 6 with
        // five variants, give the normal look.
        if (index <= 0) {
            return null;
        }
        List<MobVariant> list = variants(type);
        return index <= list.size() ? list.get(index - 1) : null;
    }

    public static int indexOf(EntityType<?> type, String variantId) {
        List<MobVariant> list = variants(type);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id().equals(variantId)) {
                // Returns the same 1-based index that get() takes; -1 for an unknown id, "normal"
                // included.
                return i + 1;
            }
        }
        return -1;
    }

    /** Every variant id a type can have, "normal" first. */
    public static List<String> ids(EntityType<?> type) {
        List<String> ids = new ArrayList<>();
        // "normal" at position 0 keeps each list position equal to its stored index.
        ids.add("normal");
        for (MobVariant v : variants(type)) {
            ids.add(v.id());
        }
        return ids;
    }
}
