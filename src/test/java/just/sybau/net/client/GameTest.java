package just.sybau.net.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Plays the mod through the stand-in game's actions, as a user does.
 */
public final class GameTest {
    private static final String FILTER_SCREEN = "screen Chat Filter";

    @TempDir
    Path dir;

    /**
     * Starts the stand-in game on the folder, feeds it the actions and returns what it printed.
     */
    public static String play(Path gameDir, String... actions) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", actions).getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Main.main(new String[] {"--gameDir", gameDir.toString()});
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    private String config() throws Exception {
        return Files.readString(dir.resolve("config/just-sybau.json"));
    }

    @Test
    void startRegistersUnboundShortcuts() throws Exception {
        assertEquals("key Open chat filter: unbound\nkey Clear chat: unbound\n", play(dir));
    }

    @Test
    void chatCommandOpensFilterScreenUnsent() throws Exception {
        String out = play(dir, "chat /justsybau", "screen", "key escape", "chat  /JustSybau ", "screen", "key escape",
                "chat hello", "chat /justsybau now", "hud");
        assertEquals(2, out.split(FILTER_SCREEN, -1).length - 1);
        assertTrue(out.contains("sent: hello\nUnknown or incomplete command: justsybau now\nhistory: hello\nhistory: /justsybau now\n"));
        assertFalse(out.contains("history: /justsybau\n") || out.contains("JustSybau \n"));
    }

    @Test
    void clientCommandOpensFilterScreen() throws Exception {
        assertTrue(play(dir, "command justsybau", "screen").contains(FILTER_SCREEN));
    }

    @Test
    void shortcutsOpenMenuAndClearChat() throws Exception {
        Files.writeString(dir.resolve("options.txt"), "key_key.just_sybau.open_menu:KEYSYM:77\nkey_key.just_sybau.clear_chat:MOUSE:3\n");
        String out = play(dir, "chat hi", "mouse 3", "hud", "key m", "screen");
        assertTrue(out.contains("sent: hi\nhistory: hi\n" + FILTER_SCREEN));
    }

    @Test
    void toggleHidesCategory() throws Exception {
        String out = play(dir, "command justsybau", "click Deaths", "screen");
        assertTrue(out.contains("[Deaths: OFF]"));
        assertTrue(config().contains("\"blockDeathKill\": true"));
    }

    @Test
    void unblockAllShowsEveryCategory() throws Exception {
        String out = play(dir, "command justsybau", "click Deaths", "click Player chat", "click Unblock all", "screen");
        assertFalse(out.contains("OFF"));
        assertFalse(config().contains("true"));
    }

    @Test
    void capturedShortcutsSurviveRestart() throws Exception {
        String out = play(dir, "command justsybau", "click Menu key", "screen", "key g", "click Clear chat key", "mouse 2", "screen");
        assertTrue(out.contains("[Menu key: > press a key <]"));
        assertTrue(out.contains("[Menu key: G]\n  [Clear chat key: Mouse button 2]"));
        assertEquals("key Open chat filter: G\nkey Clear chat: Mouse button 2\n", play(dir));

        play(dir, "command justsybau", "click Menu key", "key escape");
        assertTrue(play(dir).contains("Open chat filter: unbound"));
    }

    @Test
    void presetScreenSavesLoadsAndDeletes() throws Exception {
        String out = play(dir, "command justsybau", "click Presets", "screen", "type 1 A name far longer than the box takes");
        assertTrue(out.contains("[Preset 1]\n  [Save]\n  [Load (empty)] inactive\n  [Delete] inactive"));
        assertTrue(config().contains("\"name\": \"A name far longer than t\",\n      \"saved\": false"));

        out = play(dir, "command justsybau", "click Command output", "click Presets", "click Save", "click Done",
                "click Command output", "click Presets", "click Load", "click Done", "screen", "click Presets", "click Delete", "screen");
        assertTrue(out.contains("[Command output: OFF]"));
        String last = out.substring(out.lastIndexOf("screen "));
        assertTrue(last.contains("[A name far longer than t]\n  [Save]\n  [Load (empty)] inactive\n  [Delete] inactive"));
    }
}
