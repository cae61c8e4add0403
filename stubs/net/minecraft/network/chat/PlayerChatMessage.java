// Stand-in for Minecraft's signed chat message; the stand-in game signs nothing.
package net.minecraft.network.chat;

public final class PlayerChatMessage {
}
