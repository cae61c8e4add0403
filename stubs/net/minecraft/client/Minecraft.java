// Stand-in for Minecraft's client, with no window or world: the open screen, the chat HUD, the
// options and a queue of tasks. Every screen opens at 400 by 240.
package net.minecraft.client;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;

public final class Minecraft {
    private static Minecraft instance;

    public final Font font = new Font();
    public final Gui gui = new Gui();
    public final Options options;
    public Screen screen;
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public Minecraft(Path gameDir) {
        this.options = new Options(gameDir.resolve("options.txt"));
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
        }
    }

    public void setScreen(Screen screen) {
        // The old screen gets no removed() call, unlike Minecraft.
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 400, 240);
        }
    }
}
