/*
 * Global loot modifier that can add mold items to loot, depending on which loot table was queried.
 * MoldLoot.dropsFor supplies the drops for the table id, and doApply rolls once per drop. Each
 * passing roll appends a single mold stack to the already generated loot. CODEC builds instances
 * from the shared base fields through codecStart.
 */
package de.elneren.mcgun.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

public class MoldLootModifier extends LootModifier {
    public static final MapCodec<MoldLootModifier> CODEC = RecordCodecBuilder.mapCodec(inst ->
            codecStart(inst).apply(inst, MoldLootModifier::new)
    );

    // Standard constructor (what the superclass wants)
    public MoldLootModifier(LootItemCondition[] conditionsIn, int priority) {
        super(conditionsIn, priority);
    }

    // Convenience constructor using the default priority of 0
    public MoldLootModifier(LootItemCondition[] conditionsIn) {
        this(conditionsIn, 0);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // Drops roll independently, so one call may add several molds or none, and an empty drop
        // list leaves the loot unchanged.
        for (MoldLoot.Drop drop : MoldLoot.dropsFor(context.getQueriedLootTableId())) {
            // nextDouble() * 100 lies in [0, 100), so percent works as a percentage: with 25,
            // rolls below 25 pass, about one time in four; 0 never passes and 100 or more always
            // does.
            if (context.getRandom().nextDouble() * 100 < drop.percent()) {
                generatedLoot.add(new ItemStack(drop.mold()));
            }
        }
        // The incoming list is changed in place and returned, so all previously generated loot is
        // kept.
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
