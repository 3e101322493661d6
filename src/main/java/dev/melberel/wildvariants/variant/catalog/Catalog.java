/*
 * Collects every mob's variant list into a map the caller supplies. registerAll wraps the map in a
 * short-lived Catalog and passes it to each group's register method, which calls mob once per mob
 * id. mob builds each builder with its position and a pattern set shared by that mob's variants.
 */
package dev.melberel.wildvariants.variant.catalog;

import dev.melberel.wildvariants.variant.MobVariant;
import dev.melberel.wildvariants.variant.Skin;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;

public final class Catalog {

    /**
     * The caller's map itself, written into directly, so entries appear in the caller's map as
     * they are registered.
     */
    private final Map<Identifier, List<MobVariant>> map;

    private Catalog(final Map<Identifier, List<MobVariant>> map) {
        this.map = map;
    }

    /** Populates {@code map} with every mob's variants. */
    public static void registerAll(final Map<Identifier, List<MobVariant>> map) {
        final Catalog c = new Catalog(map);

        // The groups run in this fixed order, and each mob id may be registered only once across
        // all of them.
        FarmMobs.register(c);
        WildMobs.register(c);
        WaterMobs.register(c);
        HostileMobs.register(c);
        NetherAndEndMobs.register(c);
        BossMobs.register(c);
    }

    /** Registers {@code variants} for {@code id} (list order = index), assigning each its coat pattern. */
    void mob(final String id, final Dsl.Builder... variants) {
        final List<MobVariant> list = new ArrayList<>();
        // A fresh set for each mob, so the set passed to build only ever holds patterns from
        // earlier variants of the same mob.
        final Set<Skin.Pattern> used = EnumSet.noneOf(Skin.Pattern.class);

        for (int i = 0; i < variants.length; i++) {
            // The loop position i becomes the variant's index. The first builder gets 0, the next
            // 1, and so on.
            list.add(variants[i].build(id, i, used));
        }

        final Identifier key = Identifier.withDefaultNamespace(id);

        // put stores the new list before the check. On a duplicate id, the map already holds the
        // second list when the exception is thrown.
        if (map.put(key, list) != null) {
            throw new IllegalStateException("Variants of " + key + " defined twice");
        }
    }
}
