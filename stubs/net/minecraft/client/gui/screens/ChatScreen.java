// Stand-in for Minecraft's chat screen: what pressing Enter does with the typed line.
package net.minecraft.client.gui.screens;

import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixins;

public class ChatScreen extends Screen {
    public ChatScreen() {
        super(Component.literal("Chat"));
    }

    public void handleChatInput(String message, boolean addToHistory) {
        if (Mixins.cancelledAtHead(ChatScreen.class, "handleChatInput", message, addToHistory)) {
            return;
        }
        // An empty line is still recorded and sent here; Minecraft returns early on an empty line.
        if (addToHistory) {
            minecraft.gui.getChat().addRecentChat(message);
        }
        if (message.startsWith("/")) {
            Main.command(message.substring(1));
        } else {
            System.out.println("sent: " + message);
        }
    }
}
