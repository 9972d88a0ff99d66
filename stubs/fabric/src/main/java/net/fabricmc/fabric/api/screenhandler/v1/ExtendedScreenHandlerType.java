// Stand-in for Fabric API's net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType: written for this project from what mcgun calls.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/**
 * A menu type whose client menu is built from data the server sends when the menu opens: the
 * server's {@link ExtendedScreenHandlerFactory} gives the data, the codec carries it.
 */
public class ExtendedScreenHandlerType<T extends AbstractContainerMenu, D> extends MenuType<T> {
    private final ExtendedFactory<T, D> factory;
    private final StreamCodec<? super RegistryFriendlyByteBuf, D> codec;

    public ExtendedScreenHandlerType(ExtendedFactory<T, D> factory, StreamCodec<? super RegistryFriendlyByteBuf, D> codec) {
        super((containerId, inventory) -> {
            throw new UnsupportedOperationException("An extended menu type needs its opening data");
        });
        this.factory = factory;
        this.codec = codec;
    }

    public T create(int containerId, Inventory inventory, D data) {
        return factory.create(containerId, inventory, data);
    }

    /** Server side of an opening: the provider's data, encoded for the client. */
    @Override
    @SuppressWarnings("unchecked")
    public void writeOpenData(ServerPlayer player, MenuProvider provider, RegistryFriendlyByteBuf buf) {
        if (!(provider instanceof ExtendedScreenHandlerFactory<?> extended)) {
            throw new IllegalArgumentException("Menu provider " + provider + " gives no opening data");
        }
        codec.encode(buf, (D) extended.getScreenOpeningData(player));
    }

    /** Client side of an opening: the menu built from the decoded data. */
    @Override
    public T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf openData) {
        return create(containerId, inventory, codec.decode(openData));
    }

    @FunctionalInterface
    public interface ExtendedFactory<T extends AbstractContainerMenu, D> {
        T create(int containerId, Inventory inventory, D data);
    }
}
