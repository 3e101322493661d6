// Stand-in for the game's own entity renderers: every living mob is drawn by a LivingEntityRenderer
// with the model of its body plan (a few plans, each listing its mobs) and its texture
// minecraft:textures/entity/<mob>/<mob>.png; the dragon has an EnderDragonRenderer. Models are
// built upside down in pixels, the feet at y = 24.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public final class EntityRenderers {
    /** Each body plan and the mobs with it. */
    private static final String[] PLANS = {
        "quadruped armadillo cow creeper frog goat hoglin llama mooshroom panda pig polar_bear rabbit ravager"
            + " sheep sniffer strider trader_llama turtle zoglin",
        "tailed camel camel_husk cat donkey fox horse mule ocelot skeleton_horse wolf zombie_horse",
        "biped allay armor_stand blaze bogged breeze copper_golem creaking drowned enderman evoker giant husk"
            + " illusioner iron_golem parched piglin piglin_brute pillager skeleton snow_golem stray vex villager"
            + " vindicator wandering_trader warden witch wither wither_skeleton zombie zombie_villager zombified_piglin",
        "fish cod dolphin elder_guardian guardian nautilus salmon tadpole tropical_fish zombie_nautilus",
        "flyer bat bee chicken parrot phantom",
        "cube ghast glow_squid happy_ghast magma_cube pufferfish shulker slime squid sulfur_cube",
        "crawler axolotl cave_spider endermite silverfish spider",
    };

    private EntityRenderers() {
    }

    /** The game's renderer of each entity type it draws. */
    public static Map<EntityType<?>, EntityRendererProvider<?>> providers() {
        // The game registers a renderer for nearly every entity type, items and projectiles
        // included, most with a model of their own and textures chosen by variant; here only the
        // listed mobs and the dragon get one, each mob sharing one of a few simple body plans and
        // one fixed texture path.
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
        for (String line : PLANS) {
            String[] words = line.split(" ");
            for (int i = 1; i < words.length; i++) {
                String mob = words[i];
                Identifier texture = Identifier.withDefaultNamespace("textures/entity/" + mob + "/" + mob + ".png");
                String plan = words[0];
                EntityRendererProvider<LivingEntity> provider =
                        context -> new MobRenderer(context, new EntityModel<>(mesh(plan).getRoot().bake(64, 64)), texture);
                providers.put(BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.withDefaultNamespace(mob)), provider);
            }
        }
        EntityRendererProvider<Mob> dragon = EnderDragonRenderer::new;
        providers.put(EntityTypes.ENDER_DRAGON, dragon);
        return providers;
    }

    private static MeshDefinition mesh(String plan) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        switch (plan) {
            case "quadruped", "tailed" -> {
                part(root, "body", 0, 5, 2, Mth.HALF_PI, -6, -10, -7, 12, 18, 10);
                part(root, "head", 0, 4, -8, 0, -4, -4, -6, 8, 8, 6);
                part(root, "right_hind_leg", -4, 12, 7, 0, -2, 0, -2, 4, 12, 4);
                part(root, "left_hind_leg", 4, 12, 7, 0, -2, 0, -2, 4, 12, 4);
                part(root, "right_front_leg", -4, 12, -6, 0, -2, 0, -2, 4, 12, 4);
                part(root, "left_front_leg", 4, 12, -6, 0, -2, 0, -2, 4, 12, 4);
                if (plan.equals("tailed")) {
                    part(root, "tail", 0, 4, 10, 0.5f, -1, 0, -1, 2, 10, 2);
                }
            }
            case "biped" -> {
                part(root, "head", 0, 0, 0, 0, -4, -8, -4, 8, 8, 8);
                part(root, "body", 0, 0, 0, 0, -4, 0, -2, 8, 12, 4);
                part(root, "right_arm", -5, 2, 0, 0, -3, -2, -2, 4, 12, 4);
                part(root, "left_arm", 5, 2, 0, 0, -1, -2, -2, 4, 12, 4);
                part(root, "right_leg", -1.9f, 12, 0, 0, -2, 0, -2, 4, 12, 4);
                part(root, "left_leg", 1.9f, 12, 0, 0, -2, 0, -2, 4, 12, 4);
            }
            case "fish" -> {
                part(root, "body", 0, 22, 0, 0, -1, -2, 0, 2, 4, 7);
                part(root, "tail_fin", 0, 22, 7, 0, 0, -2, 0, 0, 4, 4);
            }
            case "flyer" -> {
                part(root, "body", 0, 16, 0, 0, -3, -4, -3, 6, 8, 6);
                part(root, "head", 0, 12, -2, 0, -2, -6, -2, 4, 6, 3);
                part(root, "right_wing", -3, 13, 0, 0, -1, 0, -3, 1, 4, 6);
                part(root, "left_wing", 3, 13, 0, 0, 0, 0, -3, 1, 4, 6);
            }
            case "cube" -> part(root, "cube", 0, 0, 0, 0, -4, 16, -4, 8, 8, 8);
            default -> {
                part(root, "body", 0, 19, 0, 0, -3, -2, -4, 6, 4, 8);
                part(root, "head", 0, 19, -4, 0, -3, -3, -6, 6, 6, 6);
                part(root, "tail", 0, 19, 4, 0, -1, -1, 0, 2, 2, 8);
            }
        }
        return mesh;
    }

    private static void part(PartDefinition root, String name, float x, float y, float z, float xRot,
                             float bx, float by, float bz, float w, float h, float d) {
        root.addOrReplaceChild(name, CubeListBuilder.create().addBox(bx, by, bz, w, h, d, CubeDeformation.NONE, 1f, 1f),
                PartPose.offsetAndRotation(x, y, z, xRot, 0, 0));
    }

    /** The renderer of an ordinary mob: its model and its one texture. */
    private static final class MobRenderer
            extends LivingEntityRenderer<LivingEntity, LivingEntityRenderState, EntityModel<LivingEntityRenderState>> {
        private final Identifier texture;

        /**
         * Unlike the game's mob renderers, this one adds no armour, held items or other layers of
         * its own.
         */
        MobRenderer(EntityRendererProvider.Context context, EntityModel<LivingEntityRenderState> model, Identifier texture) {
            super(context, model);
            this.texture = texture;
        }

        @Override
        public LivingEntityRenderState createRenderState() {
            return new LivingEntityRenderState();
        }

        @Override
        public Identifier getTextureLocation(LivingEntityRenderState state) {
            return texture;
        }
    }
}
