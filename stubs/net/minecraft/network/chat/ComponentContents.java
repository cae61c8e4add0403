// Stand-in for Minecraft's component contents: the text a component holds before its siblings.
package net.minecraft.network.chat;

@FunctionalInterface
public interface ComponentContents {
    String text();
}
