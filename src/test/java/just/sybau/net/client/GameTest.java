/*
 * Runs the game's Main end to end on a fresh temporary folder: play() feeds scripted actions on
 * standard input and captures standard output, and each test checks the printed screens and chat
 * lines or the config file the mod wrote. A second play on the same folder acts as a restart,
 * reading back the options.txt and config/just-sybau.json the first run left, which the
 * persistence tests rely on.
 */
package just.sybau.net.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

final class GameTest {
    /**
     * Marker the output carries for the filter screen; tests count or locate it.
     */
    private static final String FILTER_SCREEN = "screen Chat Filter";

    /**
     * JUnit gives each test method its own empty folder, so every test starts with no options.txt
     * and no config.
     */
    @TempDir
    Path dir;

    // Starts the stand-in game on the folder, types the actions and returns what it printed.
    static String play(Path gameDir, String... actions) throws Exception {
        // Only System.out is put back afterwards; System.in is replaced on every call, so each run
        // reads just its own actions.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // One action per line; with no actions the game reads empty input.
        System.setIn(new ByteArrayInputStream(String.join("\n", actions).getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            // The folder is where options.txt and config/ are read and written, which is what lets
            // a later play see this run's changes.
            Main.main(new String[] {"--gameDir", gameDir.toString()});
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    private String config() throws Exception {
        return Files.readString(dir.resolve("config/just-sybau.json"));
    }

    @Test
    void startRegistersUnboundShortcuts() throws Exception {
        // No options.txt exists yet, so both registered shortcuts print as unbound.
        assertEquals("key Open chat filter: unbound\nkey Clear chat: unbound\n", play(dir));
    }

    @Test
    void chatAndClientCommandOpenFilterScreen() throws Exception {
        String out = play(dir, "chat /justsybau", "screen", "key escape", "chat  /JustSybau ", "screen", "key escape",
                "command justsybau", "screen", "key escape", "chat hello", "chat /justsybau now", "hud");
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one equals the
        // number of markers: 3, one each for /justsybau, the padded mixed-case variant and the
        // client command.
        assertEquals(3, out.split(FILTER_SCREEN, -1).length - 1);
        assertTrue(out.contains("sent: hello\nUnknown or incomplete command: justsybau now\nhistory: hello\nhistory: /justsybau now\n"));
        // The commands that opened the screen stay out of sent history, while "/justsybau now"
        // fails and is kept.
        assertFalse(out.contains("history: /justsybau\n") || out.contains("JustSybau \n"));
    }

    @Test
    void shortcutsOpenMenuAndClearChat() throws Exception {
        // Binds open-menu to key code 77, printed as M and pressed below as "key m", and
        // clear-chat to mouse button 3.
        Files.writeString(dir.resolve("options.txt"), "key_key.just_sybau.open_menu:KEYSYM:77\nkey_key.just_sybau.clear_chat:MOUSE:3\n");
        String out = play(dir, "chat hi", "receive text a", "mouse 3", "hud", "key m", "screen");
        // After mouse 3 clears chat, no line for the received text a appears before the filter
        // screen that key m opens.
        assertTrue(out.contains("sent: hi\nhistory: hi\n" + FILTER_SCREEN));
    }

    @Test
    void toggleHidesCategory() throws Exception {
        String out = play(dir, "command justsybau", "click Deaths", "screen");
        assertTrue(out.contains("[Deaths: OFF]"));
        // OFF on a button means the category is hidden, saved as its block flag set to true.
        assertTrue(config().contains("\"blockDeathKill\": true"));
    }

    @Test
    void unblockAllShowsEveryCategory() throws Exception {
        String out = play(dir, "command justsybau", "click Deaths", "click Player chat", "click Unblock all", "screen");
        assertFalse(out.contains("OFF"));
        // No "true" anywhere means every block flag was cleared.
        assertFalse(config().contains("true"));
    }

    @Test
    void capturedShortcutsSurviveRestart() throws Exception {
        String out = play(dir, "command justsybau", "click Menu key", "screen", "key g", "click Clear chat key", "mouse 2", "screen");
        assertTrue(out.contains("[Menu key: > press a key <]"));
        assertTrue(out.contains("[Menu key: G]\n  [Clear chat key: Mouse button 2]"));
        assertEquals("key Open chat filter: G\nkey Clear chat: Mouse button 2\n", play(dir));

        // Escape while a key is being captured unbinds the shortcut, and the next start shows it
        // unbound.
        play(dir, "command justsybau", "click Menu key", "key escape");
        assertTrue(play(dir).contains("Open chat filter: unbound"));
    }

    @Test
    void presetScreenSavesLoadsAndDeletes() throws Exception {
        String out = play(dir, "command justsybau", "click Presets", "screen", "type 1 A name far longer than the box takes");
        assertTrue(out.contains("[Preset 1]\n  [Save]\n  [Load (empty)] inactive\n  [Delete] inactive"));
        // The name is cut to 24 characters and written at once, with the slot still marked as not
        // saved.
        assertTrue(config().contains("\"name\": \"A name far longer than t\",\n      \"saved\": false"));
        // This run turns Command output OFF and saves that state into slot 1.
        play(dir, "command justsybau", "click Command output", "click Presets", "click Save");

        // The restart shows that the flags and the preset were saved and load back.
        out = play(dir, "command justsybau", "screen", "click Presets", "screen", "click Done", "click Command output",
                "click Presets", "click Load", "click Done", "screen", "click Presets", "click Delete", "screen");
        // Piece 1 is the filter screen, 2 the presets, 3 the filter screen after Load and 4 the
        // presets after Delete.
        String[] screens = out.split("screen ");
        assertTrue(screens[1].contains("[Command output: OFF]") && screens[3].contains("[Command output: OFF]"));
        assertTrue(screens[2].contains("[A name far longer than t]\n  [Save]\n  [Load]\n  [Delete]\n"));
        assertTrue(screens[4].contains("[A name far longer than t]\n  [Save]\n  [Load (empty)] inactive\n  [Delete] inactive"));
    }

    @Test
    void malformedConfigLoadsDefaults() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // The closing brace is missing, so parsing fails and Player chat keeps its default ON.
        Files.writeString(dir.resolve("config/just-sybau.json"), "{\"blockUserChat\": true");
        assertTrue(play(dir, "command justsybau", "screen").contains("[Player chat: ON]"));
    }

    @Test
    void blockedCategoryIsHidden() throws Exception {
        // Only the HUD hook hides a death sent as player chat; only ALLOW_GAME hides chat text sent as a game message.
        String out = play(dir, "command justsybau", "click Deaths", "click Command output", "key escape", "receive chat death.attack.player A",
                "receive game chat.type.text A", "receive chat chat.type.text A", "command justsybau", "click Deaths", "key escape",
                "receive game death.fell.accident.generic A", "hud");
        // Of the four received messages, only the player-chat text and the death received after
        // Deaths was shown again remain.
        assertEquals("message: chat.type.text\nmessage: death.fell.accident.generic\n", out.substring(out.indexOf("message:")));
    }

    @Test
    void presetScreenShowsSummaries() throws Exception {
        String out = play(dir, "command justsybau", "click Deaths", "click Player chat", "click Presets", "click Save", "screen");
        // Hidden categories are listed in a fixed order, not click order; the other three slots
        // stay empty.
        assertTrue(out.endsWith("  Filter Presets\n  Hides: Player chat, Deaths\n  Empty slot\n  Empty slot\n  Empty slot\n"));
    }
}
