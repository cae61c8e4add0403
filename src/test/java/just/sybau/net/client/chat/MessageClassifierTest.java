/*
 * Tests MessageClassifier's three entry points: classifyChat takes only a component, classifyGame
 * also an overlay flag, and classifyHud also a GUI tag that is either null or the system tag. Each
 * test builds translatable or literal components and checks the ChatCategory chosen, mostly from
 * the translation key, with arguments, the tag, the overlay flag and nesting changing the result
 * in the cases shown.
 */
package just.sybau.net.client.chat;

import static just.sybau.net.client.chat.MessageClassifier.classifyChat;
import static just.sybau.net.client.chat.MessageClassifier.classifyGame;
import static just.sybau.net.client.chat.MessageClassifier.classifyHud;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import net.minecraft.client.multiplayer.chat.GuiMessageTag;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

final class MessageClassifierTest {
    /**
     * HUD classification of untagged literal text depends on whether this tag or null is passed.
     */
    private static final GuiMessageTag SYSTEM = GuiMessageTag.system();

    /**
     * The arguments become the translation's arguments, which the admin-message checks read.
     */
    private static Component key(String key, Object... args) {
        return Component.translatable(key, args);
    }

    @Test
    void privateMessagesJoinLeaveAndDeaths() {
        for (String key : List.of("commands.message.display.incoming", "commands.message.display.outgoing")) {
            assertEquals(ChatCategory.PRIVATE_MESSAGES, classifyChat(key(key)));
            assertEquals(ChatCategory.PRIVATE_MESSAGES, classifyHud(key(key), null));
        }
        for (String key : List.of("multiplayer.player.joined", "multiplayer.player.joined.renamed", "multiplayer.player.left")) {
            assertEquals(ChatCategory.JOIN_LEAVE, classifyGame(key(key), false));
            assertEquals(ChatCategory.JOIN_LEAVE, classifyHud(key(key), SYSTEM));
        }
        assertEquals(ChatCategory.DEATH_KILL, classifyGame(key("death.attack.player"), false));
        assertEquals(ChatCategory.DEATH_KILL, classifyHud(key("death.fell.accident.generic"), null));
    }

    @Test
    void adminMessagesFromCommandBlocks() {
        assertEquals(ChatCategory.COMMAND_BLOCK_OUTPUT, classifyGame(key("chat.type.admin", "@", "done"), false));
        assertEquals(ChatCategory.COMMAND_BLOCK_OUTPUT, classifyHud(key("chat.type.admin", Component.literal("Old Command Block")), null));
        // The same key with a player name instead of "@" counts as ordinary command output.
        assertEquals(ChatCategory.COMMAND_OUTPUT, classifyGame(key("chat.type.admin", "Steve", "done"), false));
    }

    @Test
    void commandOutputAnnouncementsAndPlainText() {
        assertEquals(ChatCategory.COMMAND_OUTPUT, classifyGame(key("commands.time.set"), false));
        assertEquals(ChatCategory.COMMAND_OUTPUT, classifyChat(key("chat.type.announcement")));
        // Literal text has no key, so the "[@]" prefix alone marks command-block output.
        assertEquals(ChatCategory.COMMAND_BLOCK_OUTPUT, classifyGame(Component.literal("[@] Done"), false));
        assertEquals(ChatCategory.COMMAND_OUTPUT, classifyGame(Component.literal("Saved the game"), false));
        // With the overlay flag set the result is null, even for a death key.
        assertNull(classifyGame(key("death.attack.player"), true));
    }

    @Test
    void hudUserChatAndSystemTag() {
        for (String key : List.of("chat.type.text", "chat.type.team.text", "chat.type.emote")) {
            assertEquals(ChatCategory.USER_CHAT, classifyHud(key(key), SYSTEM));
        }
        assertEquals(ChatCategory.COMMAND_OUTPUT, classifyHud(Component.literal("Saved the game"), SYSTEM));
        // The same literal text is user chat without the system tag and command output with it.
        assertEquals(ChatCategory.USER_CHAT, classifyHud(Component.literal("Saved the game"), null));
    }

    @Test
    void keyFoundInSibling() {
        // The key sits two levels down among literal siblings and is still found.
        Component wrapped = Component.literal("> ").append(Component.literal("! ").append(key("death.attack.player")));
        assertEquals(ChatCategory.DEATH_KILL, classifyGame(wrapped, false));
    }
}
