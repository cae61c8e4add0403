/*
 * Holds the six block flags that drive filtering, plus four preset slots that each store a
 * snapshot of those flags. Because the fields are public and mutable, presets can be null, the
 * wrong length, or unnamed. Every preset accessor therefore calls ensurePresetSlots first to
 * repair them. Saving copies the live flags into a slot; loading copies them back only if that
 * slot was saved.
 */
package just.sybau.net.client.config;

import just.sybau.net.client.chat.ChatCategory;

public final class FilterConfig {
    private static final int PRESET_COUNT = 4;

    public boolean blockCommandOutput = false;
    public boolean blockPrivateMessages = false;
    public boolean blockUserChat = false;
    public boolean blockJoinLeave = false;
    public boolean blockDeathKill = false;
    public boolean blockCommandBlockOutput = false;
    /**
     * A fresh instance starts with four named, unsaved slots.
     */
    public Preset[] presets = defaultPresets();

    public boolean isBlocked(ChatCategory category) {
        // The switch covers all six constants. A null category throws a NullPointerException.
        return switch (category) {
            case COMMAND_OUTPUT -> blockCommandOutput;
            case PRIVATE_MESSAGES -> blockPrivateMessages;
            case USER_CHAT -> blockUserChat;
            case JOIN_LEAVE -> blockJoinLeave;
            case DEATH_KILL -> blockDeathKill;
            case COMMAND_BLOCK_OUTPUT -> blockCommandBlockOutput;
        };
    }

    public void setBlocked(ChatCategory category, boolean value) {
        switch (category) {
            case COMMAND_OUTPUT -> blockCommandOutput = value;
            case PRIVATE_MESSAGES -> blockPrivateMessages = value;
            case USER_CHAT -> blockUserChat = value;
            case JOIN_LEAVE -> blockJoinLeave = value;
            case DEATH_KILL -> blockDeathKill = value;
            case COMMAND_BLOCK_OUTPUT -> blockCommandBlockOutput = value;
        }
    }

    public int presetCount() {
        // After the repair this always returns PRESET_COUNT, which is 4.
        ensurePresetSlots();
        return presets.length;
    }

    public Preset preset(int index) {
        ensurePresetSlots();
        // The index is not range-checked, so a value outside 0–3 throws
        // ArrayIndexOutOfBoundsException.
        return presets[index];
    }

    public void savePreset(int index) {
        Preset preset = preset(index);
        // A blank name becomes the default and any other name is stripped. For example, "  PvP "
        // is stored as "PvP".
        preset.normalizeName(index);
        preset.saved = true;
        preset.blockCommandOutput = blockCommandOutput;
        preset.blockPrivateMessages = blockPrivateMessages;
        preset.blockUserChat = blockUserChat;
        preset.blockJoinLeave = blockJoinLeave;
        preset.blockDeathKill = blockDeathKill;
        preset.blockCommandBlockOutput = blockCommandBlockOutput;
    }

    public boolean loadPreset(int index) {
        Preset preset = preset(index);
        // An unsaved slot leaves the current flags untouched, and the false result tells the
        // caller nothing was loaded.
        if (!preset.saved) {
            return false;
        }

        blockCommandOutput = preset.blockCommandOutput;
        blockPrivateMessages = preset.blockPrivateMessages;
        blockUserChat = preset.blockUserChat;
        blockJoinLeave = preset.blockJoinLeave;
        blockDeathKill = preset.blockDeathKill;
        blockCommandBlockOutput = preset.blockCommandBlockOutput;
        return true;
    }

    public void deletePreset(int index) {
        Preset preset = preset(index);
        preset.saved = false;
        preset.blockCommandOutput = false;
        preset.blockPrivateMessages = false;
        preset.blockUserChat = false;
        preset.blockJoinLeave = false;
        preset.blockDeathKill = false;
        preset.blockCommandBlockOutput = false;
        // The slot keeps its stripped custom name; only a blank name is reset to the default.
        preset.normalizeName(index);
    }

    public void unblockAll() {
        blockCommandOutput = false;
        blockPrivateMessages = false;
        blockUserChat = false;
        blockJoinLeave = false;
        blockDeathKill = false;
        blockCommandBlockOutput = false;
    }

    public void ensurePresetSlots() {
        if (presets == null) {
            presets = defaultPresets();
            return;
        }

        // Resizing keeps the first slots that fit. Six loaded slots are cut to the first four. Two
        // loaded slots are kept, with default "Preset 3" and "Preset 4" added after them.
        if (presets.length != PRESET_COUNT) {
            Preset[] resized = defaultPresets();
            System.arraycopy(presets, 0, resized, 0, Math.min(presets.length, resized.length));
            presets = resized;
        }

        // Null entries and blank names are filled with their 1-based default name, so later code
        // can rely on every slot being present and named.
        for (int i = 0; i < presets.length; i++) {
            if (presets[i] == null) {
                presets[i] = new Preset(defaultPresetName(i));
            } else if (presets[i].name == null || presets[i].name.isBlank()) {
                presets[i].name = defaultPresetName(i);
            }
        }
    }

    private static Preset[] defaultPresets() {
        Preset[] defaultPresets = new Preset[PRESET_COUNT];
        for (int i = 0; i < defaultPresets.length; i++) {
            defaultPresets[i] = new Preset(defaultPresetName(i));
        }
        return defaultPresets;
    }

    private static String defaultPresetName(int index) {
        // The number shown is 1-based, so index 0 becomes "Preset 1".
        return "Preset " + (index + 1);
    }

    public static final class Preset {
        public String name;
        /**
         * Marks whether the slot holds a snapshot, which tells an empty slot apart from one saved
         * with every flag false.
         */
        public boolean saved = false;
        public boolean blockCommandOutput = false;
        public boolean blockPrivateMessages = false;
        public boolean blockUserChat = false;
        public boolean blockJoinLeave = false;
        public boolean blockDeathKill = false;
        public boolean blockCommandBlockOutput = false;

        /**
         * Leaves the name null; ensurePresetSlots or normalizeName later fills in a default.
         */
        public Preset() {
        }

        private Preset(String name) {
            this.name = name;
        }

        private void normalizeName(int index) {
            if (name == null || name.isBlank()) {
                name = defaultPresetName(index);
                return;
            }

            name = name.strip();
        }
    }
}
