/*
 * Intercepts chat input before ChatScreen handles it, so that typing /justsybau (any case,
 * surrounding spaces ignored) opens the filter screen instead. All other input passes through
 * untouched.
 */
package just.sybau.net.client.mixin;

import just.sybau.net.client.ui.FilterScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ChatScreen.class)
public class ChatScreenMixin {
    @Inject(method = "handleChatInput", at = @At("HEAD"), cancellable = true)
    private void justSybau$openUiOnCommand(String message, boolean addToHistory, CallbackInfo ci) {
        if (message == null) {
            return;
        }

        if ("/justsybau".equalsIgnoreCase(message.trim())) {
            Minecraft client = Minecraft.getInstance();
            client.execute(() -> client.setScreen(new FilterScreen(null)));
            // Cancelling stops the original handler, so the command text is not processed any
            // further.
            ci.cancel();
        }
    }
}
