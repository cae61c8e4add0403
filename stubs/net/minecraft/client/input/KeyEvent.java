// Stand-in for Minecraft's key event: the GLFW code of the pressed key.
package net.minecraft.client.input;

public record KeyEvent(int key) {
}
