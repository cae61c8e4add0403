// Stand-in for Minecraft's shared components; the game's own language file is not loaded.
package net.minecraft.network.chat;

public final class CommonComponents {
    /**
     * Literal here; Minecraft translates the key gui.done.
     */
    public static final Component GUI_DONE = Component.literal("Done");

    private CommonComponents() {
    }
}
