package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for Fabric Loader: the config folder, and the entrypoints that the fabric.mod.json
 * files on the class path declare.
 */
public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** config/ under the working directory. */
    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    /**
     * Creates one instance of each class that a mod lists under the entrypoint key, mod by mod.
     */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try {
            for (URL url : Collections.list(getClass().getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    JsonObject declared = mod.getAsJsonObject("entrypoints");
                    JsonArray classes = declared == null ? null : declared.getAsJsonArray(key);
                    if (classes == null) continue;
                    for (JsonElement entry : classes) {
                        // Only a plain class name works here. Fabric Loader also accepts
                        // Class::member references and other language adapters, which fail below
                        // as a missing class.
                        String name = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                        entrypoints.add(type.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            // Fabric Loader reports such a failure as an EntrypointException instead.
            throw new IllegalStateException("Could not create entrypoint " + key + ": " + e, e);
        }
        return entrypoints;
    }
}
