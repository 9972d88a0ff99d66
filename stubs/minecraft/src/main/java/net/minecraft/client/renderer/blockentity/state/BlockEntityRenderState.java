// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState: written for this project from what mcgun calls.
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.jspecify.annotations.Nullable;

/** What a block entity renderer reads in one frame; renderers extend it with their own fields. */
public class BlockEntityRenderState {
    /** Full block and sky light, packed; the stand-in's levels have no light engine. */
    private static final int FULL_BRIGHT = 0xF000F0;

    public @Nullable BlockEntityType<?> blockEntityType;
    public int lightCoords;

    public static void extractBase(BlockEntity entity, BlockEntityRenderState state) {
        state.blockEntityType = entity.getType();
        state.lightCoords = FULL_BRIGHT;
    }
}
