/*
 * Implements the loader-neutral platform helper on NeoForge. Mod lookups go through the ModList
 * read at construction, and paths and the environment flag come from FML. Menu types are built
 * with NeoForge's extended factory, so the server can write extra data when it opens a menu and
 * the client-side factory reads it back. The BlockPos pair and the raw-bytes pair must each be
 * used together. Tool modifications first go through NeoForge's tool-use hook and fall back to the
 * shared vanilla tables only when no listener changed the state.
 */
package de.elneren.mcgun.neoforge;

import de.elneren.mcgun.item.custom_tools.ModProperties;
import de.elneren.mcgun.item.custom_tools.PaxelItem;
import de.elneren.mcgun.platform.IPlatformHelper;
import de.elneren.mcgun.platform.VanillaToolModifications;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.event.EventHooks;

import org.jspecify.annotations.Nullable;

/** The platform helper under NeoForge (listed in META-INF/services). */
public class NeoForgePlatformHelper implements IPlatformHelper {
    /** Read at construction, so this helper cannot be built where NeoForge is absent. */
    private final ModList mods = ModList.get();

    @Override
    public String getPlatformName() {
        return "NeoForge";
    }

    @Override
    public boolean isModLoaded(String modId) {
        return mods.isLoaded(modId);
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        // Any launch that is not flagged as production counts as development.
        return !FMLEnvironment.production;
    }

    @Override
    public Path getGameDirectory() {
        return FMLPaths.GAMEDIR.get();
    }

    @Override
    public <T extends AbstractContainerMenu> MenuType<T> createMenuType(MenuFactory<T> factory) {
        // The client-side factory reads exactly one BlockPos, which is what openMenu writes, so a
        // type made here must be opened through openMenu and not openDataMenu.
        return IMenuTypeExtension.create((id, inventory, buf) -> factory.create(id, inventory, buf.readBlockPos()));
    }

    @Override
    public void openMenu(ServerPlayer player, MenuProvider menuProvider, BlockPos dataPos) {
        player.openMenu(menuProvider, buf -> buf.writeBlockPos(dataPos));
    }

    @Override
    public <T extends AbstractContainerMenu> MenuType<T> createDataMenuType(DataMenuFactory<T> factory) {
        // The factory receives the raw buffer and must read back exactly the bytes openDataMenu
        // wrote.
        return IMenuTypeExtension.create(factory::create);
    }

    @Override
    public void openDataMenu(ServerPlayer player, MenuProvider menuProvider, byte[] data) {
        // The bytes go out with no length prefix, so the matching factory has to know how many to
        // read.
        player.openMenu(menuProvider, buf -> buf.writeBytes(data));
    }

    @Override
    public CreativeModeTab.Builder creativeTabBuilder() {
        return CreativeModeTab.builder();
    }

    @Override
    public @Nullable BlockState toolModifiedState(BlockState state, UseOnContext context, ToolModification modification) {
        // The switch has no default, so the compiler rejects it until a new ToolModification
        // constant gets a case.
        ItemAbility ability = switch (modification) {
            case AXE_STRIP -> ItemAbilities.AXE_STRIP;
            case AXE_SCRAPE -> ItemAbilities.AXE_SCRAPE;
            case AXE_WAX_OFF -> ItemAbilities.AXE_WAX_OFF;
            case SHOVEL_FLATTEN -> ItemAbilities.SHOVEL_FLATTEN;
            case SHOVEL_DOUSE -> ItemAbilities.SHOVEL_DOUSE;
        };
        // The hook hands back the state unchanged unless a listener changed it (null: cancelled).
        BlockState hooked = EventHooks.onToolUse(state, context, ability, false);
        // The comparison is by identity: a state a listener replaced, or null from a cancelled
        // event, is returned as it is, and only an untouched state falls back to
        // VanillaToolModifications.
        return hooked != state ? hooked : VanillaToolModifications.modify(state, modification);
    }

    @Override
    public Item createPaxel(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        // Material, attack damage and attack speed are folded into the properties by
        // ModProperties.paxel before the PaxelItem is built.
        return new PaxelItem(ModProperties.paxel(properties, material, attackDamage, attackSpeed));
    }
}
