/*
 * Exercises the C4 block, the explosive detector block and the warner item in the host world
 * shared through TestWorld. Each test advances time with HOST.tick and then reads block states,
 * zombie damage, item data components, played sounds and packets sent to the player. stick places
 * a C4 and moves the player away, and mob spawns a zombie at exact coordinates. Each test works in
 * its own x band (1000, 1100, 1200, 2000, 2100), which keeps scenes in the one shared level apart.
 * Expected timings and damages come from Config entries rather than fixed numbers.
 */
package de.elneren.mcgun;

import static de.elneren.mcgun.TestWorld.HOST;
import static de.elneren.mcgun.TestWorld.LEVEL;
import static de.elneren.mcgun.TestWorld.PLAYER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.block.custom.ExplosiveBlock;
import de.elneren.mcgun.block.custom.ExplosiveDetectorBlock;
import de.elneren.mcgun.data.ModDataComponents;
import de.elneren.mcgun.item.ModItems;
import de.elneren.mcgun.sound.ModSounds;
import de.elneren.mcgun.tracker.ExplosiveData;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.storage.DimensionDataStorage;

import org.junit.jupiter.api.Test;

/** Issue 7: the C4, the explosive detector and the warner. */
class ExplosiveTest {
    /** Dev sticks a C4 to the given face of the block at support; returns the C4's position. */
    private static BlockPos stick(BlockPos support, Direction face) {
        // TestWorld.useOn stands the player just north of support and right-clicks the given face,
        // so the C4 goes into the neighbouring block on that face.
        TestWorld.useOn(new ItemStack(ModBlocks.EXPLOSIVE_BLOCK), support, face);
        // Moves the player 50 blocks north of the support, so the player is not beside the C4 when
        // it counts down or goes off.
        PLAYER.setPos(support.getX(), support.getY(), support.getZ() - 50);
        // The C4 sits in the neighbour on the clicked face; for example, NORTH on (1000, 64, 0)
        // gives (1000, 64, -1).
        return support.relative(face);
    }

