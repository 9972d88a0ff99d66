// Stand-in for PointBlank's com.vicmatskiv.pointblank.PointBlank: written for this project from what mcgun calls.
package com.vicmatskiv.pointblank;

import com.mojang.serialization.Codec;
import com.vicmatskiv.pointblank.crafting.PointBlankRecipe;
import com.vicmatskiv.pointblank.item.AmmoItem;
import com.vicmatskiv.pointblank.item.FireModeInstance;
import com.vicmatskiv.pointblank.item.GunItem;
import com.vicmatskiv.pointblank.registry.VillagerRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.DataRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The content and its loader-neutral registration: a start calls {@link #register} once for each
 * key of {@link #ORDER}, in that order, with a callback that adds one entry to that registry.
 */
public final class PointBlank {
    public static final String MOD_ID = "pointblank";
    /** Ammo rounds; each is an {@link AmmoItem}. */
    public static final List<String> AMMO = List.of("ammo9mm", "ammo45acp", "ammo57", "ammo357", "ammo50ae",
            "ammo46", "ammo545", "ammo556", "ammo68", "ammo762", "ammo762x51", "ammo338lapua", "ammo50bmg",
            "ammo12gauge", "ammolasercharge", "grenade20mm", "grenade40mm", "smaw_rocket", "at4_rocket",
            "javelin_rocket");
    /** Plain crafting parts. */
    public static final List<String> PARTS = List.of("guninternals", "gunmetal_ingot", "gunmetal_nugget",
            "gunmetal_mesh", "motor");
    /** The damage type of a bullet hit. */
    public static final ResourceKey<DamageType> BULLET = ResourceKey.create(Registries.DAMAGE_TYPE, id("bullet"));
    private static final Codec<Map<String, Integer>> AMMO_CODEC = Codec.unboundedMap(Codec.STRING, Codec.INT);
    /** Rounds loaded in a gun, by fire mode name. */
    public static final DataComponentType<Map<String, Integer>> AMMO_COMPONENT = DataComponentType.<Map<String, Integer>>builder()
            .persistent(AMMO_CODEC).networkSynchronized(ByteBufCodecs.fromCodec(AMMO_CODEC)).build();
    public static final RecipeType<PointBlankRecipe> RECIPE_TYPE = new RecipeType<>() {
        @Override
        public String toString() {
            return "pointblank:default";
        }
    };
    public static final RecipeSerializer<PointBlankRecipe> RECIPE_SERIALIZER =
            new RecipeSerializer<>(PointBlankRecipe.CODEC, PointBlankRecipe.STREAM_CODEC);
    /** The registries this mod fills, in the order they must be filled. */
    public static final List<ResourceKey<? extends Registry<?>>> ORDER = List.of(Registries.DATA_COMPONENT_TYPE,
            Registries.BLOCK, Registries.ITEM, Registries.POINT_OF_INTEREST_TYPE, Registries.RECIPE_TYPE,
            Registries.RECIPE_SERIALIZER, Registries.CREATIVE_MODE_TAB, Registries.DAMAGE_TYPE);

    private static Block workstation;

    private PointBlank() {
    }

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    /** A registered item of this mod, e.g. item("gunmetal_nugget"); air when absent. */
    public static Item item(String path) {
        return BuiltInRegistries.ITEM.getValue(id(path));
    }

    /** Hands this mod's entries of one registry to {@code add}; other registries get nothing. */
    @SuppressWarnings("unchecked")
    public static <T> void register(ResourceKey<? extends Registry<T>> registry, BiConsumer<Identifier, T> add) {
        BiConsumer<Identifier, Object> to = (BiConsumer<Identifier, Object>) (BiConsumer<?, ?>) add;
        if (registry.equals(Registries.DATA_COMPONENT_TYPE)) {
            to.accept(id("ammo"), AMMO_COMPONENT);
        } else if (registry.equals(Registries.BLOCK)) {
            workstation = new Block(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id("workstation"))));
            to.accept(id("workstation"), workstation);
        } else if (registry.equals(Registries.ITEM)) {
            registerItems(to);
        } else if (registry.equals(Registries.POINT_OF_INTEREST_TYPE)) {
            // the arms dealer's job site is the workstation
            to.accept(VillagerRegistry.ARMS_DEALER.identifier(),
                    new PoiType(Set.copyOf(workstation.getStateDefinition().getPossibleStates()), 1, 1));
        } else if (registry.equals(Registries.RECIPE_TYPE)) {
            to.accept(id("default"), RECIPE_TYPE);
        } else if (registry.equals(Registries.RECIPE_SERIALIZER)) {
            to.accept(id("default"), RECIPE_SERIALIZER);
        } else if (registry.equals(Registries.CREATIVE_MODE_TAB)) {
            // every item of this mod, in registration order
            to.accept(id("items"), CreativeModeTab.builder().title(Component.literal("PointBlank")).icon(() -> new ItemStack(item("pistol")))
                    .displayItems((params, output) -> BuiltInRegistries.ITEM.keySet().stream().filter(k -> k.getNamespace().equals(MOD_ID))
                            .forEach(k -> output.accept(BuiltInRegistries.ITEM.getValue(k)))).build());
        } else if (registry.equals(Registries.DAMAGE_TYPE)) {
            to.accept(BULLET.identifier(), new DamageType("pointblank.bullet"));
        }
    }

    /**
     * Registers everything straight into the game's registries (for starts without registration
     * events): the built-in ones, and the damage types into DataRegistries.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void registerAll() {
        for (ResourceKey key : ORDER) {
            Registry registry = key.equals(Registries.DAMAGE_TYPE) ? DataRegistries.DAMAGE_TYPE
                    : BuiltInRegistries.REGISTRY.getValue(key.identifier());
            register(key, (id, value) -> Registry.register(registry, (Identifier) id, value));
        }
    }

    private static void registerItems(BiConsumer<Identifier, Object> to) {
        Map<String, Item> ammo = new HashMap<>();
        for (String name : AMMO) {
            ammo.put(name, new AmmoItem(props(name)));
            to.accept(id(name), ammo.get(name));
        }
        for (String name : PARTS) to.accept(id(name), new Item(props(name)));
        to.accept(id("workstation"), new BlockItem(workstation, props("workstation").useBlockDescriptionPrefix()));
        gun(to, "pistol", new FireModeInstance("single", List.of(ammo.get("ammo9mm")), 15, 5.0F));
        gun(to, "m134minigun", new FireModeInstance("auto", List.of(ammo.get("ammo762x51")), 200, 6.0F));
    }

    private static void gun(BiConsumer<Identifier, Object> to, String name, FireModeInstance... modes) {
        to.accept(id(name), new GunItem(props(name), true, List.of(modes)));
    }

    private static Item.Properties props(String name) {
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id(name)));
    }
}
