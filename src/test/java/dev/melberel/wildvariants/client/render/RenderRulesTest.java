/*
 * Tests the rules beneath the client drawing on small hand-built models and direct calls. It
 * covers part lookup and bounds, the part a feature anchors to, how a feature model copies its
 * parent's pose and stops after a failure, and when entity texture ids are swapped and how made
 * skins are cached. Models are baked from mesh definitions with known boxes and poses, so every
 * expected bound and pick can be worked out by hand.
 */
package dev.melberel.wildvariants.client.render;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import dev.melberel.wildvariants.TestGame;
import dev.melberel.wildvariants.variant.Anchor;
import dev.melberel.wildvariants.variant.Material;
import dev.melberel.wildvariants.variant.MobVariant;
import dev.melberel.wildvariants.variant.Skin;
import dev.melberel.wildvariants.variant.VariantRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

import org.junit.jupiter.api.Test;

/** The rules the client jobs rest on: part lookup, anchors, posing features and repainting skins. */
class RenderRulesTest {
    private static PartPose at(float x, float y, float z, float xRot) {
        // An offset plus a rotation about X only; the Y and Z rotations are zero.
        return PartPose.offsetAndRotation(x, y, z, xRot, 0, 0);
    }

    private static CubeListBuilder box(float x, float y, float z, float w, float h, float d) {
        // A box with its corner at (x, y, z) and size w by h by d, with no deformation.
        return CubeListBuilder.create().addBox(x, y, z, w, h, d, CubeDeformation.NONE, 1f, 1f);
    }

    /** A head on a neck that draws nothing itself, a body turned a quarter round X, and a head. */
    private static ModelPart creature() {
        PartDefinition root = new MeshDefinition().getRoot();
        // There are two parts named head, one under neck and one at the top level, so lookups can
        // be told apart by their paths.
        root.addOrReplaceChild("neck", CubeListBuilder.create(), at(0, 4, -6, 0))
                .addOrReplaceChild("head", box(-1, -1, -1, 2, 2, 2), at(0, 0, -2, 0));
        // The body is turned 90 degrees about X at y 10: its z range -6..6 becomes y 4..16, and
        // its y range -2..2 becomes z -2..2, as asserted below.
        root.addOrReplaceChild("body", box(-4, -2, -6, 8, 4, 12), at(0, 10, 0, Mth.HALF_PI));
        root.addOrReplaceChild("head", box(-2, -2, -2, 4, 4, 4), at(0, 2, -8, 0));
        return root.bake(64, 64);
    }

    /** Only fins, the larger drawn first. */
    private static ModelPart fish() {
        PartDefinition root = new MeshDefinition().getRoot();
        // fin is 1x6x6, 36 cubic units; tail_fin is 1x2x2, 4, so fin is the larger.
        root.addOrReplaceChild("fin", box(0, 0, 0, 1, 6, 6), at(0, 0, 0, 0));
        root.addOrReplaceChild("tail_fin", box(0, 0, 0, 1, 2, 2), at(0, 0, 8, 0));
        return root.bake(64, 64);
    }

    private static String path(PartTree.Node node) {
        // Joins a node's part names with slashes, so a top-level part gives just its name and the
        // nested head gives neck/head.
        return String.join("/", node.path());
    }

    @Test
    void partTreeBoundsFollowTheRestPoseAndFindAndLargestPickTheRightPart() {
        PartTree tree = new PartTree(new EntityModel<>(creature()));
        // Bounds run min corner then max corner. The empty neck takes its head's box -1..1 moved
        // by (0,4,-6) plus (0,0,-2), giving x -1..1, y 3..5 and z -9..-7.
        assertArrayEquals(new float[]{-4, 4, -2, 4, 16, 2}, tree.find(List.of("body")).bounds(), 1e-4f);
        // A part drawing nothing itself takes the bounds of what is under it.
        assertArrayEquals(new float[]{-1, 3, -9, 1, 5, -7}, tree.find(List.of("neck")).bounds(), 1e-4f);
        // A bare name resolves to the top-level head here, not to neck/head.
        assertEquals("head", path(tree.find(List.of("head"))));
        // tail is absent, and neck, listed before body, is the one returned.
        assertEquals("neck", path(tree.find(List.of("tail", "neck", "body"))));
        // No listed name is present, so the result is null.
        assertNull(tree.find(List.of("tail")));
        // The body box, 8x4x12 = 384, outsizes the top head's 64 and the neck subtree's 8.
        assertEquals("body", path(tree.largest()));
    }

    @Test
    void featuresAnchorToExplicitPartsThenTheAnchorsPartsAndFallBackToTheBodyOrTheLargestPart() {
        PartTree creature = new PartTree(new EntityModel<>(creature()));
        PartTree fish = new PartTree(new EntityModel<>(fish()));
        // An explicit name that exists wins over the anchor's own parts: neck, not head.
        assertEquals("neck", path(FeatureModels.resolve(creature, Anchor.HEAD, List.of("neck"))));
        // horn is absent, so the HEAD anchor's own part is used.
        assertEquals("head", path(FeatureModels.resolve(creature, Anchor.HEAD, List.of("horn"))));
        // The creature has no tail, so TAIL falls back to the body.
        assertEquals("body", path(FeatureModels.resolve(creature, Anchor.TAIL, List.of())));
        assertEquals("tail_fin", path(FeatureModels.resolve(fish, Anchor.TAIL, List.of())));
        // The fish has no head and no body, so HEAD falls back to the largest part, fin (36
        // against 4).
        assertEquals("fin", path(FeatureModels.resolve(fish, Anchor.HEAD, List.of())));
        // ROOT resolves to no part at all.
        assertNull(FeatureModels.resolve(creature, Anchor.ROOT, List.of()));
    }

