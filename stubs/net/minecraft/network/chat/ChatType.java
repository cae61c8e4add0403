// Stand-in for Minecraft's chat type, named by the chat event's signature only.
package net.minecraft.network.chat;

public final class ChatType {
    private ChatType() {
    }

    public static final class Bound {
    }
}
