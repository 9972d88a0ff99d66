package de.elneren.mcgun.platform;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * Loader-specific operations; each platform supplies one implementation.
 */
public interface IPlatformHelper {
    /** The loader name. */
    String getPlatformName();

    /** Is a mod with the given id present? */
    boolean isModLoaded(String modId);

    /** Is this a development environment? */
    boolean isDevelopmentEnvironment();

    Path getGameDirectory();

    /** A menu type whose client side is created with the block position sent by the server. */
    <T extends AbstractContainerMenu> MenuType<T> createMenuType(MenuFactory<T> factory);

    /**
     * dataPos is sent to the client so a menu type from createMenuType can rebuild its menu there.
     */
    void openMenu(ServerPlayer player, MenuProvider menuProvider, BlockPos dataPos);

    /** A menu type that additionally ships an arbitrary byte payload to the client. */
    <T extends AbstractContainerMenu> MenuType<T> createDataMenuType(DataMenuFactory<T> factory);

    /**
     * data reaches the client as the extraData buffer handed to the DataMenuFactory.
     */
    void openDataMenu(ServerPlayer player, MenuProvider menuProvider, byte[] data);

    /** A creative tab builder for this platform. */
    CreativeModeTab.Builder creativeTabBuilder();

    /**
     * Applies the vanilla in-world tool behaviour for the given modification to {@code state}.
     *
     * @return the modified state, or {@code null} when the tool does not change the block.
     */
    @Nullable BlockState toolModifiedState(BlockState state, UseOnContext context, ToolModification modification);

    /** Creates a paxel item for this platform. */
    Item createPaxel(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties);

    @FunctionalInterface
    interface MenuFactory<T extends AbstractContainerMenu> {
        /**
         * syncId is the container id; pos is the block position the server sent with the open
         * request.
         */
        T create(int syncId, Inventory playerInventory, BlockPos pos);
    }

    @FunctionalInterface
    interface DataMenuFactory<T extends AbstractContainerMenu> {
        T create(int syncId, Inventory playerInventory, FriendlyByteBuf extraData);
    }

    /**
     * Each constant selects one branch of VanillaToolModifications.modify.
     */
    enum ToolModification { AXE_STRIP, AXE_SCRAPE, AXE_WAX_OFF, SHOVEL_FLATTEN, SHOVEL_DOUSE }
}
