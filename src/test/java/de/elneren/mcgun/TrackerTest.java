/*
 * Tests the player finder, the server-wide TrackerData, the scanner and the pliers in the shared
 * host world. tagZombie sets up a scene and tags a zombie with a new finder, whose ITEM_ID is the
 * key of an entry in TrackerData. HOST.tick lets the tracker events and the held items update.
 * Each test uses its own x band from 3000 to 3400. The scanner test adds entries by hand and
 * removes the entry for PLAYER at the end, so later tests do not see it.
 */
package de.elneren.mcgun;

import static de.elneren.mcgun.TestWorld.HOST;
import static de.elneren.mcgun.TestWorld.LEVEL;
import static de.elneren.mcgun.TestWorld.PLAYER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.elneren.mcgun.data.ModDataComponents;
import de.elneren.mcgun.item.ModItems;
import de.elneren.mcgun.tracker.TrackerData;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Issue 8: player finder, tracker events, scanner and pliers. */
class TrackerTest {
    /**
     * TrackerData belongs to the server rather than to a level, so an entry follows its target
     * across dimensions.
     */
    private static TrackerData data() {
        return TrackerData.get(HOST.server);
    }

    /** Dev stands at x, z looking south, with a fresh zombie two blocks ahead, and uses a new finder on it. */
    private static ItemStack tagZombie(Zombie zombie, double x, double z) {
        PLAYER.setPos(x, 64, z);
        // Yaw 0 and pitch 0 make the player look due south along +z, so the zombie placed 2 blocks
        // further along z is straight ahead.
        PLAYER.setYRot(0);
        PLAYER.setXRot(0);
        zombie.setPos(x, 64, z + 2);
        LEVEL.addFreshEntity(zombie);
        ItemStack finder = new ItemStack(ModItems.PLAYER_FINDER.get());
        // Used in the air, the finder tags the entity the player looks at.
        TestWorld.use(finder);
        return finder;
    }

    @Test
    void finderTagsAMobAndPointsAtItByDistance() {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, LEVEL);
        ItemStack finder = tagZombie(zombie, 3000.5, 0.5);
        UUID itemId = finder.get(ModDataComponents.ITEM_ID.get());
        // The finder's ITEM_ID is the key of the entry, and the entry's target is the zombie's
        // UUID.
        assertEquals(zombie.getUUID(), data().get(itemId).target());
        HOST.tick(10);
        // At 2 blocks, the finder's model value is 3.0.
        assertEquals(List.of(3.0F), finder.get(DataComponents.CUSTOM_MODEL_DATA).floats());
        assertEquals(zombie.blockPosition(), finder.get(DataComponents.LODESTONE_TRACKER).target().orElseThrow().pos());
        // The zombie moves to FINDER_NEAR + 10 on z while the player is at z 0.5, beyond the near
        // distance, so the value drops to 2.0.
        zombie.setPos(3000.5, 64, Config.FINDER_NEAR.getAsInt() + 10);
        HOST.tick(20); // the tracker events move the entry, then the finder reads it
        assertEquals(List.of(2.0F), finder.get(DataComponents.CUSTOM_MODEL_DATA).floats());

        // the target goes to the nether: the finder drops its compass target
        zombie.remove(Entity.RemovalReason.CHANGED_DIMENSION);
        // A dimension change is simulated: the zombie is removed with CHANGED_DIMENSION, revived
        // to clear that removed state, and added to the Nether.
        zombie.revive();
        HOST.server.getLevel(Level.NETHER).addFreshEntity(zombie);
        HOST.tick(20);
        assertNull(finder.get(DataComponents.LODESTONE_TRACKER));
        assertEquals(Level.NETHER, data().get(itemId).dimension());

