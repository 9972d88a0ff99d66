/*
 * Gathers what a recipe viewer shows for the four machine types. Recipes come from the map stored
 * in JeiRecipeSync or, if none was stored, from the singleplayer server. For the forge, each
 * blasting recipe is also turned into a normal and a hot forge recipe. ironMachine and
 * steelMachine map a machine type to its blocks, and machinesFor uses them with the recipe tier;
 * fuels picks the icons for the fuel slot. infos builds description pages for molds, concrete,
 * bars, experience bottles and steel repair, and hiddenItems turns HIDDEN_ITEMS into stacks. Each
 * call rebuilds its lists from current state, and nothing is cached here.
 */
package de.elneren.mcgun.compat;

import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.item.ModItems;
import de.elneren.mcgun.item.SteelRepair;
import de.elneren.mcgun.loot.MoldLoot;
import de.elneren.mcgun.loot.MoldSource;
import de.elneren.mcgun.menu.custom.machines.MachineRecipeTransfer;
import de.elneren.mcgun.recipe.ModRecipe;
import de.elneren.mcgun.recipe.custom.machines.CountedIngredient;
import de.elneren.mcgun.recipe.custom.machines.MachineTier;
import de.elneren.mcgun.recipe.custom.machines.MachineType;
import de.elneren.mcgun.recipe.custom.machines.MachinesRecipe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.BlastingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.ItemLike;

import org.jspecify.annotations.Nullable;

/**
 * Derives everything JEI needs to show the machines: their recipes, machine blocks, fuels,
 * info pages and hidden items.
 */
public final class MachineRecipeSource {

    /** Item ids hidden from JEI. */
    public static final List<String> HIDDEN_ITEMS = List.of(
            "pointblank:gunmetal_ingot", "pointblank:gunmetal_nugget", "pointblank:gunmetal_mesh",
            "pointblank:m134minigun", "pointblank:motor",
            "pointblank:workstation", "mcgun:machine_part");

    private MachineRecipeSource() {
    }

    // Recipes
    /** The synced recipe map, or the integrated server's recipes when nothing was synced. */
    public static RecipeMap recipes() {
        final RecipeMap synced = JeiRecipeSync.syncedRecipes();
        // This is an identity check against RecipeMap.EMPTY, which is also JeiRecipeSync's
        // starting value, so until a map is stored the local server is used.
        if (synced != RecipeMap.EMPTY) return synced;
        final MinecraftServer server = Minecraft.getInstance().getSingleplayerServer();
        // getSingleplayerServer is null when connected to a remote server, so a client that has
        // received no synced map gets an empty map and empty recipe lists.
        return server != null ? RecipeMap.create(server.getRecipeManager().getRecipes()) : RecipeMap.EMPTY;
    }

    /**
     * Collects this machine's own recipes and, only for the forge, converted blasting recipes. The
     * order is: own recipes first, then each blasting recipe's normal variant followed by its hot
     * variant.
     */
    public static List<RecipeHolder<MachinesRecipe>> recipesFor(final MachineType machine) {
        final RecipeMap recipes = recipes();
        final Collection<RecipeHolder<MachinesRecipe>> all = recipes.byType(ModRecipe.MACHINES_TYPE.get());
        // Copied into an ArrayList because Stream.toList returns an unmodifiable list and the
        // forge branch appends to it.
        final List<RecipeHolder<MachinesRecipe>> list = new ArrayList<>(all.stream()
                .filter(h -> h.value().machine() == machine)
                .toList());
        if (machine == MachineType.FORGE) {
            for (final RecipeHolder<BlastingRecipe> holder : recipes.byType(RecipeType.BLASTING)) {
                // One blasting recipe can yield two entries, and either one is skipped when the
                // conversion returns null.
                final RecipeHolder<MachinesRecipe> converted = toForgeRecipe(holder, false);
                final RecipeHolder<MachinesRecipe> convertedHot = toForgeRecipe(holder, true);
                if (converted != null) {
                    list.add(converted);
                }
                if (convertedHot != null) {
                    list.add(convertedHot);
                }
            }
        }
        return list;
    }

