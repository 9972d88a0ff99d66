// Stand-in for Minecraft's net.minecraft.world.level.block.WeatheringCopper: written for this project from what mcgun calls.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Optional;

import net.minecraft.world.level.block.state.BlockState;

/** Copper that weathers; scraping steps it back one stage. */
public interface WeatheringCopper {
    static Map<Block, Block> previousByBlock() {
        return Map.of(Blocks.EXPOSED_COPPER, Blocks.COPPER_BLOCK, Blocks.WEATHERED_COPPER, Blocks.EXPOSED_COPPER,
                Blocks.OXIDIZED_COPPER, Blocks.WEATHERED_COPPER);
    }

    static Optional<BlockState> getPrevious(BlockState state) {
        return Optional.ofNullable(previousByBlock().get(state.getBlock())).map(b -> b.withPropertiesOf(state));
    }
}
