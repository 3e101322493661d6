// Stand-in for the game's TextureManager: the textures registered under an id; one registered again
// under the same id closes the old one.
package net.minecraft.client.renderer.texture;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class TextureManager {
    private final Map<Identifier, DynamicTexture> textures = new LinkedHashMap<>();

    public void register(Identifier id, DynamicTexture texture) {
        DynamicTexture old = textures.put(id, texture);
        if (old != null && old != texture) {
            old.close();
        }
    }

    public Map<Identifier, DynamicTexture> textures() {
        return Collections.unmodifiableMap(textures);
    }
}
