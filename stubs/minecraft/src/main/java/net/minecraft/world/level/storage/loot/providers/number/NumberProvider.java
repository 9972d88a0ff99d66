// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.providers.number.NumberProvider: written for this project from what mcgun calls.
package net.minecraft.world.level.storage.loot.providers.number;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.storage.loot.LootContext;

/** A count for a loot roll: a fixed number, or uniform between min and max. */
public interface NumberProvider {
    Codec<UniformGenerator> UNIFORM_CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.FLOAT.fieldOf("min").forGetter(UniformGenerator::min),
            Codec.FLOAT.fieldOf("max").forGetter(UniformGenerator::max)).apply(i, UniformGenerator::new));
    /** A plain number is a constant; an object is {"type": "minecraft:uniform", "min", "max"}. */
    Codec<NumberProvider> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, NumberProvider input) {
            if (input instanceof ConstantValue c) return Codec.FLOAT.encodeStart(ops, c.value());
            return UNIFORM_CODEC.encodeStart(ops, (UniformGenerator) input).flatMap(t -> ops.getMap(t).map(m -> {
                java.util.Map<String, T> out = new java.util.LinkedHashMap<>();
                out.put("type", ops.createString("minecraft:uniform"));
                out.putAll(m);
                return ops.createMap(out);
            }));
        }

        @Override
        public <T> DataResult<NumberProvider> parse(DynamicOps<T> ops, T input) {
            DataResult<Number> number = ops.getNumberValue(input);
            if (number.isSuccess()) return DataResult.success(new ConstantValue(number.getOrThrow().floatValue()));
            // Every value that is not a number parses as uniform; Minecraft also has binomial and
            // other providers.
            return UNIFORM_CODEC.parse(ops, input).map(u -> u);
        }
    };

    int getInt(LootContext context);

    record ConstantValue(float value) implements NumberProvider {
        public static ConstantValue exactly(float value) {
            return new ConstantValue(value);
        }

        @Override
        public int getInt(LootContext context) {
            return Math.round(value);
        }
    }

    record UniformGenerator(float min, float max) implements NumberProvider {
        @Override
        public int getInt(LootContext context) {
            // Rounds a float draw, so min 1 and max 3 give 2 half the time and 1 or 3 a quarter
            // each; Minecraft picks each integer in the range equally.
            return Math.round(min + context.getRandom().nextFloat() * (max - min));
        }
    }
}
