// Stand-in for NeoForge's net.neoforged.neoforge.event.EventHooks: written for this project from what mcgun calls.
package net.neoforged.neoforge.event;

import java.util.Map;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoneycombItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.jspecify.annotations.Nullable;

/** NeoForge's hooks into the game's logic. */
public final class EventHooks {
    private EventHooks() {
    }

    /**
     * The state a tool ability turns a block into: the vanilla result (strip keeps the axis, scrape
     * steps copper back, wax off, flatten, douse), which listeners of BlockToolModificationEvent
     * may change; null when nothing changes or the event was cancelled.
     */
    public static @Nullable BlockState onToolUse(BlockState original, UseOnContext context, ItemAbility ability, boolean simulate) {
        BlockEvent.BlockToolModificationEvent event = new BlockEvent.BlockToolModificationEvent(original, context, ability, simulate,
                vanilla(original, ability));
        NeoForge.EVENT_BUS.post(event);
        return event.isCanceled() ? null : event.getFinalState();
    }

    private static @Nullable BlockState vanilla(BlockState state, ItemAbility ability) {
        if (ability == ItemAbilities.AXE_STRIP) {
            Block stripped = Tables.strippables().get(state.getBlock());
            if (stripped == null) return null;
            BlockState result = stripped.defaultBlockState();
            return state.hasProperty(RotatedPillarBlock.AXIS) && result.hasProperty(RotatedPillarBlock.AXIS)
                    ? result.setValue(RotatedPillarBlock.AXIS, state.getValue(RotatedPillarBlock.AXIS)) : result;
        }
        if (ability == ItemAbilities.AXE_SCRAPE) return WeatheringCopper.getPrevious(state).orElse(null);
        if (ability == ItemAbilities.AXE_WAX_OFF) {
            Block unwaxed = HoneycombItem.WAX_OFF_BY_BLOCK.get().get(state.getBlock());
            return unwaxed == null ? null : unwaxed.withPropertiesOf(state);
        }
        if (ability == ItemAbilities.SHOVEL_FLATTEN) return Tables.flattenables().get(state.getBlock());
        if (ability == ItemAbilities.SHOVEL_DOUSE) return CampfireBlock.isLitCampfire(state) ? state.setValue(CampfireBlock.LIT, false) : null;
        return null;
    }

    /** Reads the vanilla tool tables, which the tools keep protected. */
    private static final class Tables extends AxeItem {
        private Tables(ToolMaterial material, Properties properties) {
            super(material, 0, 0, properties);
        }

        static Map<Block, Block> strippables() {
            return STRIPPABLES;
        }

        static Map<Block, BlockState> flattenables() {
            return Shovel.flattenables();
        }

        private static final class Shovel extends ShovelItem {
            private Shovel(ToolMaterial material, Properties properties) {
                super(material, 0, 0, properties);
            }

            static Map<Block, BlockState> flattenables() {
                return FLATTENABLES;
            }
        }
    }
}
