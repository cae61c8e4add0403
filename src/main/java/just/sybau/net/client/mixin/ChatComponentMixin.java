/*
 * Drops chat-HUD messages in blocked categories by injecting at the head of
 * ChatComponent.addMessage: the message and its GUI tag are classified by MessageClassifier,
 * ChatFilterService decides from that category, and a block cancels the call.
 */
package just.sybau.net.client.mixin;

import just.sybau.net.client.chat.ChatFilterService;
import just.sybau.net.client.chat.MessageClassifier;

import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.multiplayer.chat.GuiMessageTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MessageSignature;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ChatComponent.class)
public class ChatComponentMixin {
    // The descriptor picks the three-argument overload, the one every HUD message goes through.
    @Inject(method = "addMessage(Lnet/minecraft/network/chat/Component;Lnet/minecraft/network/chat/MessageSignature;Lnet/minecraft/client/multiplayer/chat/GuiMessageTag;)V",
            at = @At("HEAD"), cancellable = true)
    private void justSybau$filterHudMessage(Component message, MessageSignature signature, GuiMessageTag tag, CallbackInfo ci) {
        if (ChatFilterService.shouldBlock(MessageClassifier.classifyHud(message, tag))) {
            // Cancelling at the head makes addMessage return before any of its own body runs, so
            // the message is never added to the HUD.
            ci.cancel();
        }
    }
}
