/*
 * Draws real frames of the running game with variant mobs in the level and checks what each entity
 * submitted. The render state must carry its variant, feature models must follow the body with
 * their own textures and colours, and the body texture must become a repainted skin. A resource
 * reload must also rebuild renderers and skins. Mobs are spawned through TestGame and removed
 * after each test. Single-colour textures written into a test pack let the expected repaint be
 * computed with SkinPainter from known pixels.
 */
package dev.melberel.wildvariants.client.render;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.melberel.wildvariants.TestGame;
import dev.melberel.wildvariants.variant.Anchor;
import dev.melberel.wildvariants.variant.MobVariant;
import dev.melberel.wildvariants.variant.SkinPainter;
import dev.melberel.wildvariants.variant.Variants;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.monster.dragon.EnderDragonModel;
import net.minecraft.client.renderer.GameRenderer.EntityDraw;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.SubmitNodeStorage.Submission;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Jobs 18-22: variants drawn through the game's own frame, with the mod loaded. */
class ClientJobsTest {
    /**
     * Vanilla texture ids replaced through the test pack; RenderRulesTest reuses them.
     */
    static final Identifier COW = Identifier.withDefaultNamespace("textures/entity/cow/cow.png");
    static final Identifier DRAGON = Identifier.withDefaultNamespace("textures/entity/enderdragon/dragon.png");
    /**
     * Mobs added by the running test, discarded after it so later frames draw only their own mobs.
     */
    private final List<Mob> spawned = new ArrayList<>();

    /** Writes a texture of one colour into the resource pack in the game directory. */
    static void packTexture(Identifier id, int width, int height, int argb) throws IOException {
        // The file sits under assets/<namespace>/<path> in the pack, so the game finds it under
        // the same id as the texture it replaces.
        Path file = TestGame.game().gameDirectory.toPath()
                .resolve("resourcepacks/test/assets/" + id.getNamespace() + "/" + id.getPath());
        Files.createDirectories(file.getParent());
        NativeImage image = new NativeImage(width, height, false);
        for (int i = 0; i < width * height; i++) {
            // Pixels are set in row-major order: index i is column i % width and row i / width, so
            // a 64x32 image is filled by i = 0..2047.
            image.setPixel(i % width, i / width, argb);
        }
        image.writeToFile(file);
    }

    /**
     * Reads pixels back in the same row-major order as packTexture, so the array compares directly
     * with the output of SkinPainter.paint.
     */
    static int[] pixels(NativeImage image) {
        int[] out = new int[image.getWidth() * image.getHeight()];
        for (int i = 0; i < out.length; i++) {
            out[i] = image.getPixel(i % image.getWidth(), i / image.getWidth());
        }
        return out;
    }

    private Mob spawn(String id, int variant) {
        // Each mob stands 3 blocks further along x than the one before, so mobs in one test do not
        // overlap.
        Mob mob = TestGame.create(id, EntitySpawnReason.COMMAND, spawned.size() * 3, 4);
        TestGame.level().addFreshEntity(mob);
        // The variant index is set outright, so no random roll is involved; index 0 is the plain
        // look, as the pig and plain-cow checks show.
        Variants.set(mob, variant, false);
        spawned.add(mob);
        return mob;
    }

    /** Draws a frame and returns each entity's part of it. */
    private static Map<Entity, EntityDraw> frame() {
        TestGame.game().gameRenderer.render();
        Map<Entity, EntityDraw> frame = new HashMap<>();
        // Keys the frame's draws by entity; a second draw for the same entity would replace the
        // first in the map.
        TestGame.game().gameRenderer.lastFrame().forEach(draw -> frame.put(draw.entity(), draw));
        return frame;
    }

    @AfterEach
    void removeMobs() {
        spawned.forEach(Entity::discard);
    }

    @Test
    void everyRenderStateCarriesItsEntitysVariant() {
        Mob cow = spawn("cow", 2);
        Mob dragon = spawn("ender_dragon", 1);
        Mob pig = spawn("pig", 0);
        Map<Entity, EntityDraw> frame = frame();
        assertSame(Variants.variant(cow), VariantRenderData.get(frame.get(cow).state()));
        assertSame(Variants.variant(dragon), VariantRenderData.get(frame.get(dragon).state()));
        // Variant index 0 leaves no variant data on the render state.
        assertNull(VariantRenderData.get(frame.get(pig).state()));
    }

