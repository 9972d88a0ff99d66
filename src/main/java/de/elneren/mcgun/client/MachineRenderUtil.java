package de.elneren.mcgun.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import de.elneren.mcgun.item.ModItems;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.level.Level;

/**
 * Shared special-render geometry: every moving machine part renders through
 * {@link ItemStackRenderState} from machine part itemstacks whose custom model
 * data selects the part.
 */
final class MachineRenderUtil {

    private MachineRenderUtil() {
    }

    // machine_part table indices — custom_model_data floats select these entries.
    static final int ARM_IRON = 0;
    static final int ARM_STEEL = 1;
    static final int TOOL = 2;
    static final int TOOL_ON = 3;
    static final int STREAM = 4;
    static final int FILL_HOT = 5;
    static final int FILL_WARM = 6;
    static final int FILL_COLD = 7;
    static final int PRESS_IRON = 8;
    static final int PRESS_STEEL = 9;

    /**
     * The array size must stay above the highest part index, which is 9.
     */
    private static final ItemStack[] PARTS = new ItemStack[10];
    /**
     * These stacks are shared by every renderer and must not be modified.
     */
    private static final Map<String, ItemStack> NAMED_PARTS = new HashMap<>();

    /**
     * Lazily built part stacks, cached per index. Requires item registration,
     * so it is only called from render code.
     */
    static ItemStack part(int index) {
        if (PARTS[index] == null) {
            ItemStack stack = new ItemStack(ModItems.MACHINE_PART.get());
            // The part index is the only float in the custom model data.
            stack.set(DataComponents.CUSTOM_MODEL_DATA,
                    new CustomModelData(List.of((float) index), List.of(), List.of(), List.of()));
            PARTS[index] = stack;
        }
        return PARTS[index];
    }

    static void resolvePart(ItemModelResolver resolver, ItemStackRenderState state, int index, Level level, ItemOwner owner) {
        resolver.updateForTopItem(state, part(index), ItemDisplayContext.NONE, level, owner, 0);
    }

    /**
     * A part selected by a string key in its custom model data; the stacks are
     * cached per key.
     */
    static void resolvePart(ItemModelResolver resolver, ItemStackRenderState state, String key, Level level, ItemOwner owner) {
        ItemStack stack = NAMED_PARTS.computeIfAbsent(key, k -> {
            ItemStack s = new ItemStack(ModItems.MACHINE_PART.get());
            // The key is the only string in the custom model data.
            s.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(List.of(), List.of(), List.of(k), List.of()));
            return s;
        });
        resolver.updateForTopItem(state, stack, ItemDisplayContext.NONE, level, owner, 0);
    }

    /** Rotate the render transform from the default (north) facing into {@code facing}. */
    static void rotateToFacing(PoseStack pose, Direction facing) {
        // NORTH, UP and DOWN all keep the default orientation.
        int yRot = switch (facing) {
            case EAST -> 90;
            case SOUTH -> 180;
            case WEST -> 270;
            default -> 0;
        };
        // Rotating about the block centre keeps the model inside its own cell.
        pose.translate(0.5f, 0f, 0.5f);
        // The angle is negated because a positive Y rotation turns counter-clockwise seen from
        // above, while north, east, south and west run clockwise.
        pose.mulPose(Axis.YP.rotationDegrees(-yRot));
        pose.translate(-0.5f, 0f, -0.5f);
    }

    /** Submit a machine part at its authored model coordinates (model space +0.5 block). */
    static void submitPart(ItemStackRenderState part, PoseStack pose, SubmitNodeCollector collector, int light) {
        pose.pushPose();
        pose.translate(0f, 0.5f, 0f);
        part.submit(pose, collector, light, OverlayTexture.NO_OVERLAY, 0);
        pose.popPose();
    }

    /**
     * Submit an item rendered flat in the machine's top plane.
     */
    static void submitFlat(ItemStackRenderState item, PoseStack pose, SubmitNodeCollector collector, int light, float x, float y, float z, float scale) {
        submitFlat(item, pose, collector, light, x, y, z, scale, scale);
    }

    /** Flat footprint with a separate depth scale. */
    static void submitFlat(ItemStackRenderState item, PoseStack pose, SubmitNodeCollector collector, int light, float x, float y, float z, float scale, float thickness) {
        pose.pushPose();
        // x, y and z are in sixteenths of a block.
        pose.translate(x / 16f, y / 16f, z / 16f);
        // flat items are modeled in the XY plane; lay them flat and turn them around
        pose.mulPose(Axis.XP.rotationDegrees(-90));
        pose.mulPose(Axis.ZP.rotationDegrees(180));
        // The rotations above map the model's Z axis to the vertical, so thickness sets the item's
        // height and scale sets its footprint.
        pose.scale(scale, scale, thickness);
        item.submit(pose, collector, light, OverlayTexture.NO_OVERLAY, 0);
        pose.popPose();
    }
}