        // A sneaking use clears the finder's ENTITY and drops tracking of the target; the shift
        // key is then released for the other tests.
        PLAYER.setShiftKeyDown(true);
        TestWorld.use(finder);
        PLAYER.setShiftKeyDown(false);
        assertNull(finder.get(ModDataComponents.ENTITY.get()));
        assertFalse(data().hasTarget(zombie.getUUID()));
    }

    @Test
    void trackedEntitiesUpdateUnloadAndDie() {
        Zombie walker = new Zombie(EntityType.ZOMBIE, LEVEL);
        UUID walkerItem = tagZombie(walker, 3100.5, 0.5).get(ModDataComponents.ITEM_ID.get());
        Zombie victim = new Zombie(EntityType.ZOMBIE, LEVEL);
        tagZombie(victim, 3200.5, 0.5);
        walker.setPos(3100.5, 70, 9.5);
        HOST.tick(10);
        // After 10 ticks, the entry holds the walker's new position.
        assertEquals(new Vec3(3100.5, 70, 9.5), data().get(walkerItem).pos());
        walker.remove(Entity.RemovalReason.UNLOADED_TO_CHUNK);
        // Once unloaded, the walker's moves no longer reach the entry, which keeps the last known
        // position.
        walker.setPos(0, 0, 0);
        HOST.tick(10);
        assertEquals(new Vec3(3100.5, 70, 9.5), data().get(walkerItem).pos());
        // 100 damage kills the zombie, and its death removes tracking at once, with no tick in
        // between.
        victim.hurtServer(LEVEL, LEVEL.damageSources().generic(), 100);
        assertFalse(data().hasTarget(victim.getUUID()));
    }

    @Test
    void scannerListsTrackedEntitiesNearestFirst() {
        ServerPlayer tracked = TestWorld.join("Tracked");
        tracked.setPos(3300.5, 64, 5.5);
        // Entries with position 0, 0, 0 target the joined player and PLAYER itself; the scanner is
        // expected to report the players' real distances.
        data().put(UUID.randomUUID(), new TrackerData.Entry(tracked.getUUID(), Level.OVERWORLD, 0, 0, 0));
        data().put(UUID.randomUUID(), new TrackerData.Entry(PLAYER.getUUID(), Level.OVERWORLD, 0, 0, 0));
        Zombie zombie = new Zombie(EntityType.ZOMBIE, LEVEL);
        tagZombie(zombie, 3300.5, 0.5);
        ItemStack scanner = new ItemStack(ModItems.SCANNER.get());
        PLAYER.setItemInHand(InteractionHand.MAIN_HAND, scanner);
        HOST.tick(20);
        ModDataComponents.ScanResult result = scanner.get(ModDataComponents.SCAN_RESULT.get());
        // self is true because an entry targets the player holding the scanner.
        assertTrue(result.self());
        // Entries are sorted nearest first: the zombie at 2 blocks, then Tracked at 5, from z 5.5
        // against the player's 0.5. The boolean is true only for the player entry.
        assertEquals(List.of(new ModDataComponents.ScanEntry(zombie.getName().getString(), false, 2),
                new ModDataComponents.ScanEntry("Tracked", true, 5)), result.entries());
        data().removeByTarget(PLAYER.getUUID());
    }

    @Test
    void pliersRemoveTrackersAndTheFinderClearsItself() {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, LEVEL);
        ItemStack finder = tagZombie(zombie, 3400.5, 0.5);
        ItemStack pliers = new ItemStack(ModItems.PLIERS.get());
        PLAYER.setItemInHand(InteractionHand.MAIN_HAND, pliers);
        PLAYER.gameMode.interact(zombie, InteractionHand.MAIN_HAND);
        // The last chat message reports the removal; its argument is the number of trackers
        // removed, here 1.
        MutableComponent message = (MutableComponent) PLAYER.getReceivedMessages().getLast();
        assertEquals("message.mcgun.pliers.removed", message.getKey());
        assertEquals(1, message.getArgs()[0]);
        // Used in the air, the pliers report that there is nothing to remove.
        TestWorld.use(pliers);
        assertEquals("message.mcgun.pliers.none", ((MutableComponent) PLAYER.getReceivedMessages().getLast()).getKey());
        PLAYER.setItemInHand(InteractionHand.MAIN_HAND, finder);
        HOST.tick(10);
        // With its entry gone, the held finder clears its ENTITY within 10 ticks.
        assertNull(finder.get(ModDataComponents.ENTITY.get()));
    }
}
