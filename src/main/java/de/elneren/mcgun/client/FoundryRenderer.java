/*
 * Draws what a foundry holds on its deck. While it works, a stream of metal pours down, and for
 * cast molds the metal fills the cavities and cools. extractRenderState classifies the held item
 * and derives stream, fill and heat stage from visual progress. It resolves the hole and fill
 * models by named keys built from the item's registry path. submit stacks the floor, hole walls
 * and fill, then stretches the stream from whichever surface is on top up to the nozzle, and draws
 * nothing when no item is held.
 */
package de.elneren.mcgun.client;

import com.mojang.blaze3d.vertex.PoseStack;

import de.elneren.mcgun.block.custom.machines.MachinesBlock;
import de.elneren.mcgun.block.entity.custom.machines.foundry.FoundryBlockEntity;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class FoundryRenderer implements BlockEntityRenderer<FoundryBlockEntity, FoundryRenderer.State> {

    /**
     * Progress thresholds: the pour runs until 0.55, the fill is hot until 0.65 and warm until
     * 0.80, and the fill vanishes at 0.95.
     */
    private static final float POUR_END = 0.55f;
    private static final float HOT_END = 0.65f;
    private static final float WARM_END = 0.80f;
    private static final float CAST_END = 0.95f;

    // The stream's top (spout height) and the mold's spot on the deck.
    private static final float NOZZLE_Y = 10f;
    private static final float MOLD_X = 8f;
    private static final float MOLD_Z = 6.5f;
    private static final float MOLD_SCALE = 0.4f;
    /**
     * Deck level in pixels. The floor is centered half its thickness above it, and the hole layer
     * at +0.45 with thickness 0.7 starts at 4.36, the floor's top.
     */
    private static final float FLOOR_Y = 4.26f;
    private static final float FLOOR_THICK = 0.1f;
    private static final float HOLES_THICK = 0.7f;

    /**
     * Fill height in pixels when fill is 1.
     */
    private static final float FILL_MAX = 0.68f;
    // Cavity bottom of a cast mold — where the stream ends while it is empty.
    private static final float HOLES_Y = 4.36f;

    /**
     * Packed light at maximum block and sky level, so the hot fill is lit fully regardless of its
     * surroundings.
     */
    private static final int FULL_BRIGHT = 0xF000F0;

    private final ItemModelResolver itemModelResolver;

    public FoundryRenderer(BlockEntityRendererProvider.Context context) {
        this.itemModelResolver = context.itemModelResolver();
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(FoundryBlockEntity entity, State state, float partialTicks, Vec3 cameraPosition, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(entity, state, partialTicks, cameraPosition, breakProgress);

        state.facing = entity.getBlockState().getValue(MachinesBlock.FACING);

        ItemStack mold = entity.getMold();
        state.hasMold = !mold.isEmpty();
        // The key is read even for an empty stack, but it is only used when cast is true, which
        // requires a mold.
        Identifier key = BuiltInRegistries.ITEM.getKey(mold.getItem());
        // A held item counts as a cast mold when its id is in the mcgun namespace and its path
        // contains "mold"; that path also names its hole and fill parts.
        state.cast = state.hasMold && "mcgun".equals(key.getNamespace()) && key.getPath().contains("mold");
        if (state.hasMold) {
            this.itemModelResolver.updateForTopItem(state.mold, mold, ItemDisplayContext.NONE, entity.level(), entity, 0);
        }
        if (state.cast) {
            // The key "holes:" plus the item path gives each mold its own hole model.
            MachineRenderUtil.resolvePart(this.itemModelResolver, state.holes, "holes:" + key.getPath(), entity.level(), entity);
        }

        float progress = entity.getVisualProgress(partialTicks);
        boolean working = state.hasMold && progress > 0f;
        // The stream shows only during the pour and only while a mold is held.
        state.stream = working && progress < POUR_END;
        // Only cast molds fill: rising during the pour, then full until the cast is done.
        state.fill = working && state.cast
                ? (progress < POUR_END ? progress / POUR_END : progress < CAST_END ? 1f : 0f)
                : 0f;
        // hot ignores whether the foundry is working; it only matters when fill is above 0.
        state.hot = progress < HOT_END;
        if (state.fill > 0f) {
            // Progress 0.7 is past HOT_END but below WARM_END, so the fill_warm model is used.
            String stage = state.hot ? "fill_hot:" : progress < WARM_END ? "fill_warm:" : "fill_cold:";
            MachineRenderUtil.resolvePart(this.itemModelResolver, state.fillModel, stage + key.getPath(), entity.level(), entity);
        }
        if (state.stream) {
            MachineRenderUtil.resolvePart(this.itemModelResolver, state.streamModel, MachineRenderUtil.STREAM, entity.level(), entity);
        }
    }

    @Override
    public void submit(State state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState cameraRenderState) {
        // With no held item there is neither a mold nor a stream to draw.
        if (!state.hasMold) return;

        pose.pushPose();
        MachineRenderUtil.rotateToFacing(pose, state.facing);

        float top;
        if (state.cast) {
            // Mold floor, the hole walls above it, then the fill rising inside.
            MachineRenderUtil.submitFlat(state.mold, pose, collector, state.lightCoords, MOLD_X, FLOOR_Y + FLOOR_THICK / 2f, MOLD_Z, MOLD_SCALE, FLOOR_THICK);
            MachineRenderUtil.submitFlat(state.holes, pose, collector, state.lightCoords, MOLD_X, FLOOR_Y + 0.45f, MOLD_Z, MOLD_SCALE, HOLES_THICK);
            // While the mold is empty the stream lands on the cavity bottom; it rises with the
            // fill.
            top = HOLES_Y;
            if (state.fill > 0f) {
                // Fill 0.5 gives a height of 0.34, centered at 4.36 + 0.01 + 0.17 = 4.54, which
                // moves the top to 4.71.
                float height = FILL_MAX * state.fill;
                MachineRenderUtil.submitFlat(state.fillModel, pose, collector, state.hot ? FULL_BRIGHT : state.lightCoords, MOLD_X, HOLES_Y + 0.01f + height / 2f, MOLD_Z, MOLD_SCALE, height);
                top += 0.01f + height;
            }
        } else {
            // Any other item lies flat on the deck.
            MachineRenderUtil.submitFlat(state.mold, pose, collector, state.lightCoords, MOLD_X, 4.35f, MOLD_Z, MOLD_SCALE);
            // Top surface of the flat item, where the stream lands.
            top = 4.55f;
        }

        if (state.stream) {
            pose.pushPose();
            // 0.40625 blocks is 6.5 pixels, the mold's z, so the stream starts at the mold center;
            // with top 4.36 it is then stretched over 5.64 pixels.
            pose.translate(0.5f, top / 16f, 0.40625f);
            // Stretch the stream from the surface up to the nozzle.
            pose.scale(1f, (NOZZLE_Y - top) / 16f, 1f);
            MachineRenderUtil.submitPart(state.streamModel, pose, collector, state.lightCoords);
            pose.popPose();
        }

        pose.popPose();
    }

    public static final class State extends BlockEntityRenderState {
        Direction facing = Direction.NORTH;
        boolean hasMold;
        boolean cast;
        boolean stream;
        boolean hot;
        /**
         * Fill fraction from 0 to 1, nonzero only for a working cast mold before CAST_END.
         */
        float fill;
        final ItemStackRenderState mold = new ItemStackRenderState();
        final ItemStackRenderState holes = new ItemStackRenderState();
        final ItemStackRenderState fillModel = new ItemStackRenderState();
        final ItemStackRenderState streamModel = new ItemStackRenderState();
    }
}
