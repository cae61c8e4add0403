/*
 * Lists each preset slot of the shared config as a row with a name field and save, load and delete
 * buttons, plus a one-line summary of what that preset hides. Every edit writes straight to the
 * config and saves it, and renaming saves on each keystroke. Load and delete are enabled only for
 * slots holding a saved preset; refreshActionButtons re-evaluates this after every change. Closing
 * returns to the parent and, when that parent is a FilterScreen, relabels its toggles.
 */
package just.sybau.net.client.ui;

import java.util.ArrayList;
import java.util.List;

import just.sybau.net.client.chat.ChatCategory;
import just.sybau.net.client.config.ConfigManager;
import just.sybau.net.client.config.FilterConfig;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.FormattedCharSequence;

public final class PresetScreen extends Screen {
    /**
     * Each row has a 16-pixel summary line above 20-pixel widgets, plus an 8-pixel gap: 16 + 20 +
     * 8 = 44.
     */
    private static final int ROW_HEIGHT = 44;

    private final Screen parent;
    private final List<Button> loadButtons = new ArrayList<>();
    private final List<Button> deleteButtons = new ArrayList<>();

    public PresetScreen(Screen parent) {
        super(Component.translatable("screen.just_sybau.presets_title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        this.loadButtons.clear();
        this.deleteButtons.clear();

        // Rows span 360 pixels, centred on the screen. The 132-wide name box is followed by
        // buttons of 68, 68 and 74 at offsets 138, 212 and 286, with 6-pixel gaps, ending at leftX
        // + 360.
        int leftX = this.width / 2 - 180;
        int y = 42;
        FilterConfig config = ConfigManager.get();

        for (int index = 0; index < config.presetCount(); index++) {
            // This is an effectively final copy, so each row's lambdas capture their own slot
            // instead of the loop variable.
            final int slot = index;

            EditBox nameBox = this.addRenderableWidget(new EditBox(this.font, leftX, y + 16, 132, 20,
                    Component.translatable("screen.just_sybau.preset_name")));
            nameBox.setMaxLength(24);
            nameBox.setValue(config.preset(slot).name);
            // The responder is attached after the initial value is set, so filling the box does
            // not trigger a save.
            nameBox.setResponder(value -> {
                ConfigManager.get().preset(slot).name = value;
                ConfigManager.save();
            });

            this.addRenderableWidget(Button.builder(Component.translatable("button.just_sybau.save_current"), button -> {
                ConfigManager.get().savePreset(slot);
                ConfigManager.save();
                refreshActionButtons();
            }).bounds(leftX + 138, y + 16, 68, 20).build());

            Button loadButton = this.addRenderableWidget(Button.builder(loadButtonText(slot), button -> {
                // loadPreset reports whether anything was loaded; on false, nothing is saved or
                // refreshed.
                if (ConfigManager.get().loadPreset(slot)) {
                    ConfigManager.save();
                    refreshActionButtons();
                }
            }).bounds(leftX + 212, y + 16, 68, 20).build());
            this.loadButtons.add(loadButton);

            Button deleteButton = this.addRenderableWidget(Button.builder(Component.translatable("button.just_sybau.delete_preset"), button -> {
                ConfigManager.get().deletePreset(slot);
                ConfigManager.save();
                refreshActionButtons();
            }).bounds(leftX + 286, y + 16, 74, 20).build());
            this.deleteButtons.add(deleteButton);

            y += ROW_HEIGHT;
        }

        this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> onClose())
                .bounds(this.width / 2 - 100, this.height - 28, 200, 20)
                .build());
        // Buttons are built active, so the initial enabled states have to be applied here.
        refreshActionButtons();
    }

    private Component loadButtonText(int index) {
        if (!ConfigManager.get().preset(index).saved) {
            return Component.translatable("button.just_sybau.load_empty");
        }
        return Component.translatable("button.just_sybau.load_preset");
    }

    private void refreshActionButtons() {
        // The indexes line up because loadButtons and deleteButtons get one entry per slot, in the
        // same loop order.
        for (int index = 0; index < this.loadButtons.size(); index++) {
            FilterConfig.Preset preset = ConfigManager.get().preset(index);
            Button loadButton = this.loadButtons.get(index);
            loadButton.active = preset.saved;
            loadButton.setMessage(loadButtonText(index));
            this.deleteButtons.get(index).active = preset.saved;
        }
    }

    private FormattedCharSequence presetSummary(FilterConfig.Preset preset) {
        if (!preset.saved) {
            return Component.translatable("screen.just_sybau.preset_empty").getVisualOrderText();
        }

        List<String> entries = new ArrayList<>();
        addHidden(entries, preset.blockCommandOutput, ChatCategory.COMMAND_OUTPUT);
        addHidden(entries, preset.blockPrivateMessages, ChatCategory.PRIVATE_MESSAGES);
        addHidden(entries, preset.blockUserChat, ChatCategory.USER_CHAT);
        addHidden(entries, preset.blockJoinLeave, ChatCategory.JOIN_LEAVE);
        addHidden(entries, preset.blockDeathKill, ChatCategory.DEATH_KILL);
        addHidden(entries, preset.blockCommandBlockOutput, ChatCategory.COMMAND_BLOCK_OUTPUT);

        MutableComponent text = entries.isEmpty()
                ? Component.translatable("screen.just_sybau.preset_hidden_none")
                : Component.translatable("screen.just_sybau.preset_hidden", String.join(", ", entries));
        // The text is wrapped at 354 pixels and only the first line is kept, so a long list of
        // hidden categories is cut off instead of running into the row's widgets. An empty split
        // yields an empty line.
        List<FormattedCharSequence> lines = this.font.split(text, 354);
        return lines.isEmpty() ? Component.empty().getVisualOrderText() : lines.get(0);
    }

    private void addHidden(List<String> entries, boolean blocked, ChatCategory category) {
        if (blocked) {
            // getString resolves the translation immediately, so the joined list is plain text.
            entries.add(Component.translatable(category.translationKey()).getString());
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(this.font, this.title, this.width / 2, 15, 0xFFFFFFFF);
        FilterConfig config = ConfigManager.get();
        // Each summary sits in the free line above its row's widgets, which start 16 lower.
        for (int index = 0; index < config.presetCount(); index++) {
            // Rows start at y 42, so each summary sits 4 pixels below its row's top and 3 pixels
            // right of the name box. It is rebuilt every frame from the current config, so saves
            // and loads show up without any refresh.
            graphics.drawString(this.font, presetSummary(config.preset(index)), this.width / 2 - 177, 46 + index * ROW_HEIGHT, 0xFFA0A0A0);
        }
    }

    @Override
    public void onClose() {
        if (this.minecraft != null) {
            // Carries any preset load back into the parent's toggle labels before the parent is
            // shown again.
            if (this.parent instanceof FilterScreen filterScreen) {
                filterScreen.refreshToggleButtons();
            }
            this.minecraft.setScreen(this.parent);
        }
    }
}
