/*
 * Received chat and game messages are classified by MessageClassifier into a ChatCategory, then
 * ChatFilterService checks that category against the loaded config to decide whether the message
 * is shown. The config is loaded before any callback that reads it is registered. Both key
 * mappings are kept in static fields, so other classes can reach them through the getters and
 * persistKeyMappings.
 */
package just.sybau.net.client;

import com.mojang.blaze3d.platform.InputConstants;

import just.sybau.net.client.chat.ChatCategory;
import just.sybau.net.client.chat.ChatFilterService;
import just.sybau.net.client.chat.MessageClassifier;
import just.sybau.net.client.config.ConfigManager;
import just.sybau.net.client.ui.FilterScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

/**
 * Client entry point that loads the filter config, registers two unbound key mappings and the
 * /justsybau command, polls those keys once per client tick, and drops incoming chat and game
 * messages whose category is blocked.
 */
public final class JustSybauClient implements ClientModInitializer {
    public static final String MOD_ID = "just-sybau";
    /**
     * Registered once when the class initialises, under the identifier just-sybau:controls, so
     * both keys appear together in one group.
     */
    private static final KeyMapping.Category KEY_CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath(MOD_ID, "controls"));

    private static KeyMapping openMenuKey;
    private static KeyMapping clearChatKey;

    @Override
    public void onInitializeClient() {
        ConfigManager.load();

        // InputConstants.UNKNOWN leaves the key unbound until the player assigns it in the
        // controls screen.
        openMenuKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.just_sybau.open_menu", InputConstants.UNKNOWN.getValue(), KEY_CATEGORY)
        );
        clearChatKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.just_sybau.clear_chat", InputConstants.UNKNOWN.getValue(), KEY_CATEGORY)
        );

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommands.literal("justsybau").executes(context -> {
                    // The screen change is handed to client.execute, which runs it as a task on
                    // the client instead of inside the command callback, and the current screen
                    // becomes the parent of FilterScreen.
                    context.getSource().getClient().execute(() -> context.getSource().getClient()
                            .setScreen(new FilterScreen(context.getSource().getClient().screen)));
                    // Brigadier reads 1 as one successful execution.
                    return 1;
                }))
        );

        // Returning false from ALLOW_CHAT drops the message, so the block decision is negated.
        ClientReceiveMessageEvents.ALLOW_CHAT.register((message, signedMessage, sender, params, receptionTimestamp) ->
                !ChatFilterService.shouldBlock(MessageClassifier.classifyChat(message)));
        ClientReceiveMessageEvents.ALLOW_GAME.register((message, overlay) -> {
            // classifyGame gives null for an overlay (action bar) message, which is always allowed.
            ChatCategory category = MessageClassifier.classifyGame(message, overlay);
            return category == null || !ChatFilterService.shouldBlock(category);
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // consumeClick takes one queued press per call, so the loop handles every press made
            // since the last tick. Two presses open the screen twice.
            while (openMenuKey.consumeClick()) {
                client.setScreen(new FilterScreen(client.screen));
            }
            while (clearChatKey.consumeClick()) {
                // The false argument keeps the history of messages the player has sent. Only the
                // visible chat lines are cleared.
                client.gui.getChat().clearMessages(false);
            }
        });
    }

    public static KeyMapping getOpenMenuKey() {
        return openMenuKey;
    }

    public static KeyMapping getClearChatKey() {
        return clearChatKey;
    }

    public static void persistKeyMappings() {
        // resetMapping rebuilds the lookup from keys to mappings so a new binding takes effect at
        // once, and options.save writes the bindings to disk. Call this after changing either key.
        KeyMapping.resetMapping();
        Minecraft.getInstance().options.save();
    }
}
