/*
 * Defines block and item tag keys in the mcgun namespace; which blocks or items belong to each tag
 * is decided by tag data loaded under the same ids, not here.
 */
package de.elneren.mcgun.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ModTags {

    public static class Blocks {
        public static final TagKey<Block> DESTROY_BY_EXPLOSIVE_BLOCK = createTag("destroy_by_explosive_block");
        public static final TagKey<Block> NEEDS_STEEL_TOOL = createTag("needs_steel_tool");
        public static final TagKey<Block> INCORRECT_STEEL_TOOL = createTag("incorrect_steel_tool");
        /**
         * Resolves to mcgun:mineable_with_pickaxe, not the tag of that path in the minecraft
         * namespace.
         */
        public static final TagKey<Block> MINEABLE_WITH_PAXEL = createTag("mineable_with_pickaxe");

        /**
         * Binds the name to the block registry, so these keys only match block tags.
         */
        private static TagKey<Block> createTag(String name) {
            return TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("mcgun", name));
        }
    }

    public static class Items {
        public static final TagKey<Item> TEST = createTag("test");
        public static final TagKey<Item> STEEL_REPAIRABLE = createTag("steel_repairable");
        public static final TagKey<Item> PAXSELS = createTag("paxsels");
        public static final TagKey<Item> MOLD = createTag("mold");
        public static final TagKey<Item> CASINGS = createTag("casings");

        /**
         * Bound to the item registry, so an item tag and a block tag with the same path stay
         * separate.
         */
        private static TagKey<Item> createTag(String name) {
            return TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("mcgun", name));
        }
    }
}
