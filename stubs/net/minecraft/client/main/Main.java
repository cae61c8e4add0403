// Stand-in for Minecraft's client main: starts the game with no window or world, loads the mods
// as Fabric does, then plays the user's part from actions read one a line on standard input.
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.chat.GuiMessageTag;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public final class Main {
    private static CommandDispatcher<FabricClientCommandSource> dispatcher;

    private Main() {
    }

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(args[List.of(args).indexOf("--gameDir") + 1]);
        Minecraft client = new Minecraft(gameDir);
        for (String id : FabricLoader.getInstance().launch(gameDir)) {
            // Only each mod's en_us strings are loaded here; the game also loads its own strings
            // and those of the chosen language.
            InputStream strings = Main.class.getResourceAsStream("/assets/" + id + "/lang/en_us.json");
            if (strings != null) {
                try (Reader reader = new InputStreamReader(strings, StandardCharsets.UTF_8)) {
                    Language.load(new Gson().fromJson(reader, Map.class));
                }
            }
        }
        // Read after the mods have registered their mappings, so their saved keys apply.
        client.options.load();
        dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
        for (KeyMapping mapping : client.options.keyMappings) {
            System.out.println("key " + Component.translatable(mapping.getName()).getString() + ": "
                    + (mapping.isUnbound() ? "unbound" : mapping.getTranslatedKeyMessage().getString()));
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                act(client, line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            client.runTasks();
        }
    }

    public static void command(String input) {
        try {
            dispatcher.execute(input, Minecraft::getInstance);
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
        }
    }

    private static void act(Minecraft client, String line) {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        Screen screen = client.screen;
        switch (words[0]) {
            case "chat" -> {
                ChatScreen chat = new ChatScreen();
                client.setScreen(chat);
                chat.handleChatInput(rest, true);
                client.setScreen(null);
            }
            case "command" -> command(rest);
            case "key", "mouse" -> {
                boolean key = words[0].equals("key");
                int code = rest.equals("escape") ? GLFW.GLFW_KEY_ESCAPE
                        : key && rest.length() == 1 ? Character.toUpperCase(rest.charAt(0)) : Integer.parseInt(rest);
                if (screen == null) {
                    // A press here is one click with no held state and no release; the game's
                    // input handler also sets the mapping down and up.
                    KeyMapping.click((key ? InputConstants.Type.KEYSYM : InputConstants.Type.MOUSE).getOrCreate(code));
                } else if (key) {
                    screen.keyPressed(new KeyEvent(code));
                } else {
                    // No widget of the mod's screens lies at the top-left corner.
                    screen.mouseClicked(new MouseButtonEvent(0, 0, code), false);
                }
                // One client tick ends only after each key or mouse action here; the game ends a
                // tick twenty times a second whatever the input.
                ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            }
            case "click" -> {
                AbstractWidget widget = screen.children().stream().filter(w -> w.text().startsWith(rest)).findFirst().orElseThrow();
                screen.mouseClicked(new MouseButtonEvent(widget.centerX(), widget.centerY(), GLFW.GLFW_MOUSE_BUTTON_LEFT), false);
            }
            case "type" -> {
                String[] parts = rest.split(" ", 2);
                screen.children().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast)
                        .skip(Integer.parseInt(parts[0]) - 1).findFirst().orElseThrow().setValue(parts.length > 1 ? parts[1] : "");
            }
            case "screen" -> {
                GuiGraphics graphics = new GuiGraphics();
                screen.render(graphics, 0, 0, 0);
                System.out.println("screen " + screen.getTitle().getString());
                graphics.getDrawn().forEach(text -> System.out.println("  " + text));
            }
            case "hud" -> {
                client.gui.getChat().getMessages().forEach(message -> System.out.println("message: " + message.getString()));
                client.gui.getChat().getRecentChat().forEach(sent -> System.out.println("history: " + sent));
            }
            case "receive" -> receive(client, rest);
            default -> System.out.println("unknown action: " + line);
        }
    }

    // "chat KEY ARGS...", "game KEY ARGS..." or "text TEXT"; what the events allow reaches the HUD.
    private static void receive(Minecraft client, String rest) {
        String[] words = rest.split(" ");
        boolean chat = words[0].equals("chat");
        Component message = words[0].equals("text") ? Component.literal(rest.substring(5))
                : Component.translatable(words[1], (Object[]) Arrays.copyOfRange(words, 2, words.length));
        if (chat ? ClientReceiveMessageEvents.ALLOW_CHAT.invoker().allowReceiveChatMessage(message, null, null, null, Instant.now())
                : ClientReceiveMessageEvents.ALLOW_GAME.invoker().allowReceiveGameMessage(message, false)) {
            client.gui.getChat().addMessage(message, null, chat ? null : GuiMessageTag.system());
        }
    }
}
