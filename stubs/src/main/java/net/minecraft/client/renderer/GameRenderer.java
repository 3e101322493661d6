// Stand-in for the game's GameRenderer: draws a frame of the world (every entity but the player,
// through its renderer into a collector that records it) and writes a screenshot: a report of the
// last frame and each texture made in memory as a PNG, in <gameDir>/screenshots/<time>/.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

public final class GameRenderer {
    /** One entity of a frame: its render state and what its renderer submitted. */
    public record EntityDraw(Entity entity, EntityRenderState state, List<SubmitNodeStorage.Submission> submissions) {
    }

    private final Minecraft minecraft;
    private List<EntityDraw> lastFrame = List.of();

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public List<EntityDraw> lastFrame() {
        return lastFrame;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void render() {
        CameraRenderState camera = new CameraRenderState();
        List<EntityDraw> frame = new ArrayList<>();
        // The game also leaves out entities outside the view or render distance; here every entity
        // of the level goes through, except the player.
        for (Entity entity : minecraft.level.entitiesForRendering()) {
            EntityRenderer renderer = minecraft.getEntityRenderDispatcher().getRenderer(entity);
            if (entity == minecraft.player || renderer == null) {
                continue;
            }
            // The partial tick is always 0 here, so positions are not interpolated between ticks,
            // as the game does for each frame.
            EntityRenderState state = minecraft.getEntityRenderDispatcher().extractEntity(entity, renderer, 0f);
            SubmitNodeStorage storage = new SubmitNodeStorage();
            renderer.submit(state, new PoseStack(), storage, camera);
            frame.add(new EntityDraw(entity, state, List.copyOf(storage.submissions())));
        }
        lastFrame = List.copyOf(frame);
    }

    /** Writes the screenshot and returns its folder. */
    public Path takeScreenshot() throws IOException {
        // The game's screenshot is one PNG of the drawn frame under screenshots; this stub instead
        // writes a folder holding a text report of the last frame and every texture in memory.
        Path base = minecraft.gameDirectory.toPath().resolve("screenshots");
        String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss"));
        Path dir = base.resolve(time);
        for (int i = 1; Files.exists(dir); i++) {
            dir = base.resolve(time + "_" + i);
        }
        Files.createDirectories(dir);
        StringBuilder report = new StringBuilder("Frame of " + lastFrame.size() + " entities\n");
        for (EntityDraw draw : lastFrame) {
            Entity entity = draw.entity();
            report.append(String.format(Locale.ROOT, "%nentity %d %s at %.2f %.2f %.2f%n", entity.getId(),
                    BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()), entity.getX(), entity.getY(), entity.getZ()));
            draw.state().renderData().forEach((key, value) -> report.append("  render data ").append(key)
                    .append(" = ").append(value).append('\n'));
            Set<Identifier> textures = new LinkedHashSet<>();
            draw.submissions().forEach(s -> textures.add(s.texture()));
            report.append("  textures ").append(textures).append('\n');
            for (SubmitNodeStorage.Submission s : draw.submissions()) {
                report.append(String.format(Locale.ROOT, "  submit order %d %s %s %s colour %08x cubes %d bounds %s%n",
                        s.order(), s.model().getClass().getSimpleName(), s.renderType().name(), s.texture(),
                        s.color(), s.cubes(), bounds(s.bounds())));
                s.parts().forEach((part, b) -> report.append("    part ").append(part.isEmpty() ? "(root)" : part)
                        .append(' ').append(bounds(b)).append('\n'));
            }
        }
        Files.writeString(dir.resolve("frame.txt"), report);
        for (Map.Entry<Identifier, DynamicTexture> texture : minecraft.getTextureManager().textures().entrySet()) {
            Identifier id = texture.getKey();
            texture.getValue().getPixels().writeToFile(
                    dir.resolve(id.getNamespace() + "_" + id.getPath().replace('/', '_') + ".png"));
        }
        return dir;
    }

    private static String bounds(float[] b) {
        return b[0] > b[3] ? "none" : String.format(Locale.ROOT, "x %.1f..%.1f y %.1f..%.1f z %.1f..%.1f", b[0], b[3], b[1], b[4], b[2], b[5]);
    }
}
