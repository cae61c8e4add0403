// Stand-in for Minecraft's key mapping: a named shortcut bound to one key, counting its clicks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    private static final Map<String, KeyMapping> ALL = new HashMap<>();
    private static final Map<InputConstants.Key, List<KeyMapping>> MAP = new HashMap<>();

    private final String name;
    private InputConstants.Key key;
    private int clickCount;

    /**
     * The category is ignored here; Minecraft keeps it to group the mapping on its controls
     * screen.
     */
    public KeyMapping(String name, int keyCode, Category category) {
        this.name = name;
        this.key = InputConstants.Type.KEYSYM.getOrCreate(keyCode);
        ALL.put(name, this);
    }

    public static void click(InputConstants.Key key) {
        MAP.getOrDefault(key, List.of()).forEach(mapping -> mapping.clickCount++);
    }

    public static void resetMapping() {
        MAP.clear();
        ALL.values().forEach(mapping -> MAP.computeIfAbsent(mapping.key, key -> new ArrayList<>()).add(mapping));
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public void setKey(InputConstants.Key key) {
        this.key = key;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public boolean isUnbound() {
        return key.equals(InputConstants.UNKNOWN);
    }

    /**
     * Printable codes show as their character and other keys as "Key N", unlike Minecraft, which
     * shows the key's localized name.
     */
    public Component getTranslatedKeyMessage() {
        if (key.type() == InputConstants.Type.MOUSE) {
            return Component.literal("Mouse button " + key.getValue());
        }
        int code = key.getValue();
        return Component.literal(code > ' ' && code <= '~' ? String.valueOf((char) code) : "Key " + code);
    }

    public String getName() {
        return name;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
