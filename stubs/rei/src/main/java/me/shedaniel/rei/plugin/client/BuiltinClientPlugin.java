// Stand-in for REI's me.shedaniel.rei.plugin.client.BuiltinClientPlugin: written for this project from what mcgun calls.
package me.shedaniel.rei.plugin.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.UnaryOperator;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.display.DisplaySerializer;
import me.shedaniel.rei.api.common.display.basic.BasicDisplay;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.runtime.ReiRuntime;

import net.minecraft.network.chat.Component;

/** REI's own plugin; other plugins add information pages through it. */
public final class BuiltinClientPlugin {
    public static final CategoryIdentifier<Information> INFORMATION = CategoryIdentifier.of("minecraft", "plugins/information");
    private static final BuiltinClientPlugin INSTANCE = new BuiltinClientPlugin();

    public static BuiltinClientPlugin getInstance() {
        return INSTANCE;
    }

    /** Adds an information page for the stacks, titled name, with the lines the builder adds. */
    public void registerInformation(EntryIngredient stacks, Component name, UnaryOperator<List<Component>> lines) {
        ReiRuntime.displays.add(new Information(stacks, name, lines.apply(new ArrayList<>())));
    }

    public static final class Information extends BasicDisplay {
        public final Component name;
        public final List<Component> lines;

        Information(EntryIngredient stacks, Component name, List<Component> lines) {
            super(List.of(stacks), List.of(), Optional.empty());
            this.name = name;
            this.lines = lines;
        }

        @Override
        public CategoryIdentifier<?> getCategoryIdentifier() {
            return INFORMATION;
        }

        @Override
        public DisplaySerializer<? extends Display> getSerializer() {
            return null;
        }
    }
}
