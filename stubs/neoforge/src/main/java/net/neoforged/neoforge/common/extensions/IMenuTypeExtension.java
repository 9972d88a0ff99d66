// Stand-in for NeoForge's net.neoforged.neoforge.common.extensions.IMenuTypeExtension: written for this project from what mcgun calls.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.network.IContainerFactory;

/** Menu types whose client menu reads the extra data written by ServerPlayer.openMenu(provider, writer). */
public interface IMenuTypeExtension {
    static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) {
        return new MenuType<>((id, inventory) -> {
            throw new IllegalStateException("This menu needs the data the server sends");
        }) {
            @Override
            public T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf openData) {
                return factory.create(containerId, inventory, openData);
            }
        };
    }
}
