// Stand-in for the game's resource manager: finds assets/<namespace>/<path> in the resource packs of
// <gameDir>/resourcepacks (each a folder or a zip; all are on, a later name above an earlier) and
// then on the class path, where the mods' own assets are. reload() reads the pack folder again.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import net.minecraft.resources.Identifier;

public final class ResourceManager {
    private final Path packDir;
    private List<Path> packs = List.of();

    public ResourceManager(Path packDir) {
        this.packDir = packDir;
        reload();
    }

    public void reload() {
        if (!Files.isDirectory(packDir)) {
            packs = List.of();
            return;
        }
        try (Stream<Path> files = Files.list(packDir)) {
            packs = files.filter(p -> Files.isDirectory(p) || p.toString().endsWith(".zip"))
                    .sorted((a, b) -> b.getFileName().toString().compareTo(a.getFileName().toString())).toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Optional<Resource> getResource(Identifier id) {
        String path = "assets/" + id.getNamespace() + "/" + id.getPath();
        try {
            for (Path pack : packs) {
                if (Files.isDirectory(pack)) {
                    Path file = pack.resolve(path);
                    if (Files.isRegularFile(file)) {
                        return Optional.of(new Resource(file.toUri().toURL()));
                    }
                } else {
                    try (ZipFile zip = new ZipFile(pack.toFile())) {
                        if (zip.getEntry(path) != null) {
                            return Optional.of(new Resource(new URL("jar:" + pack.toUri() + "!/" + path)));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        URL url = Thread.currentThread().getContextClassLoader().getResource(path);
        return Optional.ofNullable(url).map(Resource::new);
    }
}
