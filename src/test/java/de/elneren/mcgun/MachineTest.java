/*
 * Tests the mod's machines in the shared host world: two-block placement and breaking, menus on
 * server and client, fuel-driven recipes, face-based automation, saving and client sync, and
 * recipe-transfer buttons. place puts each machine 10 blocks further east than the previous one,
 * using the static nextX counter, so every machine in the run stands apart from the others. fill
 * then puts stacks into consecutive slots starting at 0. The tests use these slot layouts: forge 0
 * input, 1 fuel, 2 output; foundry 0 input, 1 fuel, 2 mold, 3 output; fabricator 0 to 3 inputs, 4
 * output; assembler 0 casing, 1 filling, 2 packaging, 3 output. They read data index 0 as work
 * progress.
 */
package de.elneren.mcgun;

import static de.elneren.mcgun.TestWorld.HOST;
import static de.elneren.mcgun.TestWorld.LEVEL;
import static de.elneren.mcgun.TestWorld.PLAYER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.block.custom.machines.MachinesBlock;
import de.elneren.mcgun.block.entity.custom.machines.MachineBlockEntity;
import de.elneren.mcgun.item.ModItems;
import de.elneren.mcgun.menu.custom.machines.MachineRecipeTransfer;
import de.elneren.mcgun.menu.custom.machines.MachinesMenu;
import de.elneren.mcgun.menu.custom.machines.assembler.IronAssemblerMenu;
import de.elneren.mcgun.menu.custom.machines.forge.IronForgeMenu;
import de.elneren.mcgun.menu.custom.machines.forge.IronForgeScreen;
import de.elneren.mcgun.registry.BlockEntry;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.junit.jupiter.api.Test;

/** Issue 4: the machines on the NeoForge start, with the mod's generated recipes and the vanilla blasting ones. */
class MachineTest {
    /**
     * Incremented by 10 before each use, so the first machine stands at x 6010, the next at 6020,
     * and so on. Tests that place a machine directly advance it the same way.
     */
    private static int nextX = 6000;

    /** Dev places the machine on stone as a player would, standing north of it; the lower half's block entity. */
    private static MachineBlockEntity place(BlockEntry<?> machine) {
        // pos is the lower half; the machine item is used on the top of the stone below it.
        BlockPos pos = new BlockPos(nextX += 10, 64, 0);
        TestWorld.place(pos.below(), Blocks.STONE.defaultBlockState());
        TestWorld.useOn(new ItemStack(machine.get()), pos.below(), Direction.UP);
        // The lower half holds the MachineBlockEntity, so the cast is made at pos and not at
        // pos.above().
        return (MachineBlockEntity) LEVEL.getBlockEntity(pos);
    }

    /**
     * Slot i receives slots[i], so the order of the varargs must match the machine's slot layout.
     */
    private static MachineBlockEntity fill(BlockEntry<?> machine, ItemStack... slots) {
        MachineBlockEntity be = place(machine);
        for (int i = 0; i < slots.length; i++) be.setItem(i, slots[i]);
        return be;
    }

    /**
     * LIT is read from the lower half's state, where the block entity is.
     */
    private static boolean lit(MachineBlockEntity be) {
        return LEVEL.getBlockState(be.getBlockPos()).getValue(MachinesBlock.LIT);
    }

