/*
 * Turns an inventory item into a once-per-second scan for tracked entities around a server player.
 * Each scan asks TrackerData which living entities within the configured radius are tracker
 * targets, stores them sorted by distance together with whether the holder is a target in a
 * scan-result component, and sets custom model data to 1 when anything is found, else 0. The
 * tooltip only renders that stored result, so it shows whatever the last server scan wrote.
 */
package de.elneren.mcgun.item.custom;

import de.elneren.mcgun.Config;
import de.elneren.mcgun.data.ModDataComponents;
import de.elneren.mcgun.tracker.TrackerData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.component.TooltipDisplay;

import org.jspecify.annotations.Nullable;

public class ScannerItem extends Item {

    public ScannerItem(Properties p) {
        super(p);
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity owner, @Nullable EquipmentSlot slot) {
        // Only player owners scan; for any other holder the stored result stays as it is.
        if (!(owner instanceof ServerPlayer player)) return;
        if (player.tickCount % 20 != 0) return; // once per second

        TrackerData data = TrackerData.get(level.getServer());
        double radius = Config.SCANNER_RADIUS.get();

        List<ModDataComponents.ScanEntry> nearby = new ArrayList<>();
        // The box query reaches the corners of a cube around the player, so the distance check
        // below trims it to a sphere; the holder is excluded here because its own status goes in
        // the self flag.
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(radius),
                candidate -> candidate != player && data.hasTarget(candidate.getUUID()))) {
            double dist = player.distanceTo(e);
            if (dist > radius) continue;
            // Distance is cut down to whole blocks, so 7.9 is stored as 7.
            nearby.add(new ModDataComponents.ScanEntry(e.getName().getString(), e instanceof Player, (int) dist));
        }
        nearby.sort(Comparator.comparingInt(ModDataComponents.ScanEntry::distance));

        ModDataComponents.ScanResult result = new ModDataComponents.ScanResult(data.hasTarget(player.getUUID()), nearby);
        // An unchanged scan leaves the component untouched instead of setting an equal value every
        // second.
        if (!result.equals(stack.get(ModDataComponents.SCAN_RESULT.get()))) {
            stack.set(ModDataComponents.SCAN_RESULT.get(), result);
        }

        boolean active = result.self() || !nearby.isEmpty();
        setModelState(stack, active ? 1 : 0);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, TooltipDisplay display, Consumer<Component> out, TooltipFlag flag) {
        ModDataComponents.ScanResult r = stack.get(ModDataComponents.SCAN_RESULT.get());
        // Before the first scan has run, the stack has no result and only the "none" line is
        // shown.
        if (r == null) {
            out.accept(Component.translatable("tooltip.mcgun.scanner.none"));
            return;
        }
        out.accept(Component.translatable(r.self() ? "tooltip.mcgun.scanner.self_yes" : "tooltip.mcgun.scanner.self_no"));
        out.accept(Component.translatable("tooltip.mcgun.scanner.nearby", r.entries().size()));
        if (Minecraft.getInstance().hasShiftDown()) {
            for (ModDataComponents.ScanEntry e : r.entries()) {
                out.accept(Component.translatable(e.player() ? "tooltip.mcgun.scanner.player" : "tooltip.mcgun.scanner.mob", e.name(), e.distance()));
            }
        } else {
            out.accept(Component.translatable("tooltip.mcgun.shift"));
        }
    }

    /**
     * Uses the same compare-before-set rule as the scan result, so the model data is written only
     * when the state flips.
     */
    private static void setModelState(ItemStack stack, int state) {
        CustomModelData cmd = new CustomModelData(List.of((float) state), List.of(), List.of(), List.of());
        if (!cmd.equals(stack.get(DataComponents.CUSTOM_MODEL_DATA))) {
            stack.set(DataComponents.CUSTOM_MODEL_DATA, cmd);
        }
    }
}
