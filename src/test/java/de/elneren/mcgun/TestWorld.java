package de.elneren.mcgun;

import com.mojang.authlib.GameProfile;

import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.start.NeoForgeHost;

/** The NeoForge start's host, shared by the tests, and what a player does in it. */
public final class TestWorld {
    public static final NeoForgeHost HOST = NeoForgeHost.boot(Path.of(System.getProperty("mcgun.gameDir", "run/neoforge")));
    public static final ServerLevel LEVEL = HOST.server.overworld();
    public static final ServerPlayer PLAYER = HOST.player;

    private TestWorld() {
    }

    /** Another player joins the server (without a client). */
    public static ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(HOST.server, LEVEL, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
        HOST.server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    public static void place(BlockPos pos, BlockState state) {
        LEVEL.setBlockAndUpdate(pos, state);
    }

    /** The player stands beside pos, holds the stack and right-clicks the block's face. */
    public static InteractionResult useOn(ItemStack stack, BlockPos pos, Direction face) {
        return useOn(PLAYER, stack, pos, face);
    }

    /** The player stands north of pos, looking south, holds the stack and right-clicks the block's face. */
    public static InteractionResult useOn(ServerPlayer player, ItemStack stack, BlockPos pos, Direction face) {
        player.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() - 1.5);
        player.setYRot(0);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return player.gameMode.useItemOn(player, LEVEL, stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false));
    }

    /** The player holds the stack and right-clicks in the air. */
    public static InteractionResult use(ItemStack stack) {
        PLAYER.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return PLAYER.gameMode.useItem(PLAYER, LEVEL, stack, InteractionHand.MAIN_HAND);
    }
}
