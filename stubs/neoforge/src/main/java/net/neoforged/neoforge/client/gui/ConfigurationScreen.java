// Stand-in for NeoForge's net.neoforged.neoforge.client.gui.ConfigurationScreen: written for this project from what mcgun calls.
package net.neoforged.neoforge.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/** Read-only list of a mod's registered configs: one heading per file, then "path = value" lines. */
public class ConfigurationScreen extends Screen {
    private static final int LINE = 10;
    private final ModContainer mod;
    private final Screen parent;
    private final List<String> lines = new ArrayList<>();

    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.translatable(mod.getModId() + ".configuration.title"));
        this.mod = mod;
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Builds plain text lines only, one heading per config file and one line per value;
        // NeoForge's screen instead offers widgets to edit each value, while this stub shows no
        // controls and changes nothing.
        lines.clear();
        for (ModConfig.Type type : ModConfig.Type.values()) {
            for (ModConfig config : ConfigTracker.INSTANCE.getConfigs(type)) {
                if (!config.getModId().equals(mod.getModId())) continue;
                lines.add(config.getFileName());
                ModConfigSpec spec = config.getSpec();
                for (ModConfigSpec.ConfigValue<?> value : spec.getValues()) {
                    Object shown = spec.isLoaded() ? value.get() : value.getDefault();
                    lines.add("  " + String.join(".", value.getPath()) + " = " + shown);
                }
            }
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.text(font, title, 8, 8, 0xFFFFFFFF, false);
        for (int i = 0; i < lines.size(); i++) {
            graphics.text(font, lines.get(i), 8, 8 + (i + 2) * LINE, 0xFFE0E0E0, false);
        }
    }

    /** Goes back to the screen it was opened from. */
    @Override
    public void onClose() {
        Minecraft.getInstance().setScreen(parent);
    }
}
