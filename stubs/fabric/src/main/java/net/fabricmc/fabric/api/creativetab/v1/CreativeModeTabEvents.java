// Stand-in for Fabric API's net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents: written for this project from what mcgun calls.
package net.fabricmc.fabric.api.creativetab.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.world.item.CreativeModeTab;

public final class CreativeModeTabEvents {
    /** Posted for every tab after its contents are built; listeners change the output's lists. */
    public static final Event<ModifyOutputAll> MODIFY_OUTPUT_ALL = EventFactory.createArrayBacked(ModifyOutputAll.class,
            listeners -> (context, output) -> {
                for (ModifyOutputAll listener : listeners) {
                    listener.modifyOutput(context, output);
                }
            });

    private CreativeModeTabEvents() {}

    @FunctionalInterface
    public interface ModifyOutputAll {
        void modifyOutput(CreativeModeTab.ItemDisplayParameters context, FabricCreativeModeTabOutput output);
    }
}
