/*
 * Draws an assembler's belt item and its press from a per-frame snapshot. extractRenderState reads
 * the block entity's facing, visual progress, casing and display stacks. It reduces them to an
 * item position, a press depth and two resolved models held in State, and submit only reads that
 * State. The cycle has three phases: the casing slides from Z_START to Z_PRESS, the press dips
 * once while the item waits at Z_PRESS, and the item then slides on to Z_END. The press model
 * depends on whether the entity is the steel variant.
 */
package de.elneren.mcgun.client;

import com.mojang.blaze3d.vertex.PoseStack;

import de.elneren.mcgun.block.custom.machines.MachinesBlock;
import de.elneren.mcgun.block.entity.custom.machines.assembler.AssemblerBlockEntity;
import de.elneren.mcgun.block.entity.custom.machines.assembler.SteelAssemblerBlockEntity;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class AssemblerRenderer implements BlockEntityRenderer<AssemblerBlockEntity, AssemblerRenderer.State> {

    /**
     * Progress fractions that split the cycle: below 0.40 the item travels to the press, from 0.40
     * to 0.60 the press strokes, and above 0.60 the item leaves.
     */
    private static final float TO_PRESS = 0.40f;
    private static final float PRESS_END = 0.60f;

    /**
     * Item positions along the belt in model pixels (1/16 block), before rotation to the facing.
     */
    private static final float Z_START = 2;
    private static final float Z_PRESS = 8;
    private static final float Z_END = 14;

    // Belt surface / the press' resting (up) height.
    private static final float BELT_Y = 6.6f;
    private static final float PRESS_UP_Y = 9.5f;
    /**
     * Pixels the press drops at full stroke: at press 1 it sits at 9.5 - 3 = 6.5.
     */
    private static final float PRESS_STROKE = 3f;

    private final ItemModelResolver itemModelResolver;

    public AssemblerRenderer(BlockEntityRendererProvider.Context context) {
        this.itemModelResolver = context.itemModelResolver();
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(AssemblerBlockEntity entity, State state, float partialTicks, Vec3 cameraPosition, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(entity, state, partialTicks, cameraPosition, breakProgress);

        state.facing = entity.getBlockState().getValue(MachinesBlock.FACING);

        float progress = entity.getVisualProgress(partialTicks);
        ItemStack casing = entity.getCasing();
        ItemStack ammo = entity.getDisplay();

        ItemStack shown;
        // State objects are reused, so this is reset every frame; only the press branch sets it
        // above zero.
        state.press = 0f;
        if (progress <= 0f) {
            shown = casing;
            state.itemZ = Z_START;
        } else if (progress < TO_PRESS) {
            shown = casing;
            // Progress 0.2 gives a fraction of 0.5, so the item sits at z 5, halfway between 2 and
            // 8.
            state.itemZ = Mth.lerp(progress / TO_PRESS, Z_START, Z_PRESS);
        } else if (progress < PRESS_END) {
            float p = (progress - TO_PRESS) / (PRESS_END - TO_PRESS);
            // Sine over 0..PI takes the press down and back up once, bottoming out at p = 0.5,
            // which is progress 0.5.
            state.press = Mth.sin(p * Mth.PI);
            // The item swaps from casing to finished ammo at the bottom of the stroke; with no
            // display stack the casing stays shown.
            shown = (p < 0.5f || ammo.isEmpty()) ? casing : ammo;
            state.itemZ = Z_PRESS;
        } else {
            shown = ammo.isEmpty() ? casing : ammo;
            // Progress 0.8 gives (0.8 - 0.6) / 0.4 = 0.5, so the item sits at z 11.
            state.itemZ = Mth.lerp((progress - PRESS_END) / (1f - PRESS_END), Z_PRESS, Z_END);
        }
        state.hasItem = !shown.isEmpty();
        // When nothing is shown the item state is not refreshed and may hold an old model, so
        // submit must check hasItem first.
        if (state.hasItem) this.itemModelResolver.updateForTopItem(state.item, shown, ItemDisplayContext.NONE, entity.level(), entity, 0);

        boolean steel = entity instanceof SteelAssemblerBlockEntity;
        MachineRenderUtil.resolvePart(this.itemModelResolver, state.pressModel, steel ? MachineRenderUtil.PRESS_STEEL : MachineRenderUtil.PRESS_IRON, entity.level(), entity);
    }

    @Override
    public void submit(State state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState cameraRenderState) {
        pose.pushPose();
        MachineRenderUtil.rotateToFacing(pose, state.facing);

        if (state.hasItem) {
            MachineRenderUtil.submitFlat(state.item, pose, collector, state.lightCoords, 8f, BELT_Y, state.itemZ, 0.38f);
        }

        pose.pushPose();
        // Centers the press horizontally in the block and lowers it by the stroke, converting
        // pixels to block units.
        pose.translate(0.5f, (PRESS_UP_Y - PRESS_STROKE * state.press) / 16f, 0.5f);
        MachineRenderUtil.submitPart(state.pressModel, pose, collector, state.lightCoords);
        pose.popPose();

        pose.popPose();
    }

    public static final class State extends BlockEntityRenderState {
        Direction facing = Direction.NORTH;
        boolean hasItem;
        float itemZ;
        float press;
        final ItemStackRenderState item = new ItemStackRenderState();
        final ItemStackRenderState pressModel = new ItemStackRenderState();
    }
}
