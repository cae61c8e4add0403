// Stand-in for Minecraft's font: every character is six pixels wide.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public final class Font {
    /**
     * Cuts the text into lines of at most width pixels; empty text gives no line.
     */
    public List<FormattedCharSequence> split(Component text, int width) {
        String string = text.getString();
        // Cuts mid-word; Minecraft breaks lines at spaces.
        int perLine = Math.max(1, width / 6);
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (int start = 0; start < string.length(); start += perLine) {
            lines.add(new FormattedCharSequence(string.substring(start, Math.min(string.length(), start + perLine))));
        }
        return lines;
    }
}
