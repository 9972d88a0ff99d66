// Stand-in for Minecraft's net.minecraft.world.level.block.BaseEntityBlock: written for this project from what mcgun calls.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

/** The base of blocks with a block entity. */
public abstract class BaseEntityBlock extends Block implements EntityBlock {
    protected BaseEntityBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected abstract MapCodec<? extends BaseEntityBlock> codec();
}
