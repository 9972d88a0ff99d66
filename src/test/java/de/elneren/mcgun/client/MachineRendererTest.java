/*
 * Places three iron machines with input stacks and advances the host a set number of ticks. It
 * then reads what the block entity render dispatcher submits for each machine's block entity on
 * the client level. Each submitted item becomes a short label: its registry path, a part's first
 * string key, or part followed by its first float as a whole number, so a frame compares as a list
 * of strings. Tick counts add up across the test, so each check depends on how far every machine
 * has got. Sounds are checked in the client level's record of played sounds at each machine's
 * block column.
 */
package de.elneren.mcgun.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.block.entity.custom.machines.MachineBlockEntity;
import de.elneren.mcgun.item.ModItems;
import de.elneren.mcgun.sound.ModSounds;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.level.ItemLike;
import net.neoforged.fml.start.NeoForgeHost;

import org.junit.jupiter.api.Test;

/** The machine renderers run on the client's copy of a working machine; the client plays its work sound. */
class MachineRendererTest {
    private static final NeoForgeHost HOST = ClientTests.HOST;

    /**
     * Inputs are set in slot order 0, 1, 2 on the block entity in the player's level, while
     * rendering reads HOST.client.level, so the test ticks before it renders.
     */
    private static BlockPos working(ItemLike machine, int dx, ItemStack... inputs) {
        // The machines stand in a row four blocks toward negative z, spaced by dx.
        BlockPos pos = ClientTests.place(machine, dx, -4);
        MachineBlockEntity entity = (MachineBlockEntity) HOST.player.level().getBlockEntity(pos);
        for (int i = 0; i < inputs.length; i++) entity.setItem(i, inputs[i]);
        return pos;
    }

    private static List<SubmitNodeStorage.ItemSubmit> render(BlockPos pos) {
        BlockEntityRenderDispatcher dispatcher = HOST.client.getBlockEntityRenderDispatcher();
        // The render state is extracted from the client's copy of the block entity at partial tick
        // 0.
        BlockEntityRenderState state = dispatcher.tryExtractRenderState(HOST.client.level.getBlockEntity(pos), 0, null);
        SubmitNodeStorage out = new SubmitNodeStorage();
        // A fresh storage per call collects only this one block entity's submitted items.
        dispatcher.submit(state, new PoseStack(), out, new CameraRenderState());
        return out.items();
    }

    /** What the renderer submits for the client's block entity: item ids, and machine parts by their model key. */
    private static List<String> submitted(BlockPos pos) {
        return render(pos).stream().map(s -> {
            CustomModelData part = s.item().get(DataComponents.CUSTOM_MODEL_DATA);
            // Items with no custom model data are labelled by registry path, for example
            // gunpowder.
            if (part == null) return BuiltInRegistries.ITEM.getKey(s.item().getItem()).getPath();
            // A part with strings uses its first string, such as holes:mold_9mm; otherwise its
            // first float is cut to an int, so 4.0 becomes part 4.
            return part.strings().isEmpty() ? "part " + part.floats().getFirst().intValue() : part.strings().getFirst();
        }).toList();
    }

    private static boolean played(BlockPos pos, SoundEvent sound) {
        // Sounds match by event and by block column: x and z are floored, y is ignored, so a sound
        // at x 10.5 still matches block x 10.
        return HOST.client.level.getPlayedSounds().stream()
                .anyMatch(s -> s.sound() == sound && (int) Math.floor(s.x()) == pos.getX() && (int) Math.floor(s.z()) == pos.getZ());
    }

    @Test
    void renderersFollowTheMachinesItemsAndProgress() {
        // Raw iron, coal and the 9mm mold fill the foundry's slots 0 to 2 in that order.
        BlockPos foundry = working(ModBlocks.IRON_FOUNDRY, -3, new ItemStack(Items.RAW_IRON, 4), new ItemStack(Items.COAL, 2),
                new ItemStack(ModItems.MOLD_9MM.get()));
        BlockPos fabricator = working(ModBlocks.IRON_FABRICATOR, 0, new ItemStack(Items.GUNPOWDER, 2));
        BlockPos assembler = working(ModBlocks.IRON_ASSEMBLER, 3, new ItemStack(ModItems.CASING_9MM.get()),
                new ItemStack(ModItems.AMMO_FILLING.get()), new ItemStack(ModItems.PACKAGING.get()));
        // Four ticks get all three machines working, so each renders its in-progress state.
        HOST.tick(4);
        // Pouring: the mold, its holes, the hot fill rising and the stream (part 4).
        assertEquals(List.of("mold_9mm", "holes:mold_9mm", "fill_hot:mold_9mm", "part 4"), submitted(foundry));
        // The input lies on the jig; two iron arms (0) with working tools (3).
        assertEquals(List.of("gunpowder", "part 0", "part 3", "part 0", "part 3"), submitted(fabricator));
        // The casing rides the belt under the iron press (8).
        assertEquals(List.of("casing_9mm", "part 8"), submitted(assembler));
        // m32 is the z translation in the casing's pose matrix, kept to show later that the belt
        // carries the item forward.
        float casingZ = render(assembler).getFirst().pose().m32();

        HOST.tick(12); // the round takes 25 ticks
        // At 16 ticks in total the finished round, ammo9mm, has replaced the casing under the
        // press.
        assertEquals(List.of("ammo9mm", "part 8"), submitted(assembler));
        // The round has moved on along the belt.
        assertTrue(render(assembler).getFirst().pose().m32() > casingZ);
        HOST.tick(14); // the filling takes 50 ticks
        // At 30 ticks in total the fabricator's first submitted item is the finished filling.
        assertTrue(submitted(fabricator).getFirst().equals("ammo_filling"));
        HOST.tick(14);
        // At 44 ticks in total the foundry is no longer pouring, so neither the hot fill nor the
        // stream part is submitted.
        List<String> cooled = submitted(foundry);
        assertFalse(cooled.contains("part 4") || cooled.contains("fill_hot:mold_9mm"), cooled::toString);

        // Each machine's own working sound was played on the client at that machine's block
        // column.
        assertTrue(played(foundry, ModSounds.FOUNDRY_WORKING.get()));
        assertTrue(played(fabricator, ModSounds.FABRICATOR_WORKING.get()));
        assertTrue(played(assembler, ModSounds.ASSEMBLER_WORKING.get()));
    }
}
