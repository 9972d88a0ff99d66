// Stand-in for Minecraft's net.minecraft.world.item.component.Tool: written for this project from what mcgun calls.
package net.minecraft.world.item.component;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Mining rules of a tool: blocks it cannot harvest, blocks it mines fast, and its speed. */
public record Tool(TagKey<Block> incorrectBlocks, TagKey<Block> mineable, float speed, int damagePerBlock) {
    public boolean isCorrectForDrops(BlockState state) {
        return !state.is(incorrectBlocks) && state.is(mineable);
    }
}
