/*
 * Draws a fabricator's queued inputs or finished output on its jig, plus two animated tool arms.
 * extractRenderState does all the computing: it reads visual progress and game time and advances
 * animation fields stored on the block entity (armLastWorkTime, armAnimTime, armBlend, armContact)
 * so that motion carries over between frames. It then writes item models, arm sway and tip heights
 * into State, and submit only lays out what State holds. Because those fields advance by elapsed
 * time, each extractRenderState call changes the entity.
 */
package de.elneren.mcgun.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import de.elneren.mcgun.block.custom.machines.MachinesBlock;
import de.elneren.mcgun.block.entity.custom.machines.fabricator.FabricatorBlockEntity;
import de.elneren.mcgun.block.entity.custom.machines.fabricator.SteelFabricatorBlockEntity;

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

public class FabricatorRenderer implements BlockEntityRenderer<FabricatorBlockEntity, FabricatorRenderer.State> {

    /**
     * Progress fraction after which the finished display item replaces the inputs on the jig.
     */
    private static final float INPUT_END = 0.35f;
    /**
     * Entity slots 0 to 3 are read as inputs, matching the four INPUT_POS entries and the four
     * State.inputs.
     */
    private static final int INPUTS = 4;

    // Per Arm: x, upper-arm top y, z, resting yaw (toward the machine center).
    private static final float[][] ARMS = {
            { 3, 10, 12, -45 },
            { 13, 10, 12, 45 }
    };

    // Resting slot per queued input, two columns x two rows on the display.
    private static final float[][] INPUT_POS = {
            { 6.6f, 5.6f }, { 9.4f, 5.6f }, { 6.6f, 8.4f }, { 9.4f, 8.4f }
    };

    // Height the items lie at on the jig.
    private static final float JIG_Y = 9.55f;
    // The jig's top face — the resting depth for the arm tips.
    private static final float JIG_TOP = 9.5f;
    private static final float OUTPUT_SCALE = 0.42f;
    private static final float SINGLE_SCALE = 0.36f;
    private static final float INPUT_SCALE = 0.24f;

    /**
     * Tip heights in pixels: TIP_REST when the arms are idle, TIP_UP at the raised point of each
     * stroke.
     */
    private static final float TIP_REST = 11f;
    private static final float TIP_UP = 10.6f;

    // The arms keep moving this long after work stops, then rest.
    private static final float HOLD_TICKS = 10f;
    // Ticks over which the motion eases in and rests out.
    private static final float BLEND_TICKS = 10f;

    /**
     * Sine arguments are reduced modulo a full turn so they stay small as game time grows.
     */
    private static final double TWO_PI = Math.PI * 2;

