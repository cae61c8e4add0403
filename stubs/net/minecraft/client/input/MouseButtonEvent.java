// Stand-in for Minecraft's mouse button event: where the click is and which button made it.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
