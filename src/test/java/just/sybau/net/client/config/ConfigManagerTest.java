package just.sybau.net.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import just.sybau.net.client.GameTest;
import just.sybau.net.client.chat.ChatCategory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

final class ConfigManagerTest {
    @TempDir
    Path dir;

    @Test
    void savedConfigLoadsBack() throws Exception {
        GameTest.play(dir);
        FilterConfig saved = ConfigManager.get();
        saved.setBlocked(ChatCategory.JOIN_LEAVE, true);
        saved.preset(2).name = "Events";
        saved.savePreset(2);
        ConfigManager.save();

        ConfigManager.load();
        FilterConfig loaded = ConfigManager.get();
        assertNotSame(saved, loaded);
        assertTrue(loaded.isBlocked(ChatCategory.JOIN_LEAVE));
        assertTrue(loaded.preset(2).saved && loaded.preset(2).blockJoinLeave);
        assertEquals("Events", loaded.preset(2).name);
    }

    @Test
    void malformedFileLoadsDefaults() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/just-sybau.json"), "{\"blockUserChat\": true");
        GameTest.play(dir);
        assertFalse(ConfigManager.get().isBlocked(ChatCategory.USER_CHAT));
        assertEquals("Preset 1", ConfigManager.get().preset(0).name);
    }
}
