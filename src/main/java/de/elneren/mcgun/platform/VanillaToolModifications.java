/*
 * Computes the block state a vanilla axe or shovel action would give, returning null where the
 * action does not apply. Each ToolModification case reads its own vanilla source: the strippable
 * map, the copper weathering chain, the wax-off map, the flattenable map, or the campfire lit
 * property. The nested subclasses exist only to reach the protected axe and shovel tables.
 */
package de.elneren.mcgun.platform;

import java.util.Map;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoneycombItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/** Backs {@link IPlatformHelper#toolModifiedState} with the vanilla axe/shovel tables. */
public final class VanillaToolModifications {
    private VanillaToolModifications() {}

    public static @Nullable BlockState modify(BlockState state, IPlatformHelper.ToolModification modification) {
        return switch (modification) {
            case AXE_STRIP -> {
                Block stripped = AxeTable.get().get(state.getBlock());
                if (stripped == null) yield null;
                BlockState result = stripped.defaultBlockState();
                // Keeps the log's orientation, so a log lying along X strips to a stripped log
                // along X; the axis is copied only when both states have it.
                if (state.hasProperty(RotatedPillarBlock.AXIS) && result.hasProperty(RotatedPillarBlock.AXIS)) {
                    result = result.setValue(RotatedPillarBlock.AXIS, state.getValue(RotatedPillarBlock.AXIS));
                }
                yield result;
            }
            // Steps copper back one oxidation stage; copper with no earlier stage gives an empty
            // Optional and so null.
            case AXE_SCRAPE -> WeatheringCopper.getPrevious(state).orElse(null);
            case AXE_WAX_OFF -> {
                Block unwaxed = HoneycombItem.WAX_OFF_BY_BLOCK.get().get(state.getBlock());
                // withPropertiesOf carries over the properties both blocks share, such as stair
                // facing or slab type.
                yield unwaxed == null ? null : unwaxed.withPropertiesOf(state);
            }
            // The table holds a fixed target state, so none of the original block's properties are
            // carried over; blocks not in it give null.
            case SHOVEL_FLATTEN -> ShovelTable.get().get(state.getBlock());
            // Only a lit campfire is doused; an unlit one or any other block gives null.
            case SHOVEL_DOUSE -> CampfireBlock.isLitCampfire(state) ? state.setValue(CampfireBlock.LIT, false) : null;
        };
    }

    /** Subclass access gives us the protected in-world tables; instances are never used. */
    private static final class AxeTable extends AxeItem {
        /**
         * Present only to satisfy the superclass constructor; nothing in the class calls it.
         */
        private AxeTable(ToolMaterial material, Item.Properties properties) {
            super(material, 0.0F, 0.0F, properties);
        }

        static Map<Block, Block> get() {
            return AxeItem.STRIPPABLES;
        }
    }

    private static final class ShovelTable extends ShovelItem {
        private ShovelTable(ToolMaterial material, Item.Properties properties) {
            super(material, 0.0F, 0.0F, properties);
        }

        static Map<Block, BlockState> get() {
            return ShovelItem.FLATTENABLES;
        }
    }
}
