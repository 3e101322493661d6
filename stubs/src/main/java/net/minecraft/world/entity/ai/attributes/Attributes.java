// Stand-in for the game's attribute list (the ones the mod changes).
package net.minecraft.world.entity.ai.attributes;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = create("max_health");
    public static final Holder<Attribute> MOVEMENT_SPEED = create("movement_speed");
    public static final Holder<Attribute> SCALE = create("scale");

    private Attributes() {
    }

    /**
     * Builds a bare holder with no tags, range or default value, whereas the game registers each
     * attribute.
     */
    private static Holder<Attribute> create(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return new Holder<>(ResourceKey.create(Registries.ATTRIBUTE, id), Set.of());
    }
}
