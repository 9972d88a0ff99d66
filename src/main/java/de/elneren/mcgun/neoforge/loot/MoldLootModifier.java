/*
 * Global loot modifier that, once its conditions pass, hands the queried table id and the
 * context's random source to MoldLoot, which appends molds straight into the generated list. The
 * modifier keeps no state of its own.
 */
package de.elneren.mcgun.neoforge.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import de.elneren.mcgun.loot.MoldLoot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/** Lets {@link MoldLoot} append molds to the generated loot, based on the queried loot table. */
public class MoldLootModifier extends LootModifier {

    /**
     * Decodes only the fields LootModifier.codecStart defines, so the modifier has no extra
     * settings in data.
     */
    public static final MapCodec<MoldLootModifier> CODEC = RecordCodecBuilder.mapCodec(inst ->
            LootModifier.codecStart(inst).apply(inst, MoldLootModifier::new));

    public MoldLootModifier(LootItemCondition[] conditions, int priority) {
        super(conditions, priority);
    }

    /**
     * Same as the main constructor with the priority left at zero.
     */
    public MoldLootModifier(LootItemCondition[] conditions) {
        this(conditions, 0);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // The list is grown in place through add and then returned, so loot already rolled is kept
        // and molds are added after it.
        MoldLoot.roll(context.getQueriedLootTableId(), context.getRandom(), generatedLoot::add);
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