    @Test
    void aVariantsFeaturesAreDrawnOverTheMobWithTheirMaterialAndColourWhereTheySit() {
        Mob cow = spawn("cow", 2);
        Mob sheep = spawn("sheep", 0);
        Map<Entity, EntityDraw> frame = frame();
        List<Submission> drawn = frame.get(cow).submissions();
        MobVariant variant = Variants.variant(cow);
        // Feature parts are looked up from the model of the first submission, the body, and must
        // follow it in the same order.
        List<FeatureModels.Part> parts = FeatureModels.get(drawn.get(0).model(), variant);
        assertFalse(parts.isEmpty());
        // Exactly one body submission plus one per feature part, nothing else.
        assertEquals(parts.size() + 1, drawn.size());
        for (int i = 0; i < parts.size(); i++) {
            Submission feature = drawn.get(i + 1);
            assertSame(parts.get(i).model(), feature.model());
            assertEquals(parts.get(i).color(), feature.color());
            assertTrue(feature.texture().getPath().startsWith("textures/entity/feature/") && feature.cubes() > 0);
        }
        // The first feature sits on the head, above its middle.
        assertEquals(Anchor.HEAD, variant.features().get(0).anchor());
        float[] head = drawn.get(0).parts().get("head");
        float[] first = drawn.get(1).bounds();
        // Bounds run min corner then max corner: the feature's minimum y lies past the head's, and
        // its z range falls inside the head's.
        assertTrue(first[1] < head[1] && first[2] > head[2] && first[5] < head[5], Arrays.toString(first));
        // The plain sheep submits only itself, so no feature parts are added without a variant.
        assertEquals(1, frame.get(sheep).submissions().size());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void aVariantMobIsDrawnWithItsCoatOverThePacksTextureAndAMissingOneIsKept() throws Exception {
        // A uniform 64x32 pack cow, so the expected skin can be painted from a known pixel array.
        packTexture(COW, 64, 32, 0xFF804020);
        TestGame.game().reloadResourcePacks();
        Mob cow = spawn("cow", 1);
        Mob pig = spawn("pig", 1);
        Mob plain = spawn("cow", 0);
        Map<Entity, EntityDraw> frame = frame();
        Identifier skin = frame.get(cow).submissions().get(0).texture();
        // The varied cow's body texture is now an id in the mod's namespace.
        assertEquals("wildvariants", skin.getNamespace());
        int[] pack = new int[64 * 32];
        Arrays.fill(pack, 0xFF804020);
        // The uploaded skin must equal SkinPainter.paint applied to the pack's pixels, so it is
        // painted over the pack's texture.
        assertArrayEquals(SkinPainter.paint(pack, 64, 32, Variants.variant(cow).skin()),
                pixels(TestGame.game().getTextureManager().textures().get(skin).getPixels()));
        // The pig has variant 1 but is still drawn with the vanilla pig texture id.
        assertEquals("minecraft:textures/entity/pig/pig.png", frame.get(pig).submissions().get(0).texture().toString());
        // Variant 0 keeps the pack's cow id unchanged.
        assertEquals(COW, frame.get(plain).submissions().get(0).texture());

        // A draw that throws still ends the mob's skin.
        LivingEntityRenderer renderer = (LivingEntityRenderer) EntityRenderers.providers().get(cow.getType())
                .create(new EntityRendererProvider.Context());
        // A fresh cow renderer with an added layer that always throws, so submit fails partway
        // through the draw.
        renderer.addLayer(new RenderLayer(renderer) {
            @Override
            public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light,
                               EntityRenderState state, float yRot, float xRot) {
                throw new IllegalStateException("layer failed");
            }
        });
        // The layer's exception must reach the caller.
        assertThrows(IllegalStateException.class, () -> renderer.submit(frame.get(cow).state(), new PoseStack(),
                new SubmitNodeStorage(), new CameraRenderState()));
        // swap gives the id back unchanged only when no skin is active, so this shows the skin was
        // ended even though the draw threw.
        assertSame(COW, SkinTextures.swap(COW));
    }

    @Test
    void aVariantDragonIsDrawnWithItsFeaturesAndRepaintedTexture() throws Exception {
        // A uniform 256x256 dragon texture in the pack.
        packTexture(DRAGON, 256, 256, 0xFF202030);
        TestGame.game().reloadResourcePacks();
        Mob dragon = spawn("ender_dragon", 1);
        List<Submission> drawn = frame().get(dragon).submissions();
        // The body is found by model type, because the dragon's features come before it.
        Submission body = drawn.stream().filter(s -> s.model() instanceof EnderDragonModel).findFirst().orElseThrow();
        List<FeatureModels.Part> parts = FeatureModels.get(body.model(), Variants.variant(dragon));
        assertFalse(parts.isEmpty());
        // The features go out just before the body, and the eyes after it keep their own texture.
        for (int i = 0; i < parts.size(); i++) {
            // The first submissions are the feature parts, in the order FeatureModels lists them.
            assertSame(parts.get(i).model(), drawn.get(i).model());
        }
        assertSame(body, drawn.get(parts.size()));
        // The body is repainted, while the eyes drawn right after it keep the vanilla eyes
        // texture.
        assertEquals("wildvariants", body.texture().getNamespace());
        assertEquals("minecraft:textures/entity/enderdragon/dragon_eyes.png", drawn.get(parts.size() + 1).texture().toString());
    }

    @Test
    void aReloadBuildsTheRenderersAgainAndDropsCachedFeaturesAndSkins() throws Exception {
        Minecraft mc = TestGame.game();
        packTexture(COW, 64, 32, 0xFF804020);
        mc.reloadResourcePacks();
        Mob cow = spawn("cow", 3);
        // Held to compare identity after the reload.
        EntityRenderer<?, ?> renderer = mc.getEntityRenderDispatcher().getRenderer(cow);
        List<Submission> before = frame().get(cow).submissions();
        // The skin made from the 64x32 pack is 32 pixels high.
        assertEquals(32, mc.getTextureManager().textures().get(before.get(0).texture()).getPixels().getHeight());

        // The pack's cow is now taller: the skin is made again from it, under the same id.
        packTexture(COW, 64, 64, 0xFF804020);
        mc.reloadResourcePacks();
        List<Submission> after = frame().get(cow).submissions();
        // The reload builds a new renderer for the cow.
        assertNotSame(renderer, mc.getEntityRenderDispatcher().getRenderer(cow));
        assertEquals(before.size(), after.size());
        // Feature models are new objects, not the ones cached before the reload.
        assertNotSame(before.get(1).model(), after.get(1).model());
        // The skin keeps its id across the reload.
        assertEquals(before.get(0).texture(), after.get(0).texture());
        // The texture under that id is rebuilt from the 64x64 pack.
        assertEquals(64, mc.getTextureManager().textures().get(after.get(0).texture()).getPixels().getHeight());
    }
}
