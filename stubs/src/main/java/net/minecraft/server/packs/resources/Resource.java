// Stand-in for the game's Resource: a file of a resource pack or of a mod's assets.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class Resource {
    private final URL location;

    public Resource(URL location) {
        this.location = location;
    }

    public InputStream open() throws IOException {
        URLConnection connection = location.openConnection();
        // A zip pack rewritten since it was last read must be read anew.
        connection.setUseCaches(false);
        return connection.getInputStream();
    }
}
