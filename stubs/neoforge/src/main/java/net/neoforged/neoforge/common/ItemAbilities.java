// Stand-in for NeoForge's net.neoforged.neoforge.common.ItemAbilities: written for this project from what mcgun calls.
package net.neoforged.neoforge.common;

/** The vanilla tool abilities that change blocks. */
public final class ItemAbilities {
    public static final ItemAbility AXE_STRIP = new ItemAbility("axe_strip");
    public static final ItemAbility AXE_SCRAPE = new ItemAbility("axe_scrape");
    public static final ItemAbility AXE_WAX_OFF = new ItemAbility("axe_wax_off");
    public static final ItemAbility SHOVEL_FLATTEN = new ItemAbility("shovel_flatten");
    public static final ItemAbility SHOVEL_DOUSE = new ItemAbility("shovel_douse");

    private ItemAbilities() {
    }
}
