package just.sybau.net.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import just.sybau.net.client.JustSybauClient;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Holds the live FilterConfig and keeps it in just-sybau.json in Fabric's config folder.
 */
public final class ConfigManager {
    /**
     * Pretty printing keeps the saved file readable by hand, with one field per line.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static FilterConfig config = new FilterConfig();

    private ConfigManager() {
    }

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve(JustSybauClient.MOD_ID + ".json");
    }

    /**
     * A missing, empty or malformed file leaves the defaults in place.
     */
    public static void load() {
        // The reset comes first, so a failed reload falls back to defaults rather than keeping the
        // settings loaded before.
        config = new FilterConfig();
        try (Reader reader = Files.newBufferedReader(path())) {
            FilterConfig loaded = GSON.fromJson(reader, FilterConfig.class);
            // Gson gives null for an empty file, which keeps the fresh defaults.
            if (loaded != null) {
                config = loaded;
            }
        } catch (IOException | JsonParseException e) {
            // The defaults stay; the next save replaces the unreadable file.
        }
    }

    public static FilterConfig get() {
        return config;
    }

    public static void save() {
        try {
            // The config folder may not exist yet on first save.
            Files.createDirectories(path().getParent());
            try (Writer writer = Files.newBufferedWriter(path())) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            // A failed save reaches the caller unchecked; it is not swallowed like a failed load.
            throw new UncheckedIOException(e);
        }
    }
}
