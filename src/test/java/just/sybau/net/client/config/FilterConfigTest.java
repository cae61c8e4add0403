/*
 * Tests FilterConfig's preset slots: one walks a preset through save, load and delete, checking
 * trimmed and reset names, and one checks that a null, short or long presets array is repaired to
 * exactly four slots.
 */
package just.sybau.net.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import just.sybau.net.client.chat.ChatCategory;

import org.junit.jupiter.api.Test;

final class FilterConfigTest {
    @Test
    void presetsSaveLoadAndDelete() {
        FilterConfig config = new FilterConfig();
        config.setBlocked(ChatCategory.DEATH_KILL, true);
        config.preset(1).name = "  Quiet  ";
        config.savePreset(1);
        config.unblockAll();
        config.setBlocked(ChatCategory.USER_CHAT, true);
        // Slot 0 was never saved, so loading it fails and leaves the current flags as they were.
        assertFalse(config.loadPreset(0));
        assertTrue(config.isBlocked(ChatCategory.USER_CHAT));
        assertTrue(config.loadPreset(1));
        assertTrue(config.isBlocked(ChatCategory.DEATH_KILL) && !config.isBlocked(ChatCategory.USER_CHAT));
        // The padding around the name is gone by the time it is read back.
        assertEquals("Quiet", config.preset(1).name);

        config.preset(1).name = " ";
        // Deleting clears the flags and the saved mark, and a blank name falls back to "Preset N"
        // with N one more than the index, so index 1 gives "Preset 2".
        config.deletePreset(1);
        assertFalse(config.loadPreset(1) || config.preset(1).blockDeathKill);
        assertEquals("Preset 2", config.preset(1).name);
    }

    @Test
    void ensurePresetSlotsRepairsStoredPresets() {
        FilterConfig config = new FilterConfig();
        config.presets = null;
        // A null array is rebuilt on access, so index 3 still yields a default slot.
        assertEquals("Preset 4", config.preset(3).name);

        FilterConfig.Preset kept = new FilterConfig.Preset();
        kept.name = "Kept";
        FilterConfig.Preset blank = new FilterConfig.Preset();
        blank.name = "";
        // A null entry and a blank name are filled with defaults and the three-entry array is
        // padded to four.
        config.presets = new FilterConfig.Preset[] {kept, null, blank};
        assertEquals(4, config.presetCount());
        assertEquals("Kept Preset 2 Preset 3 Preset 4",
                String.join(" ", config.preset(0).name, config.preset(1).name, config.preset(2).name, config.preset(3).name));

        // The fifth entry is dropped, keeping four slots.
        config.presets = new FilterConfig.Preset[] {kept, kept, kept, kept, blank};
        assertEquals(4, config.presetCount());
        assertEquals("Kept", config.preset(3).name);
    }
}