    /**
     * Builds a forge recipe from a blasting recipe. Returns null when the ingredient lists no
     * items or the sample input assembles to an empty stack.
     */
    private static @Nullable RecipeHolder<MachinesRecipe> toForgeRecipe(final RecipeHolder<BlastingRecipe> holder, boolean hot) {
        final BlastingRecipe blasting = holder.value();
        final Ingredient ingredient = blasting.input();
        // The first matching item is used only as a sample input for assemble; the converted
        // recipe keeps the whole ingredient at a count of one.
        final Optional<Holder<Item>> first = ingredient.items().findFirst();
        if (first.isEmpty()) return null;
        final ItemStack result = blasting.assemble(new SingleRecipeInput(new ItemStack(first.get())));
        if (result.isEmpty()) return null;

        // Forge time is half the cooking time, with a minimum of one: 200 gives 100, and 1 gives
        // 0, which is raised to 1. Conversions are always iron tier, so both forges list them. The
        // hot variant doubles the output, so 1 ingot becomes 2.
        final MachinesRecipe recipe = new MachinesRecipe(MachineType.FORGE, MachineTier.IRON,
                Math.max(1, blasting.cookingTime() / 2),
                List.of(new CountedIngredient(ingredient, 1)), hot,
                new ItemStackTemplate(result.getItem(), hot ? result.getCount() * 2 : result.getCount()));
        // The id is built by forgeBlastingId from the blasting recipe's id, with the hot flag as a
        // second input.
        final ResourceKey<Recipe<?>> id = ResourceKey.create(Registries.RECIPE,
                MachineRecipeTransfer.forgeBlastingId(holder.id().identifier(), hot));
        return new RecipeHolder<>(id, recipe);
    }

    /** The iron machine (for iron-tier recipes) and the steel machine — the blocks that can run this recipe. */
    public static List<ItemStack> machinesFor(final MachineType machine, final MachineTier tier) {
        // Steel machines appear for every tier, iron ones only for iron-tier recipes, so any other
        // tier lists just the steel block.
        final List<ItemStack> list = new ArrayList<>();
        if (tier == MachineTier.IRON) list.add(new ItemStack(ironMachine(machine)));
        list.add(new ItemStack(steelMachine(machine)));
        return list;
    }

    /**
     * This switch expression over the enum has no default, so a new MachineType fails to compile
     * until it gets a case here and in steelMachine.
     */
    public static ItemLike ironMachine(final MachineType machine) {
        return switch (machine) {
            case FORGE -> ModBlocks.IRON_FORGE;
            case FABRICATOR -> ModBlocks.IRON_FABRICATOR;
            case ASSEMBLER -> ModBlocks.IRON_ASSEMBLER;
            case FOUNDRY -> ModBlocks.IRON_FOUNDRY;
        };
    }

    public static ItemLike steelMachine(final MachineType machine) {
        return switch (machine) {
            case FORGE -> ModBlocks.STEEL_FORGE;
            case FABRICATOR -> ModBlocks.STEEL_FABRICATOR;
            case ASSEMBLER -> ModBlocks.STEEL_ASSEMBLER;
            case FOUNDRY -> ModBlocks.STEEL_FOUNDRY;
        };
    }

    /** Only the forge and the foundry take fuel. */
    public static boolean hasFuel(final MachineType machine) {
        return machine == MachineType.FORGE || machine == MachineType.FOUNDRY;
    }

    /** The fuel icons for a machine's fuel slot: coke for hot recipes, every fuel item otherwise. */
    public static List<ItemStack> fuels(final boolean hot) {
        // Hot recipes show only coke. Other recipes show every item in the client level's fuel
        // values, and with no level loaded the list stays empty.
        final List<ItemStack> fuels = new ArrayList<>();
        if (hot) {
            fuels.add(new ItemStack(ModItems.COKE.get()));
        } else if (Minecraft.getInstance().level != null) {
            for (final Item item : Minecraft.getInstance().level.fuelValues().fuelItems()) {
                fuels.add(new ItemStack(item));
            }
        }
        return fuels;
    }

    // Info
    public record Info(List<ItemStack> stacks, List<Component> lines) {
    }

