// Stand-in for Minecraft's chat HUD: the shown messages and the sent-message history.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.chat.GuiMessageTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MessageSignature;

import org.spongepowered.asm.mixin.Mixins;

public class ChatComponent {
    private final List<Component> messages = new ArrayList<>();
    private final List<String> recentChat = new ArrayList<>();

    public void addMessage(Component message, MessageSignature signature, GuiMessageTag tag) {
        if (!Mixins.cancelledAtHead(ChatComponent.class, "addMessage", message, signature, tag)) {
            messages.add(message);
        }
    }

    public void clearMessages(boolean clearSentMsgHistory) {
        messages.clear();
        if (clearSentMsgHistory) {
            recentChat.clear();
        }
    }

    public void addRecentChat(String message) {
        // Every line is added here, even a repeat of the last one; Minecraft skips a line equal to
        // the last one it keeps.
        recentChat.add(message);
    }

    public List<String> getRecentChat() {
        return recentChat;
    }

    public List<Component> getMessages() {
        return messages;
    }
}
