// Stand-in for Minecraft's formatted character sequence: one line of text ready to draw.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
