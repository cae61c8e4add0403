/*
 * Lists six kinds of message that can be filtered. Each carries the translation key of its option
 * label, and FilterConfig maps each constant to one block flag.
 */
package just.sybau.net.client.chat;

public enum ChatCategory {
    COMMAND_OUTPUT("option.just_sybau.command_output"),
    PRIVATE_MESSAGES("option.just_sybau.private_messages"),
    USER_CHAT("option.just_sybau.user_chat"),
    JOIN_LEAVE("option.just_sybau.join_leave"),
    DEATH_KILL("option.just_sybau.death_kill"),
    COMMAND_BLOCK_OUTPUT("option.just_sybau.command_block_output");

    private final String translationKey;

    ChatCategory(String translationKey) {
        this.translationKey = translationKey;
    }

    public String translationKey() {
        return translationKey;
    }
}
