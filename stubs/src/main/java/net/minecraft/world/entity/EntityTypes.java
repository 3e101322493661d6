// Stand-in for the game's entity types: the vanilla mobs (id, class, category, size, base health and
// speed), the armor stand, the item entity, the lightning bolt and the player.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Slime;

public final class EntityTypes {
    /**
     * One type a line: id, class (a animal, p pig, m other mob, s slime, l living non-mob, b
     * lightning bolt, e other entity, y player), category, width, height, health, speed.
     */
    private static final String[] TABLE = {
        "allay m CREATURE 0.35 0.6 20 0.1", "armadillo a CREATURE 0.7 0.65 12 0.14",
        "axolotl a AXOLOTLS 0.75 0.42 14 1.0", "bat m AMBIENT 0.5 0.9 6 0.1",
        "bee a CREATURE 0.7 0.6 10 0.3", "blaze m MONSTER 0.6 1.8 20 0.23",
        "bogged m MONSTER 0.6 1.99 16 0.25", "breeze m MONSTER 0.6 1.77 30 0.63",
        "camel a CREATURE 1.7 2.375 32 0.09", "camel_husk m MONSTER 1.7 2.375 32 0.09",
        "cat a CREATURE 0.6 0.7 10 0.3", "cave_spider m MONSTER 0.7 0.5 12 0.3",
        "chicken a CREATURE 0.4 0.7 4 0.25", "cod m WATER_AMBIENT 0.5 0.3 3 1.0",
        "copper_golem m MISC 0.49 0.98 12 0.2", "cow a CREATURE 0.9 1.4 10 0.2",
        "creaking m MONSTER 0.9 2.7 1 0.4", "creeper m MONSTER 0.6 1.7 20 0.25",
        "dolphin m WATER_CREATURE 0.9 0.6 10 1.2", "donkey a CREATURE 1.4 1.5 20 0.175",
        "drowned m MONSTER 0.6 1.95 20 0.23", "elder_guardian m MONSTER 1.9975 1.9975 80 0.3",
        "ender_dragon m MONSTER 16 8 200 0.7", "enderman m MONSTER 0.6 2.9 40 0.3",
        "endermite m MONSTER 0.4 0.3 8 0.25", "evoker m MONSTER 0.6 1.95 24 0.5",
        "fox a CREATURE 0.6 0.7 10 0.3", "frog a CREATURE 0.5 0.5 10 1.0",
        "ghast m MONSTER 4 4 10 0.7", "giant m MONSTER 3.6 12 100 0.5",
        "glow_squid m UNDERGROUND_WATER_CREATURE 0.8 0.8 10 0.7", "goat a CREATURE 0.9 1.3 10 0.2",
        "guardian m MONSTER 0.85 0.85 30 0.5", "happy_ghast a CREATURE 4 4 20 0.05",
        "hoglin a MONSTER 1.3965 1.4 40 0.3", "horse a CREATURE 1.3965 1.6 22 0.225",
        "husk m MONSTER 0.6 1.95 20 0.23", "illusioner m MONSTER 0.6 1.95 32 0.5",
        "iron_golem m MISC 1.4 2.7 100 0.25", "llama a CREATURE 0.9 1.87 22 0.175",
        "magma_cube s MONSTER 0.52 0.52 1 0.2", "mooshroom a CREATURE 0.9 1.4 10 0.2",
        "mule a CREATURE 1.3965 1.6 22 0.175", "nautilus a WATER_CREATURE 0.875 0.95 15 1.0",
        "ocelot a CREATURE 0.6 0.7 10 0.3", "panda a CREATURE 1.3 1.25 20 0.15",
        "parched m MONSTER 0.6 1.99 16 0.25", "parrot a CREATURE 0.5 0.9 6 0.2",
        "phantom m MONSTER 0.9 0.5 20 0.7", "pig p CREATURE 0.9 0.9 10 0.25",
        "piglin m MONSTER 0.6 1.95 16 0.35", "piglin_brute m MONSTER 0.6 1.95 50 0.35",
        "pillager m MONSTER 0.6 1.95 24 0.35", "polar_bear a CREATURE 1.4 1.4 30 0.25",
        "pufferfish m WATER_AMBIENT 0.7 0.7 3 1.0", "rabbit a CREATURE 0.4 0.5 3 0.3",
        "ravager m MONSTER 1.95 2.2 100 0.3", "salmon m WATER_AMBIENT 0.7 0.4 3 1.0",
        "sheep a CREATURE 0.9 1.3 8 0.23", "shulker m MONSTER 1 1 30 0.0",
        "silverfish m MONSTER 0.4 0.3 8 0.25", "skeleton m MONSTER 0.6 1.99 20 0.25",
        "skeleton_horse a CREATURE 1.3965 1.6 15 0.2", "slime s MONSTER 0.52 0.52 1 0.2",
        "sniffer a CREATURE 1.9 1.75 14 0.1", "snow_golem m MISC 0.7 1.9 4 0.2",
        "spider m MONSTER 1.4 0.9 16 0.3", "squid m WATER_CREATURE 0.8 0.8 10 0.7",
        "stray m MONSTER 0.6 1.99 20 0.25", "strider a CREATURE 0.9 1.7 20 0.175",
        "sulfur_cube s MONSTER 0.52 0.52 1 0.2", "tadpole m WATER_AMBIENT 0.4 0.3 6 1.0",
        "trader_llama a CREATURE 0.9 1.87 22 0.175", "tropical_fish m WATER_AMBIENT 0.5 0.4 3 1.0",
        "turtle a CREATURE 1.2 0.4 30 0.25", "vex m MONSTER 0.4 0.8 14 0.7",
        "villager m MISC 0.6 1.95 20 0.5", "vindicator m MONSTER 0.6 1.95 24 0.35",
        "wandering_trader m CREATURE 0.6 1.95 20 0.5", "warden m MONSTER 0.9 2.9 500 0.3",
        "witch m MONSTER 0.6 1.95 26 0.25", "wither m MONSTER 0.9 3.5 300 0.6",
        "wither_skeleton m MONSTER 0.7 2.4 20 0.25", "wolf a CREATURE 0.6 0.85 8 0.3",
        "zoglin m MONSTER 1.3965 1.4 40 0.25", "zombie m MONSTER 0.6 1.95 20 0.23",
        "zombie_horse a CREATURE 1.3965 1.6 15 0.2", "zombie_nautilus m MONSTER 0.875 0.95 15 1.0",
        "zombie_villager m MONSTER 0.6 1.95 20 0.23", "zombified_piglin m MONSTER 0.6 1.95 20 0.23",
        "armor_stand l MISC 0.5 1.975 20 0.7", "item e MISC 0.25 0.25 1 0",
        "lightning_bolt b MISC 0 0 1 0", "player y MISC 0.6 1.8 20 0.1",
    };

