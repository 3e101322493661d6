// Stand-in for the game's SubmitNodeStorage: the collector a frame is drawn into. Each submitted
// model is posed from its state and drawn at once; what was drawn is recorded: the model, its render
// type and texture, colour, the boxes drawn and where they lie in the model (in model pixels).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;

public final class SubmitNodeStorage implements SubmitNodeCollector {
    /** One model drawn; bounds are {minX, minY, minZ, maxX, maxY, maxZ}, also per top-level part. */
    public record Submission(int order, Model<?> model, RenderType renderType, int color, int cubes, float[] bounds,
                             Map<String, float[]> parts) {
        public Identifier texture() {
            return renderType.texture();
        }
    }

    private final List<Submission> submissions = new ArrayList<>();

    public List<Submission> submissions() {
        return submissions;
    }

    @Override
    public OrderedSubmitNodeCollector order(int order) {
        return new OrderedSubmitNodeCollector() {
            @Override
            public <S extends EntityRenderState> void submitModel(Model<? super S> model, S state, PoseStack poseStack,
                                                                  RenderType renderType, int light, int overlay, int color,
                                                                  @Nullable Identifier sprite, int outlineColor) {
                draw(order, model, state, renderType, color);
            }
        };
    }

    @Override
    public <S extends EntityRenderState> void submitModel(Model<? super S> model, S state, PoseStack poseStack,
                                                          RenderType renderType, int light, int overlay, int color,
                                                          @Nullable Identifier sprite, int outlineColor) {
        draw(0, model, state, renderType, color);
    }

    private <S extends EntityRenderState> void draw(int order, Model<? super S> model, S state, RenderType renderType,
                                                    int color) {
        // The game's storage only queues each submission and draws it later, batched by order and
        // render type; this stub poses and walks the model at once under a fresh PoseStack,
        // ignoring the given pose, light, overlay, sprite and outline colour.
        model.setupAnim(state);
        float[] bounds = empty();
        Map<String, float[]> parts = new LinkedHashMap<>();
        int[] cubes = {0};
        model.root().render(new PoseStack(), (pose, path, index, cube) -> {
            cubes[0]++;
            float[] part = parts.computeIfAbsent(path.split("/")[0], k -> empty());
            for (int corner = 0; corner < 8; corner++) {
                Vector3f p = new Vector3f((corner & 1) == 0 ? cube.minX : cube.maxX,
                        (corner & 2) == 0 ? cube.minY : cube.maxY, (corner & 4) == 0 ? cube.minZ : cube.maxZ);
                pose.pose().transformPosition(p.div(16f)).mul(16f);
                include(bounds, p);
                include(part, p);
            }
        });
        submissions.add(new Submission(order, model, renderType, color, cubes[0], bounds, parts));
    }

    private static float[] empty() {
        return new float[]{Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
    }

    private static void include(float[] b, Vector3f p) {
        b[0] = Math.min(b[0], p.x);
        b[1] = Math.min(b[1], p.y);
        b[2] = Math.min(b[2], p.z);
        b[3] = Math.max(b[3], p.x);
        b[4] = Math.max(b[4], p.y);
        b[5] = Math.max(b[5], p.z);
    }
}
