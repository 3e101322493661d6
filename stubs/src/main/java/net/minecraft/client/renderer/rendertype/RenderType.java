// Stand-in for the game's RenderType: how a model is drawn (its name, such as entity_cutout) and the
// texture it is drawn with.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {
}