    public static final EntityType<Mob> ENDER_DRAGON;
    public static final EntityType<Mob> ZOMBIFIED_PIGLIN;
    public static final EntityType<Mob> FROG;
    public static final EntityType<ServerPlayer> PLAYER;

    static {
        for (String line : TABLE) {
            String[] w = line.split(" ");
            MobCategory category = MobCategory.valueOf(w[2]);
            float width = Float.parseFloat(w[3]);
            float height = Float.parseFloat(w[4]);
            double health = Double.parseDouble(w[5]);
            double speed = Double.parseDouble(w[6]);
            EntityType.EntityFactory<?> factory = switch (w[1]) {
                case "a" -> (EntityType.EntityFactory<Animal>) Animal::new;
                case "p" -> (EntityType.EntityFactory<Pig>) Pig::new;
                // Rows marked m, such as zombie or creeper, become plain Mob objects with none of
                // the behaviour of the game's own class for that mob.
                case "m" -> (EntityType.EntityFactory<Mob>) Mob::new;
                case "s" -> (EntityType.EntityFactory<Slime>) Slime::new;
                // The armor stand is a plain LivingEntity here, not the game's ArmorStand.
                case "l" -> (EntityType.EntityFactory<LivingEntity>) LivingEntity::new;
                case "b" -> (EntityType.EntityFactory<LightningBolt>) LightningBolt::new;
                // Asking to create a player throws here, whereas the game's player type makes
                // nothing and its create returns null.
                case "y" -> (EntityType.EntityFactory<ServerPlayer>) (type, level) -> {
                    throw new IllegalStateException("Players join, they are not made");
                };
                // The item row makes a bare Entity that holds no item stack, unlike the game's
                // ItemEntity.
                default -> (EntityType.EntityFactory<Entity>) Entity::new;
            };
            register(w[0], factory, category, width, height, health, speed);
        }
        ENDER_DRAGON = get("ender_dragon");
        ZOMBIFIED_PIGLIN = get("zombified_piglin");
        FROG = get("frog");
        PLAYER = get("player");
    }

    private EntityTypes() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void register(String name, EntityType.EntityFactory factory, MobCategory category,
                                 float width, float height, double health, double speed) {
        Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace(name),
                new EntityType(factory, category, width, height, health, speed));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Entity> EntityType<T> get(String name) {
        return (EntityType<T>) BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.withDefaultNamespace(name));
    }

    /** Fills the entity type registry; BuiltInRegistries calls it once. */
    public static void bootstrap() {
    }
}
