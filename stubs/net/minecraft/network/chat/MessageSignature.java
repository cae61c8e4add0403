// Stand-in for Minecraft's chat message signature; the stand-in game signs nothing.
package net.minecraft.network.chat;

public final class MessageSignature {
}