    /**
     * Builds one page per mold that has at least one drop line. Then it adds fixed pages for the
     * two concrete blocks, the bars, the experience bottle, each repair material and the steel
     * gear, in that order.
     */
    public static List<Info> infos() {
        final List<Info> infos = new ArrayList<>();
        for (final MoldLoot.Entry e : MoldLoot.ENTRIES) {
            final Item mold = e.mold().get();
            // Lines with the same source label and chance are shown only once.
            final Set<String> seen = new HashSet<>();
            final List<Component> lines = new ArrayList<>();
            lines.add(Component.translatable("jei.mcgun.info.mold_loot.header"));
            for (final MoldLoot.Drop d : MoldLoot.dropsOf(mold)) {
                // The chance is rounded to two decimals and shown without a fraction when it is
                // whole: 12.345 becomes 12.35, and 25.0 becomes 25.
                final double chance = Math.round(d.percent() * 100.0) / 100.0;
                final String pct = chance == (int) chance ? String.valueOf((int) chance) : String.valueOf(chance);
                // A table with a known MoldSource shows that source's translated label; any other
                // table falls back to its raw id as literal text.
                final MoldSource source = MoldSource.fromTable(d.table().toString());
                final String label = source != null ? source.langKey() : d.table().toString();
                // The key is built from the label, so two tables that map to the same source with
                // an equal chance collapse into one line.
                if (!seen.add(label + "=" + pct)) continue;
                lines.add(Component.translatable("jei.mcgun.info.mold_loot.line",
                        source != null ? Component.translatable(label) : Component.literal(label), pct));
            }
            // A size of one means only the header was added, so molds without drops get no page.
            if (lines.size() > 1) infos.add(new Info(List.of(new ItemStack(mold)), lines));
        }
        infos.add(new Info(List.of(new ItemStack(ModBlocks.REINFORCED_CONCRETE.get())),
                List.of(Component.translatable("jei.mcgun.info.reinforced_concrete"))));
        infos.add(new Info(List.of(new ItemStack(ModBlocks.WET_REINFORCED_CONCRETE.get())),
                List.of(Component.translatable("jei.mcgun.info.wet_reinforced_concrete"))));
        infos.add(new Info(List.of(new ItemStack(ModBlocks.REINFORCED_BARS.get())),
                List.of(Component.translatable("jei.mcgun.info.reinforced_bars"))));
        infos.add(new Info(List.of(new ItemStack(Items.GLASS_BOTTLE), new ItemStack(Items.EXPERIENCE_BOTTLE)),
                List.of(Component.translatable("jei.mcgun.info.xp_bottle", 1))));
        // Repair rate of each steel material, and the steel gear it repairs.
        final List<ItemStack> repairMaterials = List.of(
                new ItemStack(ModItems.STEEL_NUGGET.get()), new ItemStack(ModItems.STEEL_INGOT.get()),
                new ItemStack(ModItems.STEEL_ROD.get()), new ItemStack(ModItems.STEEL_INTERNAL.get()));
        for (final ItemStack mat : repairMaterials) {
            // The rate is scaled by 100 and rounded, so a percent of 0.25 shows as 25.
            infos.add(new Info(List.of(mat), List.of(Component.translatable("jei.mcgun.info.repair_material",
                    Math.round(SteelRepair.percent(mat) * 100.0f)))));
        }
        final List<ItemStack> repairGear = List.of(
                new ItemStack(ModItems.STEEL_SWORD.get()), new ItemStack(ModItems.STEEL_PICKAXE.get()),
                new ItemStack(ModItems.STEEL_SHOVEL.get()), new ItemStack(ModItems.STEEL_AXE.get()),
                new ItemStack(ModItems.STEEL_HOE.get()), new ItemStack(ModItems.STEEL_PAXEL.get()),
                new ItemStack(ModItems.STEEL_HELMET.get()), new ItemStack(ModItems.STEEL_CHESTPLATE.get()),
                new ItemStack(ModItems.STEEL_LEGGINGS.get()), new ItemStack(ModItems.STEEL_BOOTS.get()));
        // One page is shared by all ten gear items. It holds a header plus one line per material,
        // in the same order as the material pages, with the material's name and rounded rate.
        final List<Component> gearLines = new ArrayList<>();
        gearLines.add(Component.translatable("jei.mcgun.info.repair_gear.header"));
        for (final ItemStack mat : repairMaterials) {
            gearLines.add(Component.translatable("jei.mcgun.info.repair_gear.line",
                    mat.getHoverName(), Math.round(SteelRepair.percent(mat) * 100.0f)));
        }
        infos.add(new Info(repairGear, gearLines));
        return infos;
    }

    // Hidden
    public static List<ItemStack> hiddenItems() {
        // An id with no registered item resolves to air and is skipped, so it leaves no empty
        // entry.
        final List<ItemStack> hidden = new ArrayList<>();
        for (final String id : HIDDEN_ITEMS) {
            final Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
            if (item != Items.AIR) hidden.add(new ItemStack(item));
        }
        return hidden;
    }
}
