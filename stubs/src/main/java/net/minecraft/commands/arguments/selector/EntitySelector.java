// Stand-in for the game's entity selector: @s, @e or @n (nearest entity), with an optional
// [type=<id>], or a player's name or an entity's UUID; parsed from the typed line and looked up in
// the source's level.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

/** kind is s, e or n for a selector, or 0 for a name or UUID (whichever is set). */
public record EntitySelector(char kind, @Nullable EntityType<?> type, @Nullable String name, @Nullable UUID uuid) {
    public boolean allowsMoreThanOne() {
        return kind == 'e';
    }

    public static EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        if (!reader.canRead() || reader.peek() != '@') {
            String word = reader.readUnquotedString();
            if (word.split("-").length == 5) {
                try {
                    return new EntitySelector('\0', null, null, UUID.fromString(word));
                } catch (IllegalArgumentException ignored) {
                    // Not a UUID after all: read as a name.
                }
            }
            if (word.isEmpty() || word.length() > 16) {
                throw Commands.error("Invalid name or UUID", reader);
            }
            return new EntitySelector('\0', null, word, null);
        }
        reader.skip();
        char kind = reader.canRead() ? reader.peek() : ' ';
        if ("sen".indexOf(kind) < 0) {
            throw Commands.error("Unknown selector type '@" + kind + "'", reader);
        }
        reader.skip();
        EntityType<?> type = null;
        if (reader.canRead() && reader.peek() == '[') {
            reader.skip();
            while (reader.canRead() && reader.peek() != ']') {
                int start = reader.getCursor();
                String option = reader.readUnquotedString();
                if (!option.equals("type")) {
                    reader.setCursor(start);
                    throw Commands.error("Unknown option '" + option + "'", reader);
                }
                reader.expect('=');
                type = Commands.readEntityType(reader, "Invalid or unknown entity type '%s'");
                if (reader.canRead() && reader.peek() == ',') {
                    reader.skip();
                }
            }
            reader.expect(']');
        }
        return new EntitySelector(kind, type, null, null);
    }

    /** The entities selected for this source; only the nearest for @n. */
    public List<Entity> findEntities(CommandSourceStack source) {
        List<Entity> found = new ArrayList<>();
        if (kind == 's') {
            Entity self = source.getEntity();
            if (self != null && (type == null || self.getType() == type)) {
                found.add(self);
            }
            return found;
        }
        for (Entity entity : source.getLevel().getAllEntities()) {
            if (matches(entity)) {
                found.add(entity);
            }
        }
        if (kind == 'n') {
            found.sort(Comparator.comparingDouble(e -> e.position().subtract(source.getPosition()).length()));
            return found.isEmpty() ? found : List.of(found.get(0));
        }
        return found;
    }

    private boolean matches(Entity entity) {
        if (uuid != null) {
            return entity.getUUID().equals(uuid);
        }
        if (name != null) {
            return entity instanceof Player && entity.getName().getString().equalsIgnoreCase(name);
        }
        return type == null || entity.getType() == type;
    }
}
