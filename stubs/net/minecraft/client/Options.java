// Stand-in for Minecraft's options: each key mapping's key, kept in options.txt in the game dir.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class Options {
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final Path file;

    public Options(Path file) {
        this.file = file;
    }

    /**
     * Sets the registered mappings' keys from lines "key_NAME:TYPE:CODE", then rebuilds the key
     * lookup.
     */
    public void load() throws IOException {
        if (Files.exists(file)) {
            for (String line : Files.readAllLines(file)) {
                String[] parts = line.split(":");
                for (KeyMapping mapping : keyMappings) {
                    if (parts[0].equals("key_" + mapping.getName())) {
                        // Keys are stored as TYPE:CODE, such as KEYSYM:77, whereas Minecraft's
                        // options.txt stores key names such as key.keyboard.m.
                        mapping.setKey(InputConstants.Type.valueOf(parts[1]).getOrCreate(Integer.parseInt(parts[2])));
                    }
                }
            }
        }
        KeyMapping.resetMapping();
    }

    public void save() {
        List<String> lines = new ArrayList<>();
        for (KeyMapping mapping : keyMappings) {
            lines.add("key_" + mapping.getName() + ":" + mapping.getKey().type() + ":" + mapping.getKey().getValue());
        }
        try {
            Files.write(file, lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
