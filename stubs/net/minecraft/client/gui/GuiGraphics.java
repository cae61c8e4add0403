// Stand-in for Minecraft's GUI renderer: records the text drawn, for the stand-in game's screen
// action.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public final class GuiGraphics {
    private final List<String> drawn = new ArrayList<>();

    /**
     * Only the text is kept; position and colour are ignored.
     */
    public void drawString(Font font, String text, int x, int y, int color) {
        drawn.add(text);
    }

    public void drawString(Font font, FormattedCharSequence text, int x, int y, int color) {
        drawn.add(text.text());
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawn.add(text.getString());
    }

    public List<String> getDrawn() {
        return drawn;
    }
}
