// Stand-in for Fabric API's client command source.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.client.Minecraft;

@FunctionalInterface
public interface FabricClientCommandSource {
    /**
     * Lacks Fabric API's feedback and error methods.
     */
    Minecraft getClient();
}
