/*
 * Answers the platform questions through FabricLoader and builds menus and creative tabs with the
 * Fabric API. Each menu type carries an opening payload that the server sends with the menu.
 * createMenuType pairs with openMenu and sends a BlockPos. createDataMenuType pairs with
 * openDataMenu and sends a byte array, which the client side wraps into a FriendlyByteBuf for the
 * factory. The Opening record carries the payload and passes the title and menu creation through
 * to the given provider. A type must be opened with the matching open method, because the type's
 * codec encodes exactly the payload Opening holds.
 */
package de.elneren.mcgun.fabric;

import de.elneren.mcgun.item.custom_tools.ModProperties;
import de.elneren.mcgun.item.custom_tools.PaxelItem;
import de.elneren.mcgun.platform.IPlatformHelper;
import de.elneren.mcgun.platform.VanillaToolModifications;

import io.netty.buffer.Unpooled;

import java.nio.file.Path;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/** The platform helper under Fabric (listed in META-INF/services). */
public class FabricPlatformHelper implements IPlatformHelper {
    /** Read at construction, so this helper cannot be built where Fabric is absent. */
    private final FabricLoader loader = FabricLoader.getInstance();

    @Override
    public String getPlatformName() {
        // A fixed name for this platform.
        return "Fabric";
    }

    @Override
    public boolean isModLoaded(String modId) {
        // Asks the loader whether the mod id is present.
        return loader.isModLoaded(modId);
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        // Whether the loader reports a development environment.
        return loader.isDevelopmentEnvironment();
    }

    @Override
    public Path getGameDirectory() {
        // The game directory as the loader reports it.
        return loader.getGameDir();
    }

    @Override
    public <T extends AbstractContainerMenu> MenuType<T> createMenuType(MenuFactory<T> factory) {
        // The client receives the BlockPos through BlockPos.STREAM_CODEC and passes it to
        // factory.create together with the container id and inventory.
        return new ExtendedScreenHandlerType<>(factory::create, BlockPos.STREAM_CODEC);
    }

    @Override
    public void openMenu(ServerPlayer player, MenuProvider menuProvider, BlockPos dataPos) {
        // dataPos becomes the payload that the matching BlockPos codec writes to the client.
        player.openMenu(new Opening<>(menuProvider, dataPos));
    }

    @Override
    public <T extends AbstractContainerMenu> MenuType<T> createDataMenuType(DataMenuFactory<T> factory) {
        // The byte array travels through ByteBufCodecs.BYTE_ARRAY. Unpooled.wrappedBuffer wraps
        // the array without copying, and the factory reads the result as a FriendlyByteBuf.
        return new ExtendedScreenHandlerType<>(
                (id, inventory, data) -> factory.create(id, inventory, new FriendlyByteBuf(Unpooled.wrappedBuffer(data))),
                ByteBufCodecs.BYTE_ARRAY);
    }

    @Override
    public void openDataMenu(ServerPlayer player, MenuProvider menuProvider, byte[] data) {
        // Only valid for types built by createDataMenuType, whose codec expects a byte array.
        player.openMenu(new Opening<>(menuProvider, data));
    }

    @Override
    public CreativeModeTab.Builder creativeTabBuilder() {
        // Creative tabs here use Fabric's item group builder.
        return FabricItemGroup.builder();
    }

    @Override
    public @Nullable BlockState toolModifiedState(BlockState state, UseOnContext context, ToolModification modification) {
        // The shared vanilla table decides the result; the context is not consulted on this
        // platform. A null result means that modification does not apply.
        return VanillaToolModifications.modify(state, modification);
    }

    @Override
    public Item createPaxel(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        // The paxel is a plain PaxelItem whose properties carry the material, damage and speed.
        return new PaxelItem(ModProperties.paxel(properties, material, attackDamage, attackSpeed));
    }

    /** A provider's menu with the data its extended menu type sends to the client. */
    private record Opening<D>(MenuProvider provider, D data) implements ExtendedScreenHandlerFactory<D> {
        @Override
        public D getScreenOpeningData(ServerPlayer player) {
            // The same payload is returned for every player who opens it.
            return data;
        }

        @Override
        public Component getDisplayName() {
            // The menu title is the wrapped provider's name.
            return provider.getDisplayName();
        }

        @Override
        public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
            // The menu itself comes from the wrapped provider unchanged.
            return provider.createMenu(containerId, inventory, player);
        }
    }
}
