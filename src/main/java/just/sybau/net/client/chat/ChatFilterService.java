/*
 * Reports whether a category is blocked by reading the current config on every call.
 */
package just.sybau.net.client.chat;

import just.sybau.net.client.config.ConfigManager;

public final class ChatFilterService {
    private ChatFilterService() {
    }

    public static boolean shouldBlock(ChatCategory category) {
        return ConfigManager.get().isBlocked(category);
    }
}
