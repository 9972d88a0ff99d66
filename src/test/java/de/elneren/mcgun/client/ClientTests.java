package de.elneren.mcgun.client;

import java.nio.file.Path;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.start.NeoForgeHost;

/** The player's hand in the client tests: places and uses blocks, draws the open screen. */
final class ClientTests {
    static final NeoForgeHost HOST = NeoForgeHost.boot(Path.of("run/neoforge"));

    private ClientTests() {
    }

    /** Places the block next to the player (dx, dz) with its item, as a player would. */
    static BlockPos place(ItemLike block, int dx, int dz) {
        BlockPos pos = HOST.player.blockPosition().offset(dx, 0, dz);
        HOST.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(block));
        use(pos);
        return pos;
    }

    /** Right-clicks the block with what the player holds. */
    static void use(BlockPos pos) {
        HOST.player.gameMode.useItemOn(HOST.player, HOST.player.level(), HOST.player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    /** One frame of the open screen with the mouse at (x, y). */
    static GuiGraphicsExtractor draw(int x, int y) {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        HOST.client.screen.extractRenderState(g, x, y, 0);
        return g;
    }

    static boolean shows(GuiGraphicsExtractor g, String text) {
        return g.drawn(GuiGraphicsExtractor.Text.class).stream().anyMatch(t -> t.text().equals(text));
    }
}
