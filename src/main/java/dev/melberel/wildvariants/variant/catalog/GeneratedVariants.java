/*
 * Builds five variants for a mob id from two fixed pools, drawing three from the anywhere pool and
 * then two from the biome pool with one RandomSource seeded from the id. Both draws share that
 * generator, the output list and the used-pattern set, so the order of the two pick calls decides
 * which entries each mob gets.
 */
package dev.melberel.wildvariants.variant.catalog;

import static dev.melberel.wildvariants.variant.catalog.Dsl.*;

import dev.melberel.wildvariants.variant.Kind;
import dev.melberel.wildvariants.variant.MobVariant;
import dev.melberel.wildvariants.variant.Skin;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

/**
 * Algorithmically generated variants: three random anywhere variants and two
 * biome variants, deterministic per mob id.
 */
public final class GeneratedVariants {
    private GeneratedVariants() {}

    /**
     * Each entry is a Supplier, so every draw runs its lambda and gets a fresh builder chain that
     * no other mob shares. With ten entries, three draws never empty the pool.
     */
    private static final List<Supplier<Dsl.Builder>> ANYWHERE = List.of(
            () -> v("horned", "Horned", ANY).with(f(Kind.HORNS_DEVIL, DARK_HORN)),
            () -> v("crowned", "Crowned", ANY).with(f(Kind.CROWN, GOLD)),
            () -> v("crystal", "Crystal", ANY).with(f(Kind.CRYSTALS, AMETHYST).count(4)),
            () -> v("spiked", "Spiked", ANY).with(f(Kind.SPIKES, BONE).count(4)),
            () -> v("haloed", "Haloed", ANY).with(f(Kind.HALO, GOLD)),
            () -> v("giant", "Giant", ANY).giant().with(f(Kind.HORNS_RAM, IVORY)),
            () -> v("blossom", "Blossom", ANY).with(f(Kind.FLOWERS, PINK).count(4)),
            () -> v("mystic", "Mystic", ANY).with(f(Kind.ORBS, CYAN).count(3)),
            () -> v("antlered", "Antlered", ANY).with(f(Kind.ANTLERS, BONE)),
            () -> v("golden", "Golden", ANY).tint(T_GOLD).with(f(Kind.GEM, RUBY)));

    /**
     * Seven entries, none using ANY, drawn only after the three anywhere picks.
     */
    private static final List<Supplier<Dsl.Builder>> BIOME = List.of(
            () -> v("frost", "Frost", COLD).tint(T_FROST)
                    .with(f(Kind.ICICLES, ICE), f(Kind.SNOW_CAP, SNOW)),
            () -> v("ember", "Ember", HOT).tint(T_EMBER).with(f(Kind.FLAMES, FIRE)),
            () -> v("mossy", "Mossy", WOODS_OR_WETLANDS).tint(T_MOSS)
                    .with(f(Kind.MOSS, MOSS_GREEN), f(Kind.MUSHROOMS, WHITE).count(2)),
            () -> v("reef", "Reef", OCEAN).with(f(Kind.CORAL, CORAL_PINK), f(Kind.BARNACLES, BONE).count(5)),
            () -> v("geode", "Geode", CAVES).with(f(Kind.CRYSTALS, DIAMOND).count(3)),
            () -> v("soul", "Soul", NETHER).tint(T_SOUL).with(f(Kind.FLAMES, SOUL_FIRE)),
            () -> v("void", "Void", END).tint(T_VOID).with(f(Kind.ORBS, PURPLE_FIRE).count(3)));

    /** Picks 3 anywhere + 2 biome variants for this mob. */
    public static List<MobVariant> create(Identifier mob) {
        // hashCode returns an int, but 31L makes the product a long, so it cannot overflow int. A
        // hashCode of -1 gives the seed -31 + 7 = -24. Ids with equal hash codes get the same
        // picks.
        RandomSource random = RandomSource.create(mob.toString().hashCode() * 31L + 7);
        List<MobVariant> out = new ArrayList<>();
        Set<Skin.Pattern> used = java.util.EnumSet.noneOf(Skin.Pattern.class);
        pick(ANYWHERE, 3, random, out, mob.toString(), used);
        pick(BIOME, 2, random, out, mob.toString(), used);
        return out;
    }

    private static void pick(List<Supplier<Dsl.Builder>> pool, int count, RandomSource random,
                             List<MobVariant> out, String mob, Set<Skin.Pattern> used) {
        // The copy is needed because List.of lists reject remove. Removing each drawn entry stops
        // repeats within a call, and the isEmpty guard ends the loop early if count exceeds the
        // pool.
        List<Supplier<Dsl.Builder>> left = new ArrayList<>(pool);
        for (int i = 0; i < count && !left.isEmpty(); i++) {
            // out.size() before the add is the new variant's index, so anywhere picks get 0 to 2
            // and biome picks get 3 and 4.
            out.add(left.remove(random.nextInt(left.size())).get()
                    .build(mob, out.size(), used));
        }
    }
}