    @Test
    void aFeatureModelFollowsItsParentsPoseAndHidesForGoodWhenPosingFails() {
        EntityModel<LivingEntityRenderState> parent = new EntityModel<>(creature());
        ModelPart head = parent.root().getChild("head");
        // The parent's head is hidden so the test can see that visibility is copied to the proxy.
        head.visible = false;
        PartDefinition mesh = new MeshDefinition().getRoot();
        // One proxy cube stands for the feature; the chain below pairs it with the parent's head.
        mesh.addOrReplaceChild("c0_0", box(0, -3, 0, 1, 3, 1), PartPose.ZERO);
        ModelPart root = mesh.bake(64, 64);
        ModelPart proxy = root.getChild("c0_0");
        FeatureModel features = new FeatureModel(root, parent,
                List.of(new FeatureModel.Chain(new ModelPart[]{proxy}, new ModelPart[]{head})), List.of(),
                RenderTypes.entityCutout(FeatureModels.texture(Material.HORN)));
        LivingEntityRenderState state = new LivingEntityRenderState();
        // A 90 degree body turn, expected on the proxy as yRot of HALF_PI radians.
        state.yRot = 90f;
        features.setupAnim(state);
        assertEquals(Mth.HALF_PI, proxy.yRot, 1e-5f);
        // The proxy takes the head's position and its hidden state.
        assertEquals(head.z, proxy.z);
        assertFalse(proxy.visible);

        // Counts calls to the parent's setupAnim, to show posing is not tried again once it has
        // thrown.
        int[] calls = {0};
        EntityModel<EntityRenderState> failing = new EntityModel<>(creature()) {
            @Override
            public void setupAnim(EntityRenderState s) {
                if (calls[0]++ == 0) {
                    throw new IllegalStateException("posing failed");
                }
            }
        };
        // No chains; it reuses the first feature model's render type.
        FeatureModel broken = new FeatureModel(mesh.bake(64, 64), failing, List.of(), List.of(), features.type());
        broken.setupAnim(state);
        // The first call throws inside without escaping; the second must not reach the parent, and
        // the root stays hidden.
        broken.setupAnim(state);
        assertFalse(broken.root().visible);
        assertEquals(1, calls[0]);
    }

    @Test
    void skinsAreSwappedOnlyWhileAVariantDrawsAndOnlyForEntityTextures() throws Exception {
        // A 16x16 pack cow, so the variant's skin can be made from it.
        ClientJobsTest.packTexture(ClientJobsTest.COW, 16, 16, 0xFF806040);
        TestGame.game().reloadResourcePacks();
        MobVariant variant = VariantRegistry.get(BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.withDefaultNamespace("cow")), 1);
        Identifier armour = Identifier.withDefaultNamespace("textures/entity/equipment/iron.png");
        Identifier feature = FeatureModels.texture(Material.HORN);
        Object[] plain = {armour, feature, 3};
        Object[] args = {ClientJobsTest.COW, "cow", armour};
        SkinTextures.begin(variant);
        try {
            // An array with nothing to swap comes back as the same object.
            assertSame(plain, SkinTextures.swapArgs(plain));
            // Only the cow texture is replaced; a new array comes back and the input keeps COW in
            // slot 0.
            Object[] swapped = SkinTextures.swapArgs(args);
            assertEquals(SkinTextures.swap(ClientJobsTest.COW), swapped[0]);
            assertNotSame(ClientJobsTest.COW, swapped[0]);
            assertSame(ClientJobsTest.COW, args[0]);
            // The armour texture in the same array is left as it is.
            assertSame(armour, swapped[2]);
            // A null array passes through as null.
            assertNull(SkinTextures.swapArgs(null));
        } finally {
            SkinTextures.end();
        }
        // After end, swap gives the id back unchanged.
        assertSame(ClientJobsTest.COW, SkinTextures.swap(ClientJobsTest.COW));
    }

    @Test
    void aSkinIsMadeOnceAndATextureThatCannotBeReadIsKeptUntilTheCachesAreCleared() throws Exception {
        Skin skin = VariantRegistry.get(BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.withDefaultNamespace("pig")), 1).skin();
        Identifier missing = Identifier.withDefaultNamespace("textures/entity/rules/missing.png");
        Identifier broken = Identifier.withDefaultNamespace("textures/entity/rules/broken.png");
        // Start from empty caches.
        SkinTextures.clear();
        // No texture exists for this id yet, so get gives back the id itself.
        assertSame(missing, SkinTextures.get(missing, skin));
        ClientJobsTest.packTexture(missing, 8, 8, 0xFF406080);
        // Writing the file now does not help: the failed attempt stays cached.
        assertSame(missing, SkinTextures.get(missing, skin));
        SkinTextures.clear();
        // After clear, the file is read and a new skin id is made.
        Identifier made = SkinTextures.get(missing, skin);
        var texture = TestGame.game().getTextureManager().textures().get(made);
        assertSame(made, SkinTextures.get(missing, skin));
        // The same id and the same texture object come back, so the skin is made only once.
        assertSame(texture, TestGame.game().getTextureManager().textures().get(made));

        ClientJobsTest.packTexture(broken, 8, 8, 0);
        Path file = TestGame.game().gameDirectory.toPath().resolve("resourcepacks/test/assets/minecraft/" + broken.getPath());
        // The file is overwritten with text, so it exists but cannot be decoded as an image.
        Files.writeString(file, "not an image");
        // An unreadable texture also gives back its own id.
        assertSame(broken, SkinTextures.get(broken, skin));
    }
}
