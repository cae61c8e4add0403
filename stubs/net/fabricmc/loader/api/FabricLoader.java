// Stand-in for Fabric Loader: finds the mods on the classpath, registers their mixins and starts
// their client entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;

import org.spongepowered.asm.mixin.Mixins;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private Path configDir;

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Null until launch has run, unlike Fabric Loader, whose config folder is known before any mod
     * code runs.
     */
    public Path getConfigDir() {
        return configDir;
    }

    /**
     * Reads every fabric.mod.json, registers all their mixins configs before any entrypoint runs,
     * then calls each client entrypoint; returns the mod ids.
     */
    public List<String> launch(Path gameDir) throws IOException, ReflectiveOperationException {
        configDir = gameDir.resolve("config");
        List<String> ids = new ArrayList<>();
        List<ClientModInitializer> entrypoints = new ArrayList<>();
        for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                ids.add(mod.get("id").getAsString());
                if (mod.has("mixins")) {
                    mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
                }
                if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has("client")) {
                    for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                        entrypoints.add((ClientModInitializer) Class.forName(entrypoint.getAsString())
                                .getDeclaredConstructor().newInstance());
                    }
                }
            }
        }
        entrypoints.forEach(ClientModInitializer::onInitializeClient);
        return ids;
    }
}
