// Stand-in for the game's EntityArgument: an entity selector that may select one entity, or many.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

/**
 * Has no players-only variants, unlike the game's, which also offers player() and players().
 */
public final class EntityArgument implements ArgumentType<EntitySelector> {
    private static final SimpleCommandExceptionType NOT_SINGLE = new SimpleCommandExceptionType(
        Component.literal("Only one entity is allowed, but the provided selector allows more than one"));
    private static final SimpleCommandExceptionType NOT_FOUND =
        new SimpleCommandExceptionType(Component.literal("No entity was found"));

    private final boolean single;

    private EntityArgument(boolean single) {
        this.single = single;
    }

    public static EntityArgument entity() {
        return new EntityArgument(true);
    }

    public static EntityArgument entities() {
        return new EntityArgument(false);
    }

    @Override
    public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        EntitySelector selector = EntitySelector.parse(reader);
        if (single && selector.allowsMoreThanOne()) {
            reader.setCursor(start);
            throw NOT_SINGLE.createWithContext(reader);
        }
        return selector;
    }

    public static Entity getEntity(CommandContext<CommandSourceStack> context, String name)
        throws CommandSyntaxException {
        // Takes the first match even when several are found; the game's single-entity lookup
        // throws when the selector finds more than one.
        return getEntities(context, name).iterator().next();
    }

    public static Collection<? extends Entity> getEntities(CommandContext<CommandSourceStack> context, String name)
        throws CommandSyntaxException {
        List<Entity> found = context.getArgument(name, EntitySelector.class).findEntities(context.getSource());
        if (found.isEmpty()) {
            throw NOT_FOUND.create();
        }
        return found;
    }
}
