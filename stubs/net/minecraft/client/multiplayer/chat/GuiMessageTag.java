// Stand-in for Minecraft's chat HUD message tag: only its log tag.
package net.minecraft.client.multiplayer.chat;

public record GuiMessageTag(String logTag) {
    public static GuiMessageTag system() {
        return new GuiMessageTag("System");
    }
}
