// Stand-in for PointBlank's com.vicmatskiv.pointblank.item.AmmoItem: written for this project from what mcgun calls.
package com.vicmatskiv.pointblank.item;

import net.minecraft.world.item.Item;

/** A round of ammunition; guns load the ones their fire modes name. */
public class AmmoItem extends Item {
    public AmmoItem(Properties properties) {
        super(properties);
    }
}
