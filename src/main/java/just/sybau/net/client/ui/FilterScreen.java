/*
 * Builds the settings screen for blocking chat by category and for binding two shortcut keys. Each
 * toggle flips one category in the shared ConfigManager config, saves it and relabels itself. A
 * shortcut button switches the screen into a capture state: the next key press or mouse click
 * becomes that binding instead of being handled normally, and the bindings are then persisted.
 * PresetScreen, opened from here, calls refreshToggleButtons on close, because loading a preset
 * changes which categories are blocked.
 */
package just.sybau.net.client.ui;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import just.sybau.net.client.JustSybauClient;
import just.sybau.net.client.chat.ChatCategory;
import just.sybau.net.client.config.ConfigManager;
import just.sybau.net.client.config.FilterConfig;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.lwjgl.glfw.GLFW;

public final class FilterScreen extends Screen {
    /**
     * Tracks which shortcut, if any, the next key press or mouse click will rebind; NONE means
     * input is handled normally.
     */
    private enum KeyCaptureMode {
        NONE,
        OPEN_MENU,
        CLEAR_CHAT
    }

    private final Screen parent;
    private final List<Button> toggleButtons = new ArrayList<>();
    private Button openMenuShortcutButton;
    private Button clearChatShortcutButton;
    private KeyCaptureMode captureMode = KeyCaptureMode.NONE;

    public FilterScreen(Screen parent) {
        super(Component.translatable("screen.just_sybau.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // init runs again on every resize, so the old buttons are dropped first to keep this list
        // in step with the newly added widgets.
        toggleButtons.clear();

        // Two 150-wide columns with a 10-pixel gap, centred on the screen. For width 400, column1
        // is 45 and column2 is 205, and the 310-wide buttons span from 45 to 355.
        int column1 = this.width / 2 - 155;
        int column2 = this.width / 2 + 5;
        int y = 40;

        // refreshToggleButtons pairs the i-th toggle with the i-th ChatCategory constant, so this
        // order must match the enum's declaration order for relabelling to stay correct.
        addToggle(column1, y, ChatCategory.COMMAND_OUTPUT);
        addToggle(column2, y, ChatCategory.PRIVATE_MESSAGES);
        y += 24;

        addToggle(column1, y, ChatCategory.USER_CHAT);
        addToggle(column2, y, ChatCategory.JOIN_LEAVE);
        y += 24;

        addToggle(column1, y, ChatCategory.DEATH_KILL);
        addToggle(column2, y, ChatCategory.COMMAND_BLOCK_OUTPUT);
        y += 30;

        this.addRenderableWidget(Button.builder(Component.translatable("button.just_sybau.open_presets"), button ->
            this.minecraft.setScreen(new PresetScreen(this))
        ).bounds(column1, y, 310, 20).build());
        y += 24;

        this.addRenderableWidget(Button.builder(Component.translatable("button.just_sybau.disable_preset"), button -> {
            ConfigManager.get().unblockAll();
            ConfigManager.save();
            refreshToggleButtons();
        }).bounds(column1, y, 310, 20).build());
        y += 24;

        openMenuShortcutButton = this.addRenderableWidget(Button.builder(openMenuShortcutText(), button -> {
            // The label switches to the waiting text until applyShortcut clears the mode.
            captureMode = KeyCaptureMode.OPEN_MENU;
            refreshShortcutButtons();
        }).bounds(column1, y, 150, 20).build());

        clearChatShortcutButton = this.addRenderableWidget(Button.builder(clearChatShortcutText(), button -> {
            captureMode = KeyCaptureMode.CLEAR_CHAT;
            refreshShortcutButtons();
        }).bounds(column2, y, 150, 20).build());
        y += 28;

        this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> onClose())
                .bounds(this.width / 2 - 100, y, 200, 20)
                .build());
    }

    private void addToggle(int x, int y, ChatCategory category) {
        Button button = Button.builder(buttonMessage(category), pressed -> {
            FilterConfig config = ConfigManager.get();
            config.setBlocked(category, !config.isBlocked(category));
            ConfigManager.save();
            pressed.setMessage(buttonMessage(category));
        }).bounds(x, y, 150, 20).build();
        this.addRenderableWidget(button);
        this.toggleButtons.add(button);
    }

