/*
 * Checks that the host registers the expected number of the mod's entries in each registry, and
 * that some old ids resolve to the renamed blocks, items and block entities.
 */
package de.elneren.mcgun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.block.entity.ModBlockEntities;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

/** The NeoForge start's host registers all of the mod's content, and old ids reach the renamed entries. */
class RegistrationTest {
    static {
        // Touching TestWorld.HOST boots the shared host before any test runs, which fills the
        // registries.
        TestWorld.HOST.tick(1);
    }

    private static long count(Registry<?> registry) {
        // Counts only ids in the mod's namespace, so other content in the same registry is not
        // counted.
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(McGun.MOD_ID)).count();
    }

    @Test
    void everythingRegistersOnNeoForge() {
        assertEquals(17, count(BuiltInRegistries.BLOCK));
        // The item count is written as 70 plus the block count of 17.
        assertEquals(70 + 17, count(BuiltInRegistries.ITEM));
        assertEquals(9, count(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(10, count(BuiltInRegistries.MENU));
        assertEquals(1, count(BuiltInRegistries.RECIPE_TYPE));
        assertEquals(1, count(BuiltInRegistries.RECIPE_SERIALIZER));
        assertEquals(1, count(BuiltInRegistries.CREATIVE_MODE_TAB));
        assertEquals(5, count(BuiltInRegistries.DATA_COMPONENT_TYPE));
        assertEquals(6, count(BuiltInRegistries.SOUND_EVENT));
        assertEquals(1, count(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS));

        // Old ids such as steel_door resolve to the renamed entries, so content saved under the
        // old names still finds them.
        assertSame(ModBlocks.REINFORCED_DOOR.get(), BuiltInRegistries.BLOCK.getValue(Identifier.parse("mcgun:steel_door")));
        assertSame(ModBlocks.REINFORCED_BARS.get().asItem(), BuiltInRegistries.ITEM.getValue(Identifier.parse("mcgun:reinforced_iron_bars")));
        assertSame(ModBlockEntities.REINFORCED_DOOR_BE.get(),
                BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Identifier.parse("mcgun:steel_door_be")));
    }
}
