// Stand-in for Minecraft's net.minecraft.world.inventory.MenuType: written for this project from what mcgun calls.
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;

/** A kind of menu: makes the client's copy of a menu the server opened. */
public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<AnvilMenu> ANVIL = net.minecraft.core.Registry.register(net.minecraft.core.registries.BuiltInRegistries.MENU,
            net.minecraft.resources.Identifier.withDefaultNamespace("anvil"), new MenuType<>(AnvilMenu::new));
    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) {
        this.constructor = constructor;
    }

    public T create(int containerId, Inventory inventory) {
        return constructor.create(containerId, inventory);
    }

    /** The client menu from the bytes writeOpenData (and a loader's extra data) wrote; plain types ignore them. */
    public T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf openData) {
        return create(containerId, inventory);
    }

    /** Writes what the client menu needs, when the server opens a menu of this type. */
    public void writeOpenData(ServerPlayer player, MenuProvider provider, RegistryFriendlyByteBuf buf) {
    }

    /** Makes a client menu from its id and the player's inventory. */
    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