    /**
     * The label describes visibility: a blocked category shows the off state, an unblocked one
     * shows on.
     */
    private Component buttonMessage(ChatCategory category) {
        MutableComponent state = ConfigManager.get().isBlocked(category)
                ? Component.translatable("option.just_sybau.state.off")
                : Component.translatable("option.just_sybau.state.on");
        return Component.translatable(category.translationKey()).append(": ").append(state);
    }

    private Component openMenuShortcutText() {
        return Component.translatable("option.just_sybau.shortcut.open_menu")
                .append(": ")
                .append(shortcutDisplay(JustSybauClient.getOpenMenuKey(), KeyCaptureMode.OPEN_MENU));
    }

    private Component clearChatShortcutText() {
        return Component.translatable("option.just_sybau.shortcut.clear_chat")
                .append(": ")
                .append(shortcutDisplay(JustSybauClient.getClearChatKey(), KeyCaptureMode.CLEAR_CHAT));
    }

    /**
     * While this shortcut is being captured, the waiting text takes precedence over the current
     * binding; an unbound mapping shows the none label.
     */
    private Component shortcutDisplay(KeyMapping keyMapping, KeyCaptureMode mode) {
        if (captureMode == mode) {
            return Component.translatable("option.just_sybau.shortcut.waiting");
        }
        if (keyMapping.isUnbound()) {
            return Component.translatable("option.just_sybau.shortcut.none");
        }
        return keyMapping.getTranslatedKeyMessage();
    }

    private void refreshShortcutButtons() {
        if (openMenuShortcutButton != null) {
            openMenuShortcutButton.setMessage(openMenuShortcutText());
        }
        if (clearChatShortcutButton != null) {
            clearChatShortcutButton.setMessage(clearChatShortcutText());
        }
    }

    /**
     * Package-private so PresetScreen can relabel these toggles. The loop stops at the shorter of
     * the button list and the category list.
     */
    void refreshToggleButtons() {
        ChatCategory[] categories = ChatCategory.values();
        for (int i = 0; i < this.toggleButtons.size() && i < categories.length; i++) {
            this.toggleButtons.get(i).setMessage(buttonMessage(categories[i]));
        }
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Outside capture mode, keys behave normally, including Escape closing the screen through
        // onClose.
        if (captureMode == KeyCaptureMode.NONE) {
            return super.keyPressed(event);
        }
        // Escape unbinds the shortcut
        InputConstants.Key key;
        if (event.key() == GLFW.GLFW_KEY_ESCAPE) {
            key = InputConstants.UNKNOWN;
        } else {
            key = InputConstants.Type.KEYSYM.getOrCreate(event.key());
        }
        applyShortcut(key);
        // Returning true consumes the key, so the default screen handling never sees it.
        return true;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (captureMode == KeyCaptureMode.NONE) {
            return super.mouseClicked(event, doubleClick);
        }
        // During capture, any mouse button, including a left click on a widget, becomes the
        // binding, and the click does not press that widget.
        applyShortcut(InputConstants.Type.MOUSE.getOrCreate(event.button()));
        return true;
    }

    private void applyShortcut(InputConstants.Key key) {
        if (captureMode == KeyCaptureMode.OPEN_MENU) {
            JustSybauClient.getOpenMenuKey().setKey(key);
        } else if (captureMode == KeyCaptureMode.CLEAR_CHAT) {
            JustSybauClient.getClearChatKey().setKey(key);
        }
        // Capture ends before the labels are rebuilt, so shortcutDisplay shows the new binding
        // instead of the waiting text.
        captureMode = KeyCaptureMode.NONE;
        JustSybauClient.persistKeyMappings();
        refreshShortcutButtons();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(this.font, this.title, this.width / 2, 15, 0xFFFFFFFF);
    }

    @Override
    public void onClose() {
        // minecraft stays null until the screen has been initialised. The parent is null when the
        // screen was opened from the chat command.
        if (this.minecraft != null) {
            this.minecraft.setScreen(this.parent);
        }
    }
}
