/*
 * Sorts messages into ChatCategory values mainly by the first translation key found in the
 * component tree. When no key rule matches, it falls back to the plain text, and in classifyHud
 * also to the message tag. Each classify method checks its rules in a fixed order and returns at
 * the first match. The rule sets overlap, but classifyHud alone recognises ordinary player chat
 * keys.
 */
package just.sybau.net.client.chat;

import java.util.Locale;

import net.minecraft.client.multiplayer.chat.GuiMessageTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;

public final class MessageClassifier {
    private MessageClassifier() {
    }

    public static ChatCategory classifyChat(Component component) {
        String key = translatableKey(component);
        if (key != null) {
            // Only the two private-message keys and announcements get their own category. Any
            // other key, or no key at all, counts as user chat.
            if ("commands.message.display.incoming".equals(key) || "commands.message.display.outgoing".equals(key)) {
                return ChatCategory.PRIVATE_MESSAGES;
            }
            if ("chat.type.announcement".equals(key)) {
                return ChatCategory.COMMAND_OUTPUT;
            }
        }
        return ChatCategory.USER_CHAT;
    }

    public static ChatCategory classifyGame(Component component, boolean overlay) {
        // A null result means "never filter", and the caller lets action-bar messages through
        // without reading the config.
        if (overlay) {
            return null;
        }

        String key = translatableKey(component);
        if (key != null) {
            // Prefix matching also catches keys that add a suffix, such as
            // multiplayer.player.joined.renamed.
            if (key.startsWith("multiplayer.player.joined") || key.startsWith("multiplayer.player.left")) {
                return ChatCategory.JOIN_LEAVE;
            }
            if (key.startsWith("death.")) {
                return ChatCategory.DEATH_KILL;
            }
            if ("chat.type.admin".equals(key)) {
                return isLikelyCommandBlockSource(component) ? ChatCategory.COMMAND_BLOCK_OUTPUT : ChatCategory.COMMAND_OUTPUT;
            }
            if (key.startsWith("commands.") || "chat.type.announcement".equals(key)) {
                return ChatCategory.COMMAND_OUTPUT;
            }
        }

        // Text is lowercased with Locale.ROOT, so the result does not depend on the player's
        // locale. For example, "[@] Door opened" becomes COMMAND_BLOCK_OUTPUT. Any other game
        // message without a matching key falls through to COMMAND_OUTPUT.
        String plain = component.getString().toLowerCase(Locale.ROOT);
        if (plain.startsWith("[@]")) {
            return ChatCategory.COMMAND_BLOCK_OUTPUT;
        }

        return ChatCategory.COMMAND_OUTPUT;
    }

    /**
     * Unlike classifyChat, this also checks join, death, admin and command keys, and recognises
     * chat.type.text, team and emote as user chat. A tag whose logTag is "System" marks remaining
     * messages as command output. The tag may be null.
     */
    public static ChatCategory classifyHud(Component component, GuiMessageTag tag) {
        String key = translatableKey(component);
        if (key != null) {
            if ("commands.message.display.incoming".equals(key) || "commands.message.display.outgoing".equals(key)) {
                return ChatCategory.PRIVATE_MESSAGES;
            }
            if (key.startsWith("multiplayer.player.joined") || key.startsWith("multiplayer.player.left")) {
                return ChatCategory.JOIN_LEAVE;
            }
            if (key.startsWith("death.")) {
                return ChatCategory.DEATH_KILL;
            }
            if ("chat.type.admin".equals(key)) {
                return isLikelyCommandBlockSource(component) ? ChatCategory.COMMAND_BLOCK_OUTPUT : ChatCategory.COMMAND_OUTPUT;
            }
            if ("chat.type.announcement".equals(key) || key.startsWith("commands.")) {
                return ChatCategory.COMMAND_OUTPUT;
            }
            if (key.startsWith("chat.type.text") || key.startsWith("chat.type.team") || "chat.type.emote".equals(key)) {
                return ChatCategory.USER_CHAT;
            }
        }

        String plain = component.getString().toLowerCase(Locale.ROOT);
        if (plain.startsWith("[@]")) {
            return ChatCategory.COMMAND_BLOCK_OUTPUT;
        }

        if (tag != null && "System".equals(tag.logTag())) {
            return ChatCategory.COMMAND_OUTPUT;
        }

        return ChatCategory.USER_CHAT;
    }

    /**
     * Searches depth first: the component's own contents, then each sibling in order, returning
     * the first key found. The arguments of a translatable component are not searched. If a
     * plain-text root has a translatable sibling, that sibling's key is returned. Returns null
     * when nothing is translatable.
     */
    private static String translatableKey(Component component) {
        if (component.getContents() instanceof TranslatableContents translatableContents) {
            return translatableContents.getKey();
        }

        for (Component sibling : component.getSiblings()) {
            String siblingKey = translatableKey(sibling);
            if (siblingKey != null) {
                return siblingKey;
            }
        }

        return null;
    }

    /**
     * Looks only at the root's contents, not at its siblings. It returns true when the first
     * argument renders as exactly "@", or contains "command block" in any case. A non-Component
     * argument goes through String.valueOf, so a null argument becomes "null" and gives false.
     */
    private static boolean isLikelyCommandBlockSource(Component component) {
        if (component.getContents() instanceof TranslatableContents translatableContents) {
            Object[] args = translatableContents.getArgs();
            if (args.length == 0) {
                return false;
            }

            String first;
            if (args[0] instanceof Component componentArg) {
                first = componentArg.getString();
            } else {
                first = String.valueOf(args[0]);
            }

            return "@".equals(first) || first.toLowerCase(Locale.ROOT).contains("command block");
        }

        return false;
    }
}