    /**
     * Sums item-entity counts by registry id within 2 blocks of pos. Each entity is discarded once
     * counted, so a later call near the same spot does not count it again. Map equality ignores
     * order, so the TreeMap compares equal to a Map.of.
     */
    private static Map<String, Integer> dropsAround(BlockPos pos) {
        Map<String, Integer> drops = new TreeMap<>();
        for (ItemEntity e : LEVEL.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(2))) {
            drops.merge(BuiltInRegistries.ITEM.getKey(e.getItem().getItem()).toString(), e.getItem().getCount(), Integer::sum);
            e.discard();
        }
        return drops;
    }

    @Test
    void tallMachinesArePlacedAndBrokenAsOne() {
        MachineBlockEntity forge = fill(ModBlocks.IRON_FORGE, new ItemStack(Items.RAW_IRON, 5));
        BlockPos pos = forge.getBlockPos();
        // The player stands north of the machine, so it faces NORTH, towards the player.
        assertEquals(Direction.NORTH, LEVEL.getBlockState(pos).getValue(MachinesBlock.FACING));
        assertTrue(MachinesBlock.isUpper(LEVEL.getBlockState(pos.above())));
        PLAYER.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
        // Breaking the upper half with a pickaxe removes both halves. The drops are the machine
        // itself plus its contents, here the 5 raw iron.
        PLAYER.gameMode.destroyBlock(pos.above());
        assertTrue(LEVEL.getBlockState(pos).isAir() && LEVEL.getBlockState(pos.above()).isAir());
        assertEquals(Map.of("mcgun:iron_forge", 1, "minecraft:raw_iron", 5), dropsAround(pos));

        BlockPos low = new BlockPos(nextX += 10, 64, 0);
        TestWorld.place(low.below(), Blocks.STONE.defaultBlockState());
        // Stone in the spot for the upper half leaves no room for a tall machine.
        TestWorld.place(low.above(), Blocks.STONE.defaultBlockState());
        TestWorld.useOn(new ItemStack(ModBlocks.STEEL_FOUNDRY.get()), low.below(), Direction.UP);
        // Placement fails as a whole, so the lower spot stays air as well.
        assertTrue(LEVEL.getBlockState(low).isAir());
    }

    @Test
    void useOpensTheMenuAndShiftClickSortsStacks() {
        MachineBlockEntity forge = place(ModBlocks.IRON_FORGE);
        // Slots 9 and 10 are the first slots of the main inventory after the hotbar; clearing
        // first keeps leftovers from earlier tests out of the counts.
        PLAYER.getInventory().clearContent();
        PLAYER.getInventory().setItem(9, new ItemStack(ModItems.COKE.get(), 10));
        PLAYER.getInventory().setItem(10, new ItemStack(Items.RAW_IRON, 3));
        // An empty-handed use on the upper half opens the lower half's menu.
        TestWorld.useOn(ItemStack.EMPTY, forge.getBlockPos().above(), Direction.NORTH);
        IronForgeMenu menu = assertInstanceOf(IronForgeMenu.class, PLAYER.containerMenu);
        assertSame(forge, menu.blockEntity);
        // The client side gets its own IronForgeMenu, bound to a block entity from the client
        // level at the same position, and the screen shown is built on that menu.
        MachinesMenu client = assertInstanceOf(IronForgeMenu.class, Minecraft.getInstance().player.containerMenu);
        assertEquals(forge.getBlockPos(), client.blockEntity.getBlockPos());
        assertTrue(client.blockEntity.getLevel().isClientSide());
        assertSame(client, assertInstanceOf(IronForgeScreen.class, Minecraft.getInstance().screen).getMenu());
        // The two quick-moves leave the coke in fuel slot 1 and the raw iron in input slot 0, each
        // sorted to its slot by kind.
        menu.quickMoveStack(PLAYER, 0);
        menu.quickMoveStack(PLAYER, 1);
        assertEquals(10, forge.getItem(1).getCount());
        assertEquals(3, forge.getItem(0).getCount());

        MachineBlockEntity assembler = place(ModBlocks.IRON_ASSEMBLER);
        PLAYER.getInventory().setItem(9, new ItemStack(ModItems.PACKAGING.get(), 4));
        PLAYER.getInventory().setItem(10, new ItemStack(Items.STONE, 4));
        TestWorld.useOn(ItemStack.EMPTY, assembler.getBlockPos(), Direction.NORTH);
        IronAssemblerMenu assemblerMenu = assertInstanceOf(IronAssemblerMenu.class, PLAYER.containerMenu);
        // Packaging goes to slot 2. Stone fits no assembler slot, so it stays in player slot 10
        // and the casing and filling slots stay empty.
        assemblerMenu.quickMoveStack(PLAYER, 0);
        assemblerMenu.quickMoveStack(PLAYER, 1);
        assertEquals(4, assembler.getItem(2).getCount());
        assertTrue(assembler.getItem(0).isEmpty() && assembler.getItem(1).isEmpty());
        assertEquals(4, PLAYER.getInventory().getItem(10).getCount());
    }

    @Test
    void forgeBurnsFuelForItsRecipesAndBlasting() {
        MachineBlockEntity forge = fill(ModBlocks.IRON_FORGE, new ItemStack(Items.IRON_INGOT), new ItemStack(Items.COAL));
        HOST.tick(5);
        // steel_ingot_from_forge is hot: coal is not lit for it
        assertFalse(lit(forge));
        // The coal is not burned while the only matching recipe needs heat it cannot give.
        assertEquals(1, forge.getItem(1).getCount());
        forge.setItem(1, new ItemStack(ModItems.COKE.get()));
        HOST.tick(1);
        assertTrue(lit(forge) && LEVEL.getBlockState(forge.getBlockPos()).getValue(MachinesBlock.HOT));
        // Index 3 holds coke's burn value of 3200 divided by FUEL_BURN_DIVISOR; for example, a
        // divisor of 4 gives 800.
        assertEquals(3200 / Config.FUEL_BURN_DIVISOR.getAsInt(), forge.data.get(3));
        // Together with the tick above, the work runs 100 ticks.
        HOST.tick(99);
        assertTrue(forge.getItem(2).is(ModItems.STEEL_INGOT.get()));
        // raw iron blasts in half its time, twice the output while coke burns
        forge.setItem(2, ItemStack.EMPTY);
        forge.setItem(0, new ItemStack(Items.RAW_IRON));
        HOST.tick(50);
        // One raw iron yields two ingots after 50 ticks.
        assertEquals(2, forge.getItem(2).getCount());
        assertTrue(forge.getItem(2).is(Items.IRON_INGOT));
        // a full output stops it
        forge.setItem(0, new ItemStack(Items.RAW_IRON));
        forge.setItem(2, new ItemStack(Items.IRON_INGOT, 64));
        HOST.tick(5);
        // With 64 ingots already in the output, progress stays at 0.
        assertEquals(0, forge.data.get(0));

        // a stick burns out before the work is done, and the progress decays
        MachineBlockEntity steel = fill(ModBlocks.STEEL_FORGE, new ItemStack(Items.RAW_IRON), new ItemStack(Items.STICK));
        HOST.tick(1);
        // After one tick with a stick as fuel, index 1 reads 25.
        assertEquals(25, steel.data.get(1));
        HOST.tick(11);
        assertTrue(steel.data.get(0) > 0);
        HOST.tick(10);
        // With the fuel gone, progress that had been made falls back to 0 within 10 ticks and the
        // forge goes dark.
        assertEquals(0, steel.data.get(0));
        assertFalse(lit(steel));
    }

    @Test
    void foundryCastsCasingsAndKeepsTheMold() {
        MachineBlockEntity foundry = fill(ModBlocks.IRON_FOUNDRY, new ItemStack(Items.COPPER_NUGGET, 8),
                new ItemStack(Items.COAL), new ItemStack(ModItems.MOLD_9MM.get()));
        HOST.tick(100);
        // 8 copper nuggets give 16 casings within 100 ticks; the mold stays in slot 2.
        assertEquals(16, foundry.getItem(3).getCount());
        assertTrue(foundry.getItem(3).is(ModItems.CASING_9MM.get()));
        assertTrue(foundry.getItem(2).is(ModItems.MOLD_9MM.get()));
        // iron casings need coke
        foundry.setItem(0, new ItemStack(Items.IRON_NUGGET, 4));
        foundry.setItem(3, ItemStack.EMPTY);
        HOST.tick(200);
        // Without coke, 200 ticks produce no iron casings.
        assertTrue(foundry.getItem(3).isEmpty());
        foundry.setItem(1, new ItemStack(ModItems.COKE.get()));
        HOST.tick(100);
        // Once coke is in fuel slot 1, 4 iron nuggets give 16 casings within 100 ticks.
        assertEquals(16, foundry.getItem(3).getCount());
    }

    @Test
    void fabricatorCraftsCopiesAndRepairs() {
        MachineBlockEntity fabricator = fill(ModBlocks.IRON_FABRICATOR, new ItemStack(ModItems.IRON_ROD.get(), 4),
                new ItemStack(Items.SAND, 4), new ItemStack(Items.GRAVEL, 4), new ItemStack(Items.WATER_BUCKET));
        HOST.tick(200);
        assertEquals(8, fabricator.getItem(4).getCount());
        assertTrue(fabricator.getItem(4).is(ModBlocks.WET_REINFORCED_CONCRETE.get().asItem()));
        // The water bucket's contents are used and an empty bucket is left in slot 3.
        assertTrue(fabricator.getItem(3).is(Items.BUCKET));

        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        // A damaged sword with a custom name and Sharpness 2, used to check that the upgrade
        // carries these over.
        sword.setDamageValue(125);
        sword.set(DataComponents.CUSTOM_NAME, Component.literal("Old"));
        Holder<Enchantment> sharpness = LEVEL.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(Enchantments.SHARPNESS.identifier()).orElseThrow();
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        enchantments.set(sharpness, 2);
        sword.set(DataComponents.ENCHANTMENTS, enchantments.toImmutable());
        MachineBlockEntity steel = fill(ModBlocks.STEEL_FABRICATOR, sword,
                new ItemStack(ModItems.STEEL_INTERNAL.get(), 2), new ItemStack(ModItems.STEEL_ROD.get(), 2));
        HOST.tick(400);
        ItemStack made = steel.getItem(4);
        assertTrue(made.is(ModItems.STEEL_SWORD.get()));
        assertEquals("Old", made.getHoverName().getString());
        assertEquals(2, made.getEnchantments().getLevel(sharpness));
        // Damage is scaled by the ratio of the two max durabilities and rounded; if the steel
        // sword's max were twice the iron one's, 125 would become 250.
        assertEquals(Math.round(125F * made.getMaxDamage() / Items.IRON_SWORD.components().get(DataComponents.MAX_DAMAGE)), made.getDamageValue());

        // Slot 4 is emptied before made is reused as the repair input, so the same stack is not in
        // two slots.
        steel.setItem(4, ItemStack.EMPTY);
        int max = made.getMaxDamage();
        // Leaves the sword with 1 durability left, so the repair cannot overshoot to zero damage.
        made.setDamageValue(max - 1);
        steel.setItem(0, made);
        steel.setItem(1, new ItemStack(ModItems.STEEL_INGOT.get()));
        HOST.tick(Config.machineTime(Config.FABRICATOR_REPAIR_TIME.getAsInt(), true));
        assertTrue(steel.getItem(0).isEmpty() && steel.getItem(1).isEmpty());
        // One ingot repairs REPAIR_INGOT percent of max durability, rounded up; for example, max
        // 1000 at 25 takes damage from 999 to 749.
        assertEquals(max - 1 - (int) Math.ceil(max * Config.REPAIR_INGOT.get() / 100), steel.getItem(4).getDamageValue());
    }

    @Test
    void assemblerPacksRoundsAndTakesOnlyItsKinds() {
        MachineBlockEntity assembler = place(ModBlocks.IRON_ASSEMBLER);
        // Each assembler input slot accepts only its own kind: filling is refused in the casing
        // slot, and a casing in the filling slot.
        assertFalse(assembler.canPlaceItem(0, new ItemStack(ModItems.AMMO_FILLING.get())));
        assertFalse(assembler.canPlaceItem(1, new ItemStack(ModItems.CASING_9MM.get())));
        assembler.setItem(0, new ItemStack(ModItems.CASING_9MM.get()));
        assembler.setItem(1, new ItemStack(ModItems.AMMO_FILLING.get()));
        assembler.setItem(2, new ItemStack(ModItems.PACKAGING.get()));
        HOST.tick(25);
        // The output is an item from the pointblank namespace, looked up by id in the item
        // registry.
        assertEquals(BuiltInRegistries.ITEM.getValue(Identifier.parse("pointblank:ammo9mm")), assembler.getItem(3).getItem());
    }

    @Test
    void ironMachinesDoNotRunSteelRecipes() {
        // Both forges get 2 coal as input and coke as fuel.
        MachineBlockEntity iron = fill(ModBlocks.IRON_FORGE, new ItemStack(Items.COAL, 2), new ItemStack(ModItems.COKE.get()));
        MachineBlockEntity steel = fill(ModBlocks.STEEL_FORGE, new ItemStack(Items.COAL, 2), new ItemStack(ModItems.COKE.get()));
        HOST.tick(50);
        assertTrue(iron.getItem(2).isEmpty());
        assertFalse(lit(iron));
        // Only the steel forge turns coal into coke; the iron forge neither lights nor outputs.
        assertTrue(steel.getItem(2).is(ModItems.COKE.get()));
    }

    /**
     * Opens a root transaction, tries to insert the whole stack and commits, returning the count
     * accepted. Closing the transaction without the commit would roll the insert back.
     */
    private static int insert(ResourceHandler<ItemResource> handler, ItemStack stack) {
        try (Transaction tx = Transaction.open(null)) {
            int done = handler.insert(ItemResource.of(stack), stack.getCount(), tx);
            tx.commit();
            return done;
        }
    }

    @Test
    void automationReachesSlotsByFace() {
        MachineBlockEntity forge = place(ModBlocks.IRON_FORGE);
        BlockPos pos = forge.getBlockPos();
        // the upper half answers for the lower one
        assertEquals(3, insert(Capabilities.Item.BLOCK.getCapability(LEVEL, pos.above(), null, null, Direction.UP), new ItemStack(Items.RAW_IRON, 3)));
        // The side face reaches fuel slot 1.
        assertEquals(4, insert(Capabilities.Item.BLOCK.getCapability(LEVEL, pos, null, null, Direction.EAST), new ItemStack(Items.COAL, 4)));
        // The bottom face refuses insertion.
        assertEquals(0, insert(Capabilities.Item.BLOCK.getCapability(LEVEL, pos, null, null, Direction.DOWN), new ItemStack(Items.IRON_INGOT)));
        assertEquals(3, forge.getItem(0).getCount());
        assertEquals(4, forge.getItem(1).getCount());
        forge.setItem(2, new ItemStack(Items.IRON_INGOT, 2));
        ResourceHandler<ItemResource> bottom = Capabilities.Item.BLOCK.getCapability(LEVEL, pos, null, null, Direction.DOWN);
        try (Transaction tx = Transaction.open(null)) {
            // Extraction from the bottom takes what the output slot holds: 2 of the 5 asked for.
            assertEquals(2, bottom.extract(ItemResource.of(new ItemStack(Items.IRON_INGOT)), 5, tx));
            tx.commit();
        }
        assertTrue(forge.getItem(2).isEmpty());
        // Two blocks up there is no machine, so no handler is returned.
        assertNull(Capabilities.Item.BLOCK.getCapability(LEVEL, pos.above(2), null, null, Direction.UP));
    }

    @Test
    void savedMachinesKeepTheirStateAndTheClientGetsProgress() {
        MachineBlockEntity fabricator = fill(ModBlocks.IRON_FABRICATOR, new ItemStack(Items.IRON_INGOT, 2),
                new ItemStack(ModItems.STEEL_NUGGET.get(), 4));
        // After 30 ticks, progress reads 30, one per tick.
        HOST.tick(30);
        var saved = fabricator.saveWithoutMetadata(LEVEL.registryAccess());
        // A fresh block entity of the same type, at the same position and state, receives the
        // saved tag.
        BlockEntity loaded = fabricator.getType().create(fabricator.getBlockPos(), fabricator.getBlockState());
        loaded.loadWithComponents(saved);
        MachineBlockEntity copy = (MachineBlockEntity) loaded;
        assertEquals(30, copy.data.get(0));
        assertEquals(2, copy.getItem(0).getCount());
        // The display item is the output of the recipe in progress, and it survives saving.
        assertTrue(copy.getDisplay().is(ModItems.IRON_INTERNAL.get()));
        // The block entity in the client's level shows progress and the display item, so both are
        // synced to the client.
        MachineBlockEntity client = (MachineBlockEntity) Minecraft.getInstance().level.getBlockEntity(fabricator.getBlockPos());
        assertTrue(client.data.get(0) > 0);
        assertTrue(client.getDisplay().is(ModItems.IRON_INTERNAL.get()));
    }

    @Test
    void transferClickFillsTheInputs() {
        MachineBlockEntity fabricator = place(ModBlocks.IRON_FABRICATOR);
        PLAYER.getInventory().clearContent();
        PLAYER.getInventory().setItem(9, new ItemStack(Items.IRON_INGOT, 10));
        PLAYER.getInventory().setItem(10, new ItemStack(ModItems.STEEL_NUGGET.get(), 30));
        TestWorld.useOn(ItemStack.EMPTY, fabricator.getBlockPos(), Direction.NORTH);
        Identifier recipe = Identifier.parse("mcgun:iron_internal_from_fabricator");
        // The false button moves the inputs for one craft: 2 ingots and 4 nuggets.
        assertTrue(PLAYER.containerMenu.clickMenuButton(PLAYER, MachineRecipeTransfer.buttonId(recipe, false)));
        assertEquals(2, fabricator.getItem(0).getCount());
        assertEquals(4, fabricator.getItem(1).getCount());
        // The true button fills as many crafts as the inventory allows. 10 ingots make 5 crafts,
        // and 5 × 4 = 20 nuggets, so 10 of the 30 nuggets stay with the player.
        assertTrue(PLAYER.containerMenu.clickMenuButton(PLAYER, MachineRecipeTransfer.buttonId(recipe, true)));
        assertEquals(10, fabricator.getItem(0).getCount());
        assertEquals(20, fabricator.getItem(1).getCount());
        assertEquals(10, PLAYER.getInventory().countItem(ModItems.STEEL_NUGGET.get()));
    }
}
