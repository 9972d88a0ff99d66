/*
 * Tests the mod's NeoForge content as a player meets it in the shared test world. It covers the
 * creative tab contents, steel gear stats taken from the startup config, and the paxel's block
 * modifications. It also covers bottling an experience level, anvil repair with ingots,
 * bullet-damage reduction from full steel armour, concrete drying over ticks and coke's burn time.
 * LEVEL and PLAYER are shared across tests, so each test places its blocks at its own x
 * coordinates and resets any sneaking flag it sets.
 */
package de.elneren.mcgun;

import static de.elneren.mcgun.TestWorld.LEVEL;
import static de.elneren.mcgun.TestWorld.PLAYER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.item.ModItems;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.DataRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantable;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.junit.jupiter.api.Test;

/** Issue 3: the NeoForge content as a player meets it. */
class ContentTest {
    private static CreativeModeTab tab(String id) {
        // Looks up a creative tab by its registry id.
        return BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.parse(id));
    }

    @Test
    void creativeTabKeepsItsOrderAndHidesPointBlankParts() {
        // Only the first three entries are compared, so items listed after them do not affect this
        // check.
        List<Item> steel = tab("mcgun:steel_tab").getDisplayItems().stream().map(ItemStack::getItem).toList();
        assertEquals(List.of(ModItems.STEEL_INGOT.get(), ModItems.STEEL_NUGGET.get(), ModBlocks.STEEL_BLOCK.asItem()), steel.subList(0, 3));
        CreativeModeTab pointblank = tab("pointblank:items");
        // Both the tab's own list and its search list are checked, because hiding must hold in
        // each. Ammo stays visible while the gunmetal ingot and the workstation are hidden.
        for (List<ItemStack> list : List.of(pointblank.getDisplayItems(), pointblank.getSearchTabDisplayItems())) {
            List<String> ids = list.stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).toString()).toList();
            assertTrue(ids.contains("pointblank:ammo9mm"));
            assertFalse(ids.contains("pointblank:gunmetal_ingot") || ids.contains("pointblank:workstation"), ids.toString());
        }
    }

    @Test
    void steelGearCarriesTheStartupConfig() {
        ItemStack sword = new ItemStack(ModItems.STEEL_SWORD.get());
        assertEquals(StartupConfig.TOOL_DURABILITY.getAsInt(), sword.getMaxDamage());
        Zombie holder = new Zombie(EntityType.ZOMBIE, LEVEL);
        holder.setItemSlot(EquipmentSlot.MAINHAND, sword);
        // The expected attack damage adds the configured sword damage and tool bonus to 1, and the
        // tolerance absorbs float rounding.
        assertEquals(1 + StartupConfig.SWORD_DAMAGE.get() + StartupConfig.TOOL_ATTACK_BONUS.get(),
                holder.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
        holder.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.STEEL_CHESTPLATE.get()));
        assertEquals(StartupConfig.ARMOR_CHESTPLATE.getAsInt(), holder.getAttributeValue(Attributes.ARMOR), 1e-6);
        assertEquals(StartupConfig.ARMOR_TOUGHNESS.get(), holder.getAttributeValue(Attributes.ARMOR_TOUGHNESS), 1e-6);
        assertEquals(StartupConfig.ARMOR_KNOCKBACK.get(), holder.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE), 1e-6);
        // The chestplate's maximum damage is 16 times the configured armour durability value.
        assertEquals(16 * StartupConfig.ARMOR_DURABILITY.getAsInt(), new ItemStack(ModItems.STEEL_CHESTPLATE.get()).getMaxDamage());
        Enchantable enchantable = new ItemStack(ModItems.STEEL_HELMET.get()).get(DataComponents.ENCHANTABLE);
        assertEquals(StartupConfig.ARMOR_ENCHANTABILITY.getAsInt(), enchantable.value());
    }

    @Test
    void paxelStripsScrapesWaxesOffFlattensDousesAndLeavesTheRest() {
        // a listener that leaves the event's state as it is: the paxel falls back to the vanilla tables
        AtomicInteger posted = new AtomicInteger();
        // The listener only counts events and leaves their state alone, so the platform helper's
        // identity check falls back to the vanilla tables. The final posted > 0 check proves the
        // hook still ran.
        NeoForge.EVENT_BUS.addListener(BlockEvent.BlockToolModificationEvent.class, event -> posted.incrementAndGet());
        // Seven positions run east along one row starting at x 100, one block apart, so no test
        // block touches another.
        BlockPos log = new BlockPos(100, 64, 0), copper = log.east(), waxed = copper.east(), grass = waxed.east(),
                fire = grass.east(), stone = fire.east(), unlit = stone.east();
        TestWorld.place(log, Blocks.OAK_LOG.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.X));
        TestWorld.place(copper, Blocks.WEATHERED_COPPER.defaultBlockState());
        TestWorld.place(waxed, Blocks.WAXED_COPPER_BLOCK.defaultBlockState());
        TestWorld.place(grass, Blocks.GRASS_BLOCK.defaultBlockState());
        TestWorld.place(fire, Blocks.CAMPFIRE.defaultBlockState());
        TestWorld.place(stone, Blocks.STONE.defaultBlockState());
        TestWorld.place(unlit, Blocks.CAMPFIRE.defaultBlockState().setValue(CampfireBlock.LIT, false));
        ItemStack paxel = new ItemStack(ModItems.STEEL_PAXEL.get());
        assertEquals(InteractionResult.SUCCESS, TestWorld.useOn(paxel, log, Direction.UP));
        // The identical-state check proves that stripping keeps the log's X axis.
        assertSame(Blocks.STRIPPED_OAK_LOG.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.X), LEVEL.getBlockState(log));
        TestWorld.useOn(paxel, copper, Direction.UP);
        // Scraping moves weathered copper back one oxidation stage, to exposed.
        assertSame(Blocks.EXPOSED_COPPER, LEVEL.getBlockState(copper).getBlock());
        TestWorld.useOn(paxel, waxed, Direction.UP);
        assertSame(Blocks.COPPER_BLOCK, LEVEL.getBlockState(waxed).getBlock());
        TestWorld.useOn(paxel, grass, Direction.UP);
        assertSame(Blocks.DIRT_PATH, LEVEL.getBlockState(grass).getBlock());
        TestWorld.useOn(paxel, fire, Direction.UP);
        // Dousing turns the lit campfire's LIT property to false.
        assertFalse(LEVEL.getBlockState(fire).getValue(CampfireBlock.LIT));
        // Stone has no modification, so the use passes and the block stays. An already unlit
        // campfire cannot be doused, so that use passes too.
        assertEquals(InteractionResult.PASS, TestWorld.useOn(paxel, stone, Direction.UP));
        assertSame(Blocks.STONE, LEVEL.getBlockState(stone).getBlock());
        assertEquals(InteractionResult.PASS, TestWorld.useOn(paxel, unlit, Direction.UP));
        // Five uses succeeded (strip, scrape, wax off, flatten and douse) and each cost one point
        // of durability; the two passing uses cost nothing.
        assertEquals(5, paxel.getDamageValue());
        assertTrue(posted.get() > 0);
    }

    @Test
    void sneakingWithABottleBottlesALevel() {
        PLAYER.setShiftKeyDown(true);
        // With one level and sneaking, the use spends the level and leaves an experience bottle in
        // the main hand.
        PLAYER.experienceLevel = 1;
        assertEquals(InteractionResult.SUCCESS, TestWorld.use(new ItemStack(Items.GLASS_BOTTLE)));
        assertEquals(0, PLAYER.experienceLevel);
        assertSame(Items.EXPERIENCE_BOTTLE, PLAYER.getMainHandItem().getItem());
        // without levels the bottle is used normally, so it stays a glass bottle
        assertEquals(InteractionResult.PASS, TestWorld.use(new ItemStack(Items.GLASS_BOTTLE)));
        assertSame(Items.GLASS_BOTTLE, PLAYER.getMainHandItem().getItem());
        // Sneaking is reset so later tests on the shared PLAYER are unaffected.
        PLAYER.setShiftKeyDown(false);
    }

    @Test
    void anvilRepairsSteelGearWithIngotsAndRenames() {
        ItemStack sword = new ItemStack(ModItems.STEEL_SWORD.get());
        // Leaves the sword with only 10 points of durability.
        sword.setDamageValue(sword.getMaxDamage() - 10);
        AnvilMenu anvil = new AnvilMenu(1, PLAYER.getInventory());
        anvil.getSlot(0).set(sword);
        anvil.getSlot(1).set(new ItemStack(ModItems.STEEL_INGOT.get(), 64));
        anvil.setItemName("Edge");
        ItemStack out = anvil.getSlot(2).getItem();
        // The number of ingots is the missing durability divided by what one ingot restores, which
        // is the REPAIR_INGOT percentage of the maximum, rounded up.
        int used = (int) Math.ceil((sword.getMaxDamage() - 10) / (sword.getMaxDamage() * Config.REPAIR_INGOT.get() / 100));
        assertEquals(0, out.getDamageValue());
        assertEquals("Edge", out.getHoverName().getString());
        // The level cost is at least 1 even when the count of ingots works out to zero.
        assertEquals(Math.max(1, used), anvil.getCost());
        PLAYER.experienceLevel = 100;
        // One hundred levels are enough to pay. Taking the output removes the used ingots from
        // slot 1 and the same number of levels from the player.
        anvil.getSlot(2).onTake(PLAYER, out);
        assertEquals(64 - used, anvil.getSlot(1).getItem().getCount());
        assertEquals(100 - used, PLAYER.experienceLevel);
    }

    @Test
    void fullSteelArmourTakesLessGunDamageOnly() {
        Zombie target = new Zombie(EntityType.ZOMBIE, LEVEL);
        LEVEL.addFreshEntity(target);
        target.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.STEEL_HELMET.get()));
        target.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.STEEL_CHESTPLATE.get()));
        target.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.STEEL_LEGGINGS.get()));
        target.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.STEEL_BOOTS.get()));
        DamageSource bullet = new DamageSource(DataRegistries.DAMAGE_TYPE.getOrThrow(
                ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.parse("pointblank:bullet"))));
        target.hurtServer(LEVEL, bullet, 10);
        // With full steel armour, 10 bullet damage is recorded as 8, while 5 generic damage stays
        // 5, so the reduction applies only to the bullet type.
        assertEquals(8, target.getLastHurt(), 1e-4);
        target.hurtServer(LEVEL, LEVEL.damageSources().generic(), 5);
        assertEquals(5, target.getLastHurt(), 1e-4);
        // The zombie is discarded so it does not stay in the shared level.
        target.discard();
    }

    @Test
    void wetConcreteDriesAfterTheDryTime() {
        BlockPos pos = new BlockPos(110, 64, 0);
        TestWorld.place(pos, ModBlocks.WET_REINFORCED_CONCRETE.get().defaultBlockState());
        // One tick before the dry time the block is still wet. The next tick turns it into
        // reinforced concrete, which pins the exact tick.
        TestWorld.HOST.tick(Config.CONCRETE_DRY_TIME.getAsInt() - 1);
        assertSame(ModBlocks.WET_REINFORCED_CONCRETE.get(), LEVEL.getBlockState(pos).getBlock());
        TestWorld.HOST.tick(1);
        assertSame(ModBlocks.REINFORCED_CONCRETE.get(), LEVEL.getBlockState(pos).getBlock());
    }

    @Test
    void cokeBurnsThirtyTwoHundredTicks() {
        // One coke item burns for 3200 ticks.
        assertEquals(3200, LEVEL.fuelValues().burnDuration(new ItemStack(ModItems.COKE.get())));
    }
}
