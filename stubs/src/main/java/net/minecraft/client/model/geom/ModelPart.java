// Stand-in for the game's ModelPart: a part of a model with its boxes, its pose in the parent (offset
// in model pixels, 16 to a block) and named children.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Quaternionf;

public final class ModelPart {
    /** A box of a part, in the part's own pixels. */
    public static final class Cube {
        public final float minX;
        public final float minY;
        public final float minZ;
        public final float maxX;
        public final float maxY;
        public final float maxZ;

        public Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
            this.minX = minX;
            this.minY = minY;
            this.minZ = minZ;
            this.maxX = maxX;
            this.maxY = maxY;
            this.maxZ = maxZ;
        }
    }

    /** Sees each box with the pose it is drawn with and its part's path ("neck/head"). */
    @FunctionalInterface
    public interface Visitor {
        void visit(PoseStack.Pose pose, String path, int index, Cube cube);
    }

    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    public float xScale = 1f;
    public float yScale = 1f;
    public float zScale = 1f;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public boolean hasChild(String name) {
        return children.containsKey(name);
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public PartPose getInitialPose() {
        return initialPose;
    }

    /** Sets the rest pose and takes it. */
    public void setInitialPose(PartPose pose) {
        initialPose = pose;
        resetPose();
    }

    /** Takes the rest pose again, and so does every part below. */
    public void resetPose() {
        x = initialPose.x();
        y = initialPose.y();
        z = initialPose.z();
        xRot = initialPose.xRot();
        yRot = initialPose.yRot();
        zRot = initialPose.zRot();
        xScale = initialPose.xScale();
        yScale = initialPose.yScale();
        zScale = initialPose.zScale();
        children.values().forEach(ModelPart::resetPose);
    }

    /** Moves the pose into this part's space (pixels become sixteenths of a block). */
    private void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16f, y / 16f, z / 16f);
        poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        poseStack.scale(xScale, yScale, zScale);
    }

    /** Every box of this part and the parts below it, hidden or not. */
    public void visit(PoseStack poseStack, Visitor visitor) {
        walk(poseStack, visitor, "", false);
    }

    /** The boxes that are drawn: a hidden part hides the parts below it too. */
    public void render(PoseStack poseStack, Visitor visitor) {
        walk(poseStack, visitor, "", true);
    }

    private void walk(PoseStack poseStack, Visitor visitor, String path, boolean drawn) {
        if (drawn && !visible) {
            return;
        }
        poseStack.pushPose();
        translateAndRotate(poseStack);
        for (int i = 0; i < cubes.size(); i++) {
            visitor.visit(poseStack.last(), path, i, cubes.get(i));
        }
        children.forEach((name, child) -> child.walk(poseStack, visitor, path.isEmpty() ? name : path + "/" + name, drawn));
        poseStack.popPose();
    }
}
