// Stand-in for NeoForge's net.neoforged.neoforge.capabilities.Capabilities: written for this project from what mcgun calls.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;

import org.jspecify.annotations.Nullable;

public final class Capabilities {
    private Capabilities() {
    }

    public static final class Item {
        /** A block's item inventory, seen from a side (null: no particular side). */
        public static final BlockCapability<ResourceHandler<ItemResource>, @Nullable Direction> BLOCK =
                new BlockCapability<>(Identifier.fromNamespaceAndPath("neoforge", "item_handler"));

        private Item() {
        }
    }
}
