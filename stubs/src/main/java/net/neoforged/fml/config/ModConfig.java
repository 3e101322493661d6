// Stand-in for FML's ModConfig: a mod's config spec tied to its file under <gameDir>/config/. Loading
// writes the file with defaults and comments when absent, reads the values from it, and writes
// corrected values back.
package net.neoforged.fml.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class ModConfig {
    public enum Type { LOCAL }

    private final ModConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ModConfigSpec spec, String modId) {
        this.spec = spec;
        this.fileName = modId + "-" + type.name().toLowerCase(java.util.Locale.ROOT) + ".toml";
    }

    public void load(Path configDir) {
        Path file = configDir.resolve(fileName);
        try {
            Map<String, String> written = new HashMap<>();
            if (Files.exists(file)) {
                for (String line : Files.readAllLines(file)) {
                    int eq = line.indexOf('=');
                    if (!line.strip().startsWith("#") && eq > 0) {
                        // Only flat key = value lines are read, with no TOML tables, quoting or
                        // escapes, unlike the TOML parser FML reads configs with.
                        written.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                    }
                }
            }
            StringBuilder out = new StringBuilder();
            for (ModConfigSpec.ConfigValue<?> value : spec.values()) {
                value.load(written.get(value.getPath()));
                if (!value.comment().isEmpty()) {
                    out.append("# ").append(value.comment()).append('\n');
                }
                if (!value.range().isEmpty()) {
                    out.append("# ").append(value.range()).append('\n');
                }
                out.append(value.getPath()).append(" = ").append(value.get()).append("\n\n");
            }
            Files.createDirectories(configDir);
            Files.writeString(file, out.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