    /**
     * Adds the zombie to the level so the blast can hurt it; callers read getLastHurt and isAlive
     * afterwards.
     */
    private static Zombie mob(double x, double y, double z) {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, LEVEL);
        zombie.setPos(x, y, z);
        LEVEL.addFreshEntity(zombie);
        return zombie;
    }

    @Test
    void c4CountsDownAndBlowsTheReinforcedConcreteItHangsOn() {
        // Reinforced concrete is a block the blast is expected to remove (see the isAir check
        // below), unlike the obsidian in the next test.
        BlockPos wall = new BlockPos(1000, 64, 0);
        TestWorld.place(wall, ModBlocks.REINFORCED_CONCRETE.get().defaultBlockState());
        BlockPos c4 = stick(wall, Direction.NORTH);
        // A side face gives a WALL attachment, and the C4 faces the direction of the clicked face.
        assertEquals(AttachFace.WALL, LEVEL.getBlockState(c4).getValue(BlockStateProperties.ATTACH_FACE));
        assertEquals(Direction.NORTH, LEVEL.getBlockState(c4).getValue(BlockStateProperties.HORIZONTAL_FACING));
        // The C4 centre is at (c4 + 0.5, +0.5, +0.5), so near is 1 block from it and mid is 3
        // blocks from it; the 3 in the falloff formula below is mid's distance.
        Zombie near = mob(c4.getX() + 0.5, c4.getY() + 0.5, c4.getZ() - 0.5);
        Zombie mid = mob(c4.getX() + 0.5, c4.getY() + 0.5, c4.getZ() - 2.5);
        // Each pass checks that STAGE equals 0, 1, 2 and 3 in turn and then waits one stage
        // length; after the fourth wait the C4 has gone off.
        for (int stage = 0; stage < 4; stage++) {
            assertEquals(stage, LEVEL.getBlockState(c4).getValue(ExplosiveBlock.STAGE));
            HOST.tick(Config.EXPLOSIVE_TICKS_PER_STAGE.getAsInt());
        }
        assertTrue(LEVEL.getBlockState(c4).isAir() && LEVEL.getBlockState(wall).isAir());
        // A zombie 1 block away is expected to take the full core damage, within 1e-3.
        assertEquals(Config.EXPLOSIVE_CORE_DAMAGE.get(), near.getLastHurt(), 1e-3);
        double core = Config.EXPLOSIVE_CORE_RADIUS.get(), falloff = Config.EXPLOSIVE_FALLOFF_RADIUS.get();
        double coreDamage = Config.EXPLOSIVE_CORE_DAMAGE.get(), edge = Config.EXPLOSIVE_EDGE_DAMAGE.get();
        // Damage falls linearly from core damage at the core radius to edge damage at the falloff
        // radius. For example, with a core radius of 2 and a falloff radius of 6, distance 3 is a
        // quarter of the way from core to edge damage.
        assertEquals(coreDamage + (edge - coreDamage) * (3 - core) / (falloff - core), mid.getLastHurt(), 1e-3);
        // Both damages are expected to kill a zombie.
        assertFalse(near.isAlive() || mid.isAlive());
    }

    @Test
    void aBlockOffTheListOnlyBreaksAsTheBlastAllows() {
        BlockPos floor = new BlockPos(1100, 63, 0);
        TestWorld.place(floor, Blocks.OBSIDIAN.defaultBlockState());
        // The UP face gives a FLOOR attachment.
        BlockPos c4 = stick(floor, Direction.UP);
        assertEquals(AttachFace.FLOOR, LEVEL.getBlockState(c4).getValue(BlockStateProperties.ATTACH_FACE));
        // The four stage lengths run in one call; the C4 is expected to be gone afterwards.
        HOST.tick(4 * Config.EXPLOSIVE_TICKS_PER_STAGE.getAsInt());
        assertTrue(LEVEL.getBlockState(c4).isAir());
        // The obsidian it sat on survives the blast.
        assertSame(Blocks.OBSIDIAN, LEVEL.getBlockState(floor).getBlock());
    }

    @Test
    void explosiveDataListsEachC4WhileItStandsAndKeepsItOnDisk() {
        BlockPos ceiling = new BlockPos(1200, 70, 0);
        TestWorld.place(ceiling, Blocks.STONE.defaultBlockState());
        // The DOWN face hangs the C4 under the stone block.
        BlockPos c4 = stick(ceiling, Direction.DOWN);
        // The C4 is recorded in ExplosiveData as soon as it is placed; the radius-1 search around
        // its own position finds it.
        assertTrue(ExplosiveData.get(LEVEL).anyWithin(LEVEL, c4, 1));
        // saveAndJoin writes the level's saved data to disk and waits for the write to finish
        // before the directory is read back.
        LEVEL.getDataStorage().saveAndJoin();
        // This path is correct only while the mcgun.gameDir property is unset, because TestWorld
        // then boots from run/neoforge.
        DimensionDataStorage reloaded = new DimensionDataStorage(Path.of("run/neoforge/world/data"));
        // computeIfAbsent loads the saved ExplosiveData from disk, so a true result shows that the
        // C4 entry was persisted.
        assertTrue(reloaded.computeIfAbsent(ExplosiveData.TYPE).anyWithin(LEVEL, c4, 1));
        // Breaking the C4 removes its entry from the live data.
        PLAYER.gameMode.destroyBlock(c4);
        assertFalse(ExplosiveData.get(LEVEL).anyWithin(LEVEL, c4, 1));
    }

    @Test
    void detectorClicksWhileAC4IsInRangeAndTheWarnerFollows() {
        BlockPos detector = new BlockPos(2000, 64, 0);
        TestWorld.place(detector, ModBlocks.EXPLOSIVE_DETECTOR_BLOCK.get().defaultBlockState());
        ItemStack warner = new ItemStack(ModItems.WARNER.get());
        // Using the warner on the detector binds it, which stores one target in WARNER_TARGETS.
        TestWorld.useOn(warner, detector, Direction.UP);
        assertEquals(1, warner.get(ModDataComponents.WARNER_TARGETS.get()).size());
        PLAYER.setItemInHand(InteractionHand.MAIN_HAND, warner);
        // With no C4 near, one check interval sets the warner's model value to 1.0.
        HOST.tick(Config.DETECTOR_CHECK_INTERVAL.getAsInt());
        assertEquals(List.of(1.0F), warner.get(DataComponents.CUSTOM_MODEL_DATA).floats());

        // The floor is 10 blocks east of the detector, which puts the C4 in the detector's range.
        BlockPos floor = new BlockPos(2010, 63, 0);
        TestWorld.place(floor, Blocks.STONE.defaultBlockState());
        BlockPos c4 = stick(floor, Direction.UP);
        // stick's useOn put the C4 stack into the main hand, so the warner must be put back in
        // hand before ticking.
        PLAYER.setItemInHand(InteractionHand.MAIN_HAND, warner);
        // Counting the packets first lets the assertion below look only at packets sent during
        // this tick window.
        int sentBefore = PLAYER.connection.getSentPackets().size();
        HOST.tick(Config.DETECTOR_SOUND_INTERVAL.getAsInt());
        assertTrue(LEVEL.getBlockState(detector).getValue(ExplosiveDetectorBlock.CLICKED));
        assertTrue(LEVEL.getPlayedSounds().stream().anyMatch(s -> s.sound() == ModSounds.DETECTOR_ALARM.get()));
        // While its detector is clicked, the held warner switches its model value to 2.0.
        assertEquals(List.of(2.0F), warner.get(DataComponents.CUSTOM_MODEL_DATA).floats());
        assertTrue(PLAYER.connection.getSentPackets().subList(sentBefore, PLAYER.connection.getSentPackets().size()).stream()
                .anyMatch(p -> p instanceof ClientboundSoundPacket s && s.sound().value() == ModSounds.WARNER_ALARM.get()));

        PLAYER.gameMode.destroyBlock(c4);
        HOST.tick(Config.DETECTOR_CHECK_INTERVAL.getAsInt());
        // After the C4 is broken, the next check clears CLICKED.
        assertFalse(LEVEL.getBlockState(detector).getValue(ExplosiveDetectorBlock.CLICKED));
    }

    @Test
    void warnerUnbindsClearsAndDropsAGoneDetector() {
        // Two detectors, 2 blocks apart, so that one can be removed while the other stays.
        BlockPos first = new BlockPos(2100, 64, 0), second = first.offset(2, 0, 0);
        TestWorld.place(first, ModBlocks.EXPLOSIVE_DETECTOR_BLOCK.get().defaultBlockState());
        TestWorld.place(second, ModBlocks.EXPLOSIVE_DETECTOR_BLOCK.get().defaultBlockState());
        ItemStack warner = new ItemStack(ModItems.WARNER.get());
        TestWorld.useOn(warner, first, Direction.UP);
        // Using the warner on an already bound detector unbinds it; with no targets left, the
        // component is removed rather than left as an empty list.
        TestWorld.useOn(warner, first, Direction.UP);
        assertFalse(warner.has(ModDataComponents.WARNER_TARGETS.get()));
        TestWorld.useOn(warner, first, Direction.UP);
        TestWorld.useOn(warner, second, Direction.UP);
        PLAYER.gameMode.destroyBlock(second);
        PLAYER.setItemInHand(InteractionHand.MAIN_HAND, warner);
        // A held warner drops a target whose detector is gone, leaving only the first detector.
        HOST.tick(10);
        assertEquals(1, warner.get(ModDataComponents.WARNER_TARGETS.get()).size());
        // A sneaking right-click in the air clears all targets. The shift key is released
        // afterwards because PLAYER is shared with the other tests.
        PLAYER.setShiftKeyDown(true);
        TestWorld.use(warner);
        PLAYER.setShiftKeyDown(false);
        assertFalse(warner.has(ModDataComponents.WARNER_TARGETS.get()));
    }
}
