// Stand-in for Minecraft's translatable contents: a language key and the arguments for its "%s".
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.IllegalFormatException;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

public final class TranslatableContents implements ComponentContents {
    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public String getKey() {
        return key;
    }

    public Object[] getArgs() {
        return args;
    }

    @Override
    public String text() {
        String template = Language.getOrDefault(key);
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray();
        try {
            // Any Java format such as %d works here; Minecraft's parser takes only %s, indexed
            // %1$s and %%.
            return String.format(template, shown);
        } catch (IllegalFormatException e) {
            return template;
        }
    }
}
