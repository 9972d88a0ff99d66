// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.predicates.LootItemCondition: written for this project from what mcgun calls.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/** A test a loot pool, entry or modifier must pass. */
public interface LootItemCondition extends Predicate<LootContext> {
    Map<String, MapCodec<? extends LootItemCondition>> TYPES = Map.of(
            "minecraft:survives_explosion", MapCodec.unit(new SurvivesExplosion()),
            "minecraft:random_chance", Codec.FLOAT.fieldOf("chance").xmap(RandomChance::new, RandomChance::chance),
            "minecraft:block_state_property", BlockStateProperty.CODEC);
    /**
     * The name is read from a "type" key here, whereas Minecraft's loot conditions name it under
     * "condition"; only the three types above decode.
     */
    Codec<LootItemCondition> DIRECT_CODEC = Codec.STRING.xmap(s -> s.contains(":") ? s : "minecraft:" + s, s -> s)
            .dispatch(LootItemCondition::type, TYPES::get);

    String type();

    /** Passes unless an explosion broke the block, in which case with chance 1/radius. */
    record SurvivesExplosion() implements LootItemCondition {
        @Override
        public String type() {
            return "minecraft:survives_explosion";
        }

        @Override
        public boolean test(LootContext context) {
            Float radius = context.getOptionalParameter(LootContextParams.EXPLOSION_RADIUS);
            return radius == null || context.getRandom().nextFloat() <= 1.0F / radius;
        }
    }

    record RandomChance(float chance) implements LootItemCondition {
        @Override
        public String type() {
            return "minecraft:random_chance";
        }

        @Override
        public boolean test(LootContext context) {
            return context.getRandom().nextFloat() < chance;
        }
    }

    /** Passes when the broken state is of the block and has the given property values. */
    record BlockStateProperty(Block block, Map<String, String> properties) implements LootItemCondition {
        /**
         * Properties are required here and each must match the state's value exactly, while in
         * Minecraft the properties are optional and may give min and max ranges.
         */
        static final MapCodec<BlockStateProperty> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                BuiltInRegistries.BLOCK.byNameCodec().fieldOf("block").forGetter(BlockStateProperty::block),
                Codec.unboundedMap(Codec.STRING, Codec.STRING).fieldOf("properties").forGetter(BlockStateProperty::properties)
        ).apply(i, BlockStateProperty::new));

        @Override
        public String type() {
            return "minecraft:block_state_property";
        }

        @Override
        public boolean test(LootContext context) {
            BlockState state = context.getOptionalParameter(LootContextParams.BLOCK_STATE);
            if (state == null || !state.is(block)) return false;
            for (Map.Entry<String, String> e : properties.entrySet()) {
                Property<?> property = block.getStateDefinition().getProperty(e.getKey());
                if (property == null || !name(state, property).equals(e.getValue())) return false;
            }
            return true;
        }

        private static <T extends Comparable<T>> String name(BlockState state, Property<T> property) {
            return property.getName(state.getValue(property));
        }
    }
}
