package net.fabricmc.loader.api;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Stand-in for Fabric Loader: the config folder is "config" under the working directory, and
 * entrypoints are read from the fabric.mod.json on the classpath.
 */
public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        // Only the first fabric.mod.json on the classpath is read here, unlike Fabric Loader,
        // which gathers the entrypoints of every loaded mod.
        try (InputStreamReader reader = new InputStreamReader(
                FabricLoader.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonArray classNames = JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray(key);
            for (JsonElement className : classNames == null ? new JsonArray() : classNames) {
                entrypoints.add(Class.forName(className.getAsString()).asSubclass(type)
                        .getDeclaredConstructor().newInstance());
            }
        } catch (Exception e) {
            throw new RuntimeException("cannot load the " + key + " entrypoints of fabric.mod.json", e);
        }
        return entrypoints;
    }
}