    private final ItemModelResolver itemModelResolver;
    public FabricatorRenderer(BlockEntityRendererProvider.Context context) {
        this.itemModelResolver = context.itemModelResolver();
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(FabricatorBlockEntity entity, State state, float partialTicks, Vec3 cameraPosition, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(entity, state, partialTicks, cameraPosition, breakProgress);

        state.facing = entity.getBlockState().getValue(MachinesBlock.FACING);

        float progress = entity.getVisualProgress(partialTicks);
        state.working = progress > 0f;

        // Time in ticks including the partial tick; without a level it stays 0.
        double time = entity.getLevel() == null ? 0 : (double) entity.getLevel().getGameTime() + partialTicks;
        if (state.working) entity.armLastWorkTime = time;
        // Arms stay active for HOLD_TICKS after the last working frame; if work stops at time 100,
        // they stay active until 110.
        boolean active = time - entity.armLastWorkTime < HOLD_TICKS;
        // The frame delta is clamped to 0..2 ticks, so a first frame or a long gap cannot jump the
        // blend, and time running backwards gives 0.
        float dt = (float) Mth.clamp(time - entity.armAnimTime, 0, 2);
        entity.armAnimTime = time;
        // Blend moves by dt/BLEND_TICKS per frame, toward 1 while active and toward 0 otherwise,
        // so a full ease in or out takes 10 ticks.
        entity.armBlend = Mth.clamp(entity.armBlend + (active ? dt : -dt) / BLEND_TICKS, 0f, 1f);
        // Smoothstep 3b^2 - 2b^3: a linear blend of 0.5 stays 0.5, while 0.25 becomes 0.15625.
        float blend = entity.armBlend * entity.armBlend * (3f - 2f * entity.armBlend);

        // Reset every frame; non-empty inputs are packed from index 0, so empty slots leave no
        // gaps.
        state.inputCount = 0;
        // The output is shown only during work, past INPUT_END and with a display stack; in every
        // other case the inputs are shown.
        state.showOutput = state.working && progress >= INPUT_END && !entity.getDisplay().isEmpty();
        if (state.showOutput) {
            this.itemModelResolver.updateForTopItem(state.output, entity.getDisplay(), ItemDisplayContext.NONE, entity.level(), entity, 0);
        } else {
            for (int i = 0; i < INPUTS; i++) {
                ItemStack stack = entity.getStackInSlot(i);
                if (!stack.isEmpty()) {
                    this.itemModelResolver.updateForTopItem(state.inputs[state.inputCount++], stack, ItemDisplayContext.NONE, entity.level(), entity, 0);
                }
            }
        }

        boolean steel = entity instanceof SteelFabricatorBlockEntity;
        MachineRenderUtil.resolvePart(this.itemModelResolver, state.arm, steel ? MachineRenderUtil.ARM_STEEL : MachineRenderUtil.ARM_IRON, entity.level(), entity);
        MachineRenderUtil.resolvePart(this.itemModelResolver, state.tool, active ? MachineRenderUtil.TOOL_ON : MachineRenderUtil.TOOL, entity.level(), entity);
        for (int i = 0; i < ARMS.length; i++) {
            // An arm's contact height follows the item under it. With output or a single input,
            // both arms touch that item. With several inputs, arm 0 touches one only when there
            // are more than 2 inputs, and arm 1 only when there are more than 3; otherwise the arm
            // targets the bare jig.
            float scale = state.showOutput ? OUTPUT_SCALE : (state.inputCount == 1 ? SINGLE_SCALE : (state.inputCount > 2 + i ? INPUT_SCALE : 0f));
            // An item's top is JIG_Y plus half its scale; the output gives 9.55 + 0.21 = 9.76.
            float target = scale > 0f ? JIG_Y + scale / 2f : JIG_TOP;
            // A contact of 0 counts as unset and snaps straight to the target. Otherwise it eases
            // toward the target with weight dt * 0.3, which is at most 0.6 because dt is capped at
            // 2.
            entity.armContact[i] = entity.armContact[i] == 0f ? target : Mth.lerp(Math.min(1f, dt * 0.3f), entity.armContact[i], target);

            // A 2.1 radian offset keeps the two arms out of step.
            double phase = i * 2.1;
            // Sway is up to 6 degrees of yaw either way, scaled by blend down to 0 at rest.
            state.sway[i] = (float) Math.sin((time * 0.1) % TWO_PI + phase) * 6f * blend;
            // A sine at 0.35 rad per tick, stretched by 0.7, shifted by 0.5 and clamped to 0..1,
            // holds the tip fully down or fully up for part of each cycle.
            float down = Mth.clamp(0.5f + 0.7f * (float) Math.sin((time * 0.35) % TWO_PI + phase), 0f, 1f);
            // At blend 0 the tip sits at TIP_REST; at blend 1 it moves between TIP_UP when down is
            // 0 and the contact height when down is 1.
            state.tip[i] = Mth.lerp(blend, TIP_REST, Mth.lerp(down, TIP_UP, entity.armContact[i]));
        }
    }

    @Override
    public void submit(State state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState cameraRenderState) {
        pose.pushPose();
        MachineRenderUtil.rotateToFacing(pose, state.facing);

        if (state.showOutput) {
            MachineRenderUtil.submitFlat(state.output, pose, collector, state.lightCoords, 8f, JIG_Y, 7f, OUTPUT_SCALE);
        } else if (state.inputCount == 1) {
            MachineRenderUtil.submitFlat(state.inputs[0], pose, collector, state.lightCoords, 8f, JIG_Y, 7f, SINGLE_SCALE);
        } else for (int i = 0; i < state.inputCount; i++) {
            float[] at = INPUT_POS[i];
            MachineRenderUtil.submitFlat(state.inputs[i], pose, collector, state.lightCoords, at[0], JIG_Y + i * 0.01f, at[1], INPUT_SCALE);
        }

        for (int i = 0; i < ARMS.length; i++) {
            float[] arm = ARMS[i];
            pose.pushPose();
            pose.translate(arm[0] / 16f, arm[1] / 16f, arm[2] / 16f);
            // Yaw is the arm's resting angle plus this frame's sway.
            pose.mulPose(Axis.YP.rotationDegrees(arm[3] + state.sway[i]));
            MachineRenderUtil.submitPart(state.arm, pose, collector, state.lightCoords);
            // The tool sits 5/16 out along the arm, lowered to the tip height.
            pose.translate(0f, (state.tip[i] - arm[1]) / 16f, -5f / 16f);
            MachineRenderUtil.submitPart(state.tool, pose, collector, state.lightCoords);
            pose.popPose();
        }

        pose.popPose();
    }

    public static final class State extends BlockEntityRenderState {
        Direction facing = Direction.NORTH;
        boolean working;
        boolean showOutput;
        int inputCount;
        final float[] sway = new float[ARMS.length];
        final float[] tip = new float[ARMS.length];
        final ItemStackRenderState output = new ItemStackRenderState();
        /**
         * One state per input slot; extractRenderState fills these from index 0 using inputCount.
         */
        final ItemStackRenderState[] inputs = { new ItemStackRenderState(), new ItemStackRenderState(), new ItemStackRenderState(), new ItemStackRenderState() };
        final ItemStackRenderState arm = new ItemStackRenderState();
        final ItemStackRenderState tool = new ItemStackRenderState();
    }
}
