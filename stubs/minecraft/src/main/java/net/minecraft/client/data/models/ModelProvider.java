// Stand-in for Minecraft's net.minecraft.client.data.models.ModelProvider: written for this project from what mcgun calls.
package net.minecraft.client.data.models;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.client.data.models.model.ModelLocationUtils;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

/**
 * Writes a mod's block states (assets/ns/blockstates), models (assets/ns/models) and item model
 * definitions (assets/ns/items). Every known block needs a block state and every known item a
 * model; a block item without one shows its block's model.
 */
public abstract class ModelProvider implements DataProvider {
    private final PackOutput.PathProvider blockStates;
    private final PackOutput.PathProvider items;
    private final PackOutput.PathProvider models;
    private final String modId;

    public ModelProvider(PackOutput output, String modId) {
        this.blockStates = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates");
        this.items = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "items");
        this.models = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");
        this.modId = modId;
    }

    protected abstract void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels);

    protected Stream<? extends Holder<Block>> getKnownBlocks() {
        return ofMod(BuiltInRegistries.BLOCK);
    }

    protected Stream<? extends Holder<Item>> getKnownItems() {
        return ofMod(BuiltInRegistries.ITEM);
    }

    private <T> Stream<Holder.Reference<T>> ofMod(Registry<T> registry) {
        return registry.listElements().filter(h -> h.key().identifier().getNamespace().equals(modId));
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        Map<Block, JsonObject> states = new LinkedHashMap<>();
        Map<Item, Identifier> itemModels = new LinkedHashMap<>();
        Map<Identifier, JsonObject> modelFiles = new LinkedHashMap<>();
        BiConsumer<Identifier, JsonObject> modelOutput = modelFiles::put;
        // A second block state, item model id or model file for the same key silently replaces the
        // first here, while Minecraft's model provider throws an IllegalStateException on a
        // duplicate definition.
        registerModels(new BlockModelGenerators(g -> states.put(g.block(), g.create()), itemModels::put, modelOutput),
                new ItemModelGenerators(itemModels::put, modelOutput));
        for (Block block : states.keySet()) {
            if (block.asItem() != Items.AIR) itemModels.putIfAbsent(block.asItem(), ModelLocationUtils.getModelLocation(block));
        }
        requireAll(getKnownBlocks(), states.keySet(), "block state");
        requireAll(getKnownItems(), itemModels.keySet(), "item model");
        List<CompletableFuture<?>> writes = new ArrayList<>();
        states.forEach((block, json) -> writes.add(DataProvider.saveStable(cache, json, blockStates.json(BuiltInRegistries.BLOCK.getKey(block)))));
        itemModels.forEach((item, model) -> {
            JsonObject definition = new JsonObject();
            JsonObject plain = new JsonObject();
            plain.addProperty("type", "minecraft:model");
            plain.addProperty("model", model.toString());
            definition.add("model", plain);
            writes.add(DataProvider.saveStable(cache, definition, items.json(BuiltInRegistries.ITEM.getKey(item))));
        });
        modelFiles.forEach((id, json) -> writes.add(DataProvider.saveStable(cache, json, models.json(id))));
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    private static <T> void requireAll(Stream<? extends Holder<T>> known, Set<T> defined, String what) {
        List<String> missing = known.filter(h -> !defined.contains(h.value())).map(Holder::getRegisteredName).toList();
        if (!missing.isEmpty()) throw new IllegalStateException("Missing " + what + " definitions for: " + missing);
    }

    @Override
    public String getName() {
        return "Model Definitions";
    }
}
