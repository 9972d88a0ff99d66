// Stand-in for Minecraft's net.minecraft.client.multiplayer.MultiPlayerGameMode: written for this project from what mcgun calls.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The client's actions, sent to its player on the integrated server: clicks in menus and item
 * uses (the client side of a use runs first, as the game predicts it).
 */
public class MultiPlayerGameMode {
    private final Minecraft minecraft;
    private final ServerPlayer serverPlayer;

    public MultiPlayerGameMode(Minecraft minecraft, ServerPlayer serverPlayer) {
        this.minecraft = minecraft;
        this.serverPlayer = serverPlayer;
    }

    private AbstractContainerMenu serverMenu(int containerId) {
        AbstractContainerMenu menu = serverPlayer.containerMenu;
        return menu.containerId == containerId && menu.stillValid(serverPlayer) ? menu : null;
    }

    /** A menu button (id) clicked on the client reaches the server menu's clickMenuButton. */
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        AbstractContainerMenu menu = serverMenu(containerId);
        if (menu != null && menu.clickMenuButton(serverPlayer, buttonId)) menu.broadcastChanges();
    }

    /** Right-click in the air: the client's use, then the server's. */
    public InteractionResult useItem(Player player, InteractionHand hand) {
        player.getItemInHand(hand).use(player.level(), player, hand);
        return serverPlayer.gameMode.useItem(serverPlayer, serverPlayer.level(), serverPlayer.getItemInHand(hand), hand);
    }

    /** Right-click on a block, on the server. */
    public InteractionResult useItemOn(Player player, InteractionHand hand, BlockHitResult hit) {
        return serverPlayer.gameMode.useItemOn(serverPlayer, serverPlayer.level(), serverPlayer.getItemInHand(hand), hand, hit);
    }
}
