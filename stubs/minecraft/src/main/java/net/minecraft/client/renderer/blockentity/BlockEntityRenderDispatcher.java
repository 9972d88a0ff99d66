// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher: written for this project from what mcgun calls.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/** Runs the registered renderers: extracts a block entity's render state, then submits it. */
public class BlockEntityRenderDispatcher {
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> renderers;

    public BlockEntityRenderDispatcher(BlockEntityRendererProvider.Context context) {
        this.renderers = BlockEntityRenderers.createEntityRenderers(context);
    }

    /** The render state of a block entity for this frame, or null when its type has no renderer. */
    public <E extends BlockEntity, S extends BlockEntityRenderState> @Nullable S tryExtractRenderState(
            E blockEntity, float partialTick, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer<E, S> renderer = (BlockEntityRenderer<E, S>) renderers.get(blockEntity.getType());
        if (renderer == null) return null;
        S state = renderer.createRenderState();
        renderer.extractRenderState(blockEntity, state, partialTick, Vec3.ZERO, breakProgress);
        return state;
    }

    public <S extends BlockEntityRenderState> void submit(S state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {
        ((BlockEntityRenderer<?, S>) renderers.get(state.blockEntityType)).submit(state, pose, collector, camera);
    }
}
