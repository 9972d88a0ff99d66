/*
 * Generates the mod's recipe data. It emits crafting-table recipes for steel storage forms and the
 * first machines, plus many MachinesRecipeBuilder recipes for the forge, fabricator, foundry and
 * assembler at iron and steel tier. The data generator uses the nested Runner, which wraps the
 * recipe output in a ModRecipeProvider; buildRecipes then writes each recipe to that shared
 * output, almost always under an explicit "mcgun:" id. Repeated families are stamped out by two
 * helpers: casing(), which calls foundryCasing() three times, and gear(). The enchantment sets
 * that gear() needs are built inside buildRecipes from the enchantment registry lookup, so they
 * must exist before the gear() calls.
 */
package de.elneren.mcgun.datagen;

import de.elneren.mcgun.block.ModBlocks;
import de.elneren.mcgun.datagen.recipe.MachinesRecipeBuilder;
import de.elneren.mcgun.item.ModItems;
import de.elneren.mcgun.recipe.custom.machines.MachineTier;
import de.elneren.mcgun.recipe.custom.machines.MachineType;
import de.elneren.mcgun.registry.ItemEntry;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;

/**
 * Every recipe is written through the inherited output and registries fields, which the
 * constructor hands to the superclass.
 */
public class ModRecipeProvider extends RecipeProvider {
    /**
     * The registries passed here are the ones buildRecipes later reads enchantment holders from.
     * The output receives every save() call below.
     */
    public ModRecipeProvider(HolderLookup.Provider registries, RecipeOutput output) {
        super(registries, output);
    }

    /**
     * Data-generator entry point: the superclass runner supplies the registry lookup and recipe
     * output, then builds this provider through createRecipeProvider.
     */
    public static class Runner extends RecipeProvider.Runner {
        public Runner(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> registries) {
            super(packOutput, registries);
        }

        
        /**
         * Called by the superclass runner once the registry lookup future has completed. A new
         * provider is created per call, bound to that run's output.
         */
        protected RecipeProvider createRecipeProvider(HolderLookup.Provider registries, RecipeOutput output) {
            return new ModRecipeProvider(registries, output);
        }

         
         /**
          * DataProvider name; the data generator uses it to identify this provider in its logs.
          */
         public String getName() {
            return "McGun Recipes";
        }
    }


    /**
     * Emits five recipes for one ammunition type: three foundry recipes, one per nugget material,
     * a fabricator recipe that copies the mold, and an assembler recipe for the finished round.
     * copper, iron and steel are nugget counts per foundry run, amount is the number of casings
     * each run yields, and filling is the ammo filling consumed per round. For example, the 50 BMG
     * call (32, 16, 8, 8, 5) turns 32 copper, 16 iron or 8 steel nuggets into 8 casings.
     * Assembling each of those casings then takes 5 filling.
     */
    private void casing(ItemEntry<Item> casing,ItemEntry<Item> mold,ItemEntry<Item> blankMold,String name,int copper,int iron,int steel,int amount,int filling) {
         // The appendix strings copper, iron and steel keep the three foundry recipe ids apart for
         // the same casing.
         foundryCasing("copper",Items.COPPER_NUGGET,casing,mold,copper,amount,false);
         foundryCasing("iron",Items.IRON_NUGGET,casing,mold,iron,amount,true);
         foundryCasing("steel",ModItems.STEEL_NUGGET.get(),casing,mold,steel,amount,true);
         // molds made from the plain mold can be duplicated at iron tier, all others need steel
         MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR, blankMold.equals(ModItems.MOLD)? MachineTier.IRON: MachineTier.STEEL,200, mold,1)
                 .catalyst(mold)
                 .input(blankMold,1)
                 .unlockedBy(getHasName(mold),has(mold))
                 .save(this.output,"mcgun:"+mold.getId().getPath()+"_duplicate");

         // The output is looked up by id in the pointblank namespace, so name must be that item's
         // registry path. For "ammo9mm", it resolves pointblank:ammo9mm and saves as
         // "mcgun:ammo9mm_from_assembler". One casing, the given filling count and one packaging
         // produce one item, and the tier is always IRON.
         MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.ASSEMBLER,MachineTier.IRON,25, BuiltInRegistries.ITEM.getValue(Identifier.parse("pointblank:"+name)),1)
                 .input(casing,1)
                 .input(ModItems.AMMO_FILLING,filling)
                 .input(ModItems.PACKAGING,1)
                 .unlockedBy(getHasName(casing),has(casing))
                 .save(this.output,"mcgun:"+name+"_from_assembler");


    }

    /**
     * The parameter order differs from casing: amount here is the nugget input and outAmount is
     * the casings produced. The two branches differ only in the hot() call. Copper is passed with
     * hot false, and iron and steel with true. appendix ends the recipe id, as in "mcgun:<casing
     * path>_from_foundry_iron", so it must differ for each material of one casing.
     */
    private void foundryCasing(String appendix, ItemLike materialItem, ItemEntry<Item> casing,ItemEntry<Item> mold,int amount,int outAmount,boolean hot) {
         if(hot){
             MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FOUNDRY, MachineTier.IRON,100, casing,outAmount)
                     .input(materialItem,amount)
                     .catalyst(mold)
                     .hot()
                     .unlockedBy(getHasName(materialItem),has(materialItem))
                     .save(this.output,"mcgun:"+casing.getId().getPath()+"_from_foundry_"+appendix);
         }
         else {
             MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FOUNDRY, MachineTier.IRON,100, casing,outAmount)
                     .input(materialItem,amount)
                     .catalyst(mold)
                     .unlockedBy(getHasName(materialItem),has(materialItem))
                     .save(this.output,"mcgun:"+casing.getId().getPath()+"_from_foundry_"+appendix);
         }
    }

    /**
     * Emits three steel-tier fabricator recipes for one piece of gear. The first turns the iron
     * item into the steel one. The second does the same but yields an enchanted steel item for 16
     * extra experience bottles. The third enchants an existing steel item for 16 bottles. internals
     * is the number of steel internals consumed, and two steel rods are always added on top.
     */
    private void gear(ItemEntry<Item> steel, ItemLike iron, int internals, ItemEnchantments enchantment,String name) {
         // Built once and shared by the second and third recipes. It is a one-item stack of the
         // steel piece whose component patch sets ENCHANTMENTS to the given set, so the output
         // carries exactly that set.
         ItemStackTemplate enchantedTemplate = new ItemStackTemplate(steel.get().builtInRegistryHolder(),1, DataComponentPatch.builder().set(DataComponents.ENCHANTMENTS,enchantment).build());

         // In all three recipes the first input() is the gear piece, and copyFrom(0) names that
         // index. The criterion is named after the iron piece, but it triggers on owning a steel
         // ingot.
         MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.STEEL,800,steel,1)
                 .input(iron,1)
                 .input(ModItems.STEEL_INTERNAL,internals)
                 .input(ModItems.STEEL_ROD,2)
                 .copyFrom(0)
                 .unlockedBy(getHasName(iron),has(ModItems.STEEL_INGOT))
                 .save(this.output,"mcgun:"+name+"_from_fabricator");


         // Same inputs as the plain upgrade plus the bottles, and the number after the tier is
         // unchanged at 800. Only the output differs: the enchanted template instead of a bare
         // steel item.
         MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.STEEL,800,enchantedTemplate)
                 .input(iron,1)
                 .input(ModItems.STEEL_INTERNAL,internals)
                 .input(ModItems.STEEL_ROD,2)
                 .input(Items.EXPERIENCE_BOTTLE,16)
                 .copyFrom(0)
                 .unlockedBy(getHasName(iron),has(ModItems.STEEL_INGOT))
                 .save(this.output,"mcgun:"+name+"_enchanted_from_fabricator");

         // Takes an already-made steel piece rather than the iron one, and uses 400 where the
         // other two use 800. The id suffix _enchant_upgrade keeps it apart from the two
         // fabricator ids above.
         MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.STEEL,400,enchantedTemplate)
                 .input(steel,1)
                 .input(Items.EXPERIENCE_BOTTLE,16)
                 .copyFrom(0)
                 .unlockedBy(getHasName(steel.get()),has(steel))
                 .save(this.output,"mcgun:"+name+"_enchant_upgrade");
    }

    /**
     * Invoked by the superclass after construction. Every recipe is saved directly to this.output.
     * Ids passed to save() must stay distinct, which is why near-identical recipes get suffixes
     * such as _from_iron_fabricator and _from_steel_fabricator. The enchantment sets further down
     * are local to this method and must be filled before gear() reads them.
     */
    @Override
    protected void buildRecipes() {

        //basic crafting
        shaped(RecipeCategory.BUILDING_BLOCKS, ModBlocks.STEEL_BLOCK.get())
                .pattern("AAA")
                .pattern("AAA")
                .pattern("AAA")
                .define('A', ModItems.STEEL_INGOT.get())
                .unlockedBy(getHasName(ModItems.STEEL_INGOT), has(ModItems.STEEL_INGOT))
                .group("steel_block")
                    .save(this.output,"mcgun:steel_block_from_ingot");

        // The reverse of the block recipe above, one block to 9 ingots. It shares the steel_ingot
        // group with the nugget recipe below, so the recipe book shows them together.
        shapeless(RecipeCategory.MISC,ModItems.STEEL_INGOT.get(),9)
                .requires(ModBlocks.STEEL_BLOCK.get())
                .unlockedBy(getHasName(ModBlocks.STEEL_BLOCK), has(ModBlocks.STEEL_BLOCK))
                .group("steel_ingot")
                    .save(this.output,"mcgun:steel_ingot_from_block");

        // Nine nuggets fill the 3x3 grid for one ingot, matching the 9-nugget split below.
        shaped(RecipeCategory.MISC,ModItems.STEEL_INGOT.get())
                .pattern("AAA")
                .pattern("AAA")
                .pattern("AAA")
                .define('A', ModItems.STEEL_NUGGET.get())
                .unlockedBy(getHasName(ModItems.STEEL_NUGGET), has(ModItems.STEEL_NUGGET))
                .group("steel_ingot")
                    .save(this.output,"mcgun:steel_ingot_from_nugget");

        // The nugget group is separate from the ingot group because the output item differs.
        shapeless(RecipeCategory.MISC,ModItems.STEEL_NUGGET.get(),9)
                    .requires(ModItems.STEEL_INGOT.get())
                    .unlockedBy(getHasName(ModItems.STEEL_INGOT), has(ModItems.STEEL_INGOT))
                    .group("steel_nugget")
                    .save(this.output,"mcgun:steel_nugget_from_ingot");

        // save() is called without an id, so the recipe id comes from the output item. The bottom
        // row is full leather and the middle row has a gap between its two leather pieces.
        shaped(RecipeCategory.COMBAT,ModItems.AMMO_BAG.get())
                .pattern("SIS")
                .pattern("L L")
                .pattern("LLL")
                .define('S', Items.STRING)
                .define('I', ModItems.STEEL_INGOT.get())
                .define('L', Items.LEATHER)
                .unlockedBy(getHasName(ModItems.STEEL_INGOT), has(ModItems.STEEL_INGOT))
                .save(this.output);

        // Also saved under the default id derived from the output item.
        shapeless(RecipeCategory.MISC,ModItems.GUIDE_BOOK.get())
                .requires(Items.BOOK)
                .requires(Items.IRON_INGOT)
                .unlockedBy(getHasName(Items.IRON_INGOT), has(Items.IRON_INGOT))
                .save(this.output);

        // One of only two crafting-table routes to a machine here. The blast furnace sits in the
        // centre, iron ingots on the edges, bricks in the corners and an iron block in the bottom
        // middle. The fabricator version further down uses a distinct id, so both coexist.
        shaped(RecipeCategory.MISC,ModBlocks.IRON_FORGE.get())
                .pattern("CBC")
                .pattern("BAB")
                .pattern("CDC")
                .define('A', Items.BLAST_FURNACE)
                .define('B', Items.IRON_INGOT)
                .define('C', Items.BRICKS)
                .define('D', Items.IRON_BLOCK)
                .unlockedBy(getHasName(Items.BLAST_FURNACE), has(Items.BLAST_FURNACE))
                .group("steel_forge")
                    .save(this.output,"mcgun:iron_forge_from_crafting");

        // The crafter sits in the centre, with steel ingots along the top and bottom rows and iron
        // blocks at the sides. Every fabricator-made machine below needs a fabricator first, and
        // this is the crafting-table way to get one.
        shaped(RecipeCategory.MISC,ModBlocks.IRON_FABRICATOR.get())
                .pattern("BBB")
                .pattern("CAC")
                .pattern("BBB")
                .define('A', Items.CRAFTER)
                .define('B', ModItems.STEEL_INGOT)
                .define('C', Items.IRON_BLOCK)
                .unlockedBy(getHasName(ModItems.STEEL_INGOT), has(Items.CRAFTER))
                .group("steel_fabricator")
                .save(this.output,"mcgun:iron_fabricator_from_crafting");

            //forge stuff;

        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FORGE,MachineTier.IRON,100, ModItems.STEEL_INGOT,1)
                    .input(Items.IRON_INGOT,1)
                    .hot()
                    .unlockedBy(getHasName(Items.IRON_INGOT),has(Items.IRON_INGOT))
                    .save(this.output,"mcgun:steel_ingot_from_forge");

        // The iron-nugget counterpart of the ingot recipe above. Its own id keeps it apart from
        // that recipe.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FORGE,MachineTier.IRON,11, ModItems.STEEL_NUGGET,1)
                    .input(Items.IRON_NUGGET,1)
                    .hot()
                    .unlockedBy(getHasName(Items.IRON_NUGGET),has(Items.IRON_NUGGET))
                    .save(this.output,"mcgun:steel_nugget_fromforge");

        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FORGE,MachineTier.IRON,900, ModBlocks.STEEL_BLOCK,1)
                    .input(Items.IRON_BLOCK,1)
                    .hot()
                    .unlockedBy(getHasName(Items.IRON_BLOCK),has(Items.IRON_BLOCK))
                    .save(this.output,"mcgun:steel_block_from_forge");

        // One coal block yields 2 coke at iron tier without hot(). The steel-tier recipe below
        // instead takes 2 coal for 1 coke and is flagged hot().
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FORGE,MachineTier.IRON,400, ModItems.COKE,2)
                .input(Items.COAL_BLOCK,1)
                .unlockedBy(getHasName(Items.COAL_BLOCK),has(Items.COAL_BLOCK))
                    .save(this.output,"mcgun:coke_block_from_forge");

        // The only forge recipe here that needs the steel tier.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FORGE,MachineTier.STEEL,100, ModItems.COKE,1)
                .input(Items.COAL,2)
                .hot()
                .unlockedBy(getHasName(Items.COAL),has(Items.COAL))
                .save(this.output,"mcgun:coke_from_steel_forge");

        //fabricator stuff;

        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.IRON,100, ModItems.IRON_INTERNAL,1)
                .input(Items.IRON_INGOT,2)
                .input(ModItems.STEEL_NUGGET,4)
                .unlockedBy(getHasName(Items.IRON_INGOT),has(ModItems.STEEL_NUGGET))
                .save(this.output,"mcgun:iron_internal_from_fabricator");

        // Consumes one iron internal and 4 steel ingots. Iron casings then feed the machine
        // upgrades and the steel casing.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.IRON,200, ModBlocks.IRON_CASING,1)
                .input(ModItems.IRON_INTERNAL,1)
                .input(ModItems.STEEL_INGOT,4)
                .unlockedBy(getHasName(ModItems.IRON_INTERNAL),has(ModItems.STEEL_INGOT))
                .save(this.output,"mcgun:iron_casing_from_fabricator");

        // One gunpowder makes 8 filling. A 12-gauge round, which takes 8 filling in casing(),
        // therefore costs one gunpowder, and a rocket at 64 filling costs 8.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.IRON,50, ModItems.AMMO_FILLING,8)
                .input(Items.GUNPOWDER,1)
                .unlockedBy(getHasName(Items.GUNPOWDER),has(Items.GUNPOWDER))
                .save(this.output,"mcgun:ammo_filling_from_fabricator");

        // One paper makes 4 packaging. Each assembled round uses one, so four rounds cost one
        // paper.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.IRON,50, ModItems.PACKAGING,4)
                .input(Items.PAPER,1)
                .unlockedBy(getHasName(Items.PAPER),has(Items.PAPER))
                .save(this.output,"mcgun:packaging_from_fabricator");

        // Two iron ingots per rod. The rods go into the iron-tier concrete, bars and gun-internals
        // recipes below.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.IRON,100, ModItems.IRON_ROD,1)
                .input(Items.IRON_INGOT,2)
                .unlockedBy(getHasName(Items.IRON_INGOT),has(Items.IRON_INGOT))
                .save(this.output,"mcgun:iron_rod_from_fabricator");

        // Four rods, 4 sand, 4 gravel and a water bucket give 8 blocks. The steel-tier twin
        // further down doubles the sand, gravel and output but keeps 4 rods.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.IRON,200, ModBlocks.WET_REINFORCED_CONCRETE,8)
                .input(ModItems.IRON_ROD,4)
                .input(Items.SAND,4)
                .input(Items.GRAVEL,4)
                .input(Items.WATER_BUCKET,1)
                .unlockedBy(getHasName(ModItems.IRON_ROD),has(Items.WATER_BUCKET))
                .save(this.output,"mcgun:wet_reinforced_concreate_from_iron_fabricator");

        // Eight iron bars and 4 rods give 8 reinforced bars. The steel version takes 16 bars for
        // 16.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.IRON,200, ModBlocks.REINFORCED_BARS,8)
                .input(Items.IRON_BARS,8)
                .input(ModItems.IRON_ROD,4)
                .unlockedBy(getHasName(ModItems.IRON_ROD),has(Items.IRON_BARS))
                .save(this.output,"mcgun:reinforced_bars_from_iron_fabricator");

        // Uses the machine() overload without an output count.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.STEEL,400, ModBlocks.REINFORCED_DOOR)
                .input(ModBlocks.STEEL_CASING,1)
                .input(Items.IRON_DOOR,1)
                .unlockedBy(getHasName(ModBlocks.STEEL_CASING),has(Items.IRON_DOOR))
                .save(this.output,"mcgun:reinforced_door_from_fabricator");

        // The output is resolved by id from the pointblank namespace. At iron tier one iron
        // internal and one rod give 2; the steel-tier version below gives 4.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.IRON,50, BuiltInRegistries.ITEM.getValue(Identifier.parse("pointblank:guninternals")),2)
                .input(ModItems.IRON_INTERNAL,1)
                .input(ModItems.IRON_ROD,1)
                .unlockedBy(getHasName(ModItems.IRON_INTERNAL),has(ModItems.IRON_ROD))
                .save(this.output,"mcgun:guninternals_from_iron_fabricator");

        // An iron-tier route to steel internals from 4 steel nuggets and 2 iron internals. The
        // steel-tier route further down uses ingots and nuggets, and the suffixed ids keep the two
        // apart.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.IRON,200, ModItems.STEEL_INTERNAL,1)
                .input(ModItems.STEEL_NUGGET,4)
                .input(ModItems.IRON_INTERNAL,2)
                .unlockedBy(getHasName(ModItems.IRON_INTERNAL),has(ModItems.STEEL_NUGGET))
                .save(this.output,"mcgun:steel_internal_from_iron_fabricator");

        // Made at iron tier. Together with the iron-tier steel internals above, this lets the
        // steel fabricator be built before any steel machine exists.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.IRON,200, ModBlocks.STEEL_CASING,1)
                .input(ModItems.STEEL_INTERNAL,2)
                .input(ModBlocks.IRON_CASING,1)
                .unlockedBy(getHasName(ModItems.STEEL_INTERNAL),has(ModBlocks.IRON_CASING))
                .save(this.output,"mcgun:steel_casing_from_fabricator");

        // At steel tier the 2 iron internals are replaced by 2 steel ingots.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.STEEL,100, ModItems.STEEL_INTERNAL,1)
                .input(ModItems.STEEL_INGOT,2)
                .input(ModItems.STEEL_NUGGET,4)
                .unlockedBy(getHasName(ModItems.STEEL_INGOT),has(ModItems.STEEL_NUGGET))
                .save(this.output,"mcgun:steel_internal_from_steel_fabricator");

        // Steel rods are consumed two at a time by every gear() upgrade and by the steel-tier
        // concrete, bars and gun internals.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.STEEL,100, ModItems.STEEL_ROD,1)
                .input(ModItems.STEEL_INGOT,2)
                .unlockedBy(getHasName(ModItems.STEEL_INGOT),has(ModItems.STEEL_INGOT))
                .save(this.output,"mcgun:steel_rod_from_fabricator");

        // Twice the sand, gravel and output of the iron-tier recipe for the same 4 rods.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.STEEL,200, ModBlocks.WET_REINFORCED_CONCRETE,16)
                .input(ModItems.STEEL_ROD,4)
                .input(Items.SAND,8)
                .input(Items.GRAVEL,8)
                .input(Items.WATER_BUCKET,1)
                .unlockedBy(getHasName(ModItems.STEEL_ROD),has(Items.WATER_BUCKET))
                .save(this.output,"mcgun:wet_reinforced_concreate_from_steel_fabricator");

        // Sixteen iron bars and 4 steel rods give 16, double the iron-tier yield.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.STEEL,200, ModBlocks.REINFORCED_BARS,16)
                .input(Items.IRON_BARS,16)
                .input(ModItems.STEEL_ROD,4)
                .unlockedBy(getHasName(ModItems.STEEL_ROD),has(Items.IRON_BARS))
                .save(this.output,"mcgun:reinforced_bars_from_steel_fabricator");

        // One steel internal and one steel rod yield 4, twice the iron-tier output.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.STEEL,50, BuiltInRegistries.ITEM.getValue(Identifier.parse("pointblank:guninternals")),4)
                .input(ModItems.STEEL_INTERNAL,1)
                .input(ModItems.STEEL_ROD,1)
                .unlockedBy(getHasName(ModItems.IRON_INTERNAL),has(ModItems.STEEL_ROD))
                .save(this.output,"mcgun:guninternals_from_steel_fabricator");

        // An alternative to the crafting-table forge recipe: the iron casing takes the place of
        // the iron block and iron ingots, and 2 bricks replace the four.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.IRON,400, ModBlocks.IRON_FORGE,1)
                .input(Items.BLAST_FURNACE,1)
                .input(ModBlocks.IRON_CASING,1)
                .input(Items.BRICKS,2)
                .unlockedBy(getHasName(ModBlocks.IRON_CASING),has(Items.BRICKS))
                .save(this.output,"mcgun:iron_forge_from_fabricator");

        // Consumes a whole iron forge, so a foundry costs a forge plus 2 iron internals and an
        // iron casing.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.IRON,400, ModBlocks.IRON_FOUNDRY,1)
                .input(ModBlocks.IRON_FORGE,1)
                .input(ModItems.IRON_INTERNAL,2)
                .input(ModBlocks.IRON_CASING,1)
                .unlockedBy(getHasName(ModBlocks.IRON_FORGE),has(ModItems.IRON_INTERNAL))
                .save(this.output,"mcgun:iron_foundry_from_fabricator");

        // Consumes the plain mold, the same item casing() treats as the iron-tier blank mold.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.IRON,400, ModBlocks.IRON_ASSEMBLER,1)
                .input(ModItems.MOLD,1)
                .input(ModItems.IRON_INTERNAL,2)
                .input(ModBlocks.IRON_CASING,1)
                .unlockedBy(getHasName(ModItems.MOLD),has(ModItems.IRON_INTERNAL))
                .save(this.output,"mcgun:iron_assembler_from_fabricator");

        // A fabricator can copy itself from a crafter and an iron casing once the first one has
        // been crafted by hand.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.IRON,400, ModBlocks.IRON_FABRICATOR,1)
                .input(Items.CRAFTER,1)
                .input(ModBlocks.IRON_CASING,1)
                .unlockedBy(getHasName(Items.CRAFTER),has(ModBlocks.IRON_CASING))
                .save(this.output,"mcgun:iron_fabricator_from_fabricator");

        // The only steel-machine upgrade available at IRON tier. The forge, foundry and assembler
        // upgrades below all need the STEEL tier, so this one must come first. Each upgrade
        // consumes the iron machine, 4 steel internals, a steel casing and 8 steel ingots.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.IRON,800, ModBlocks.STEEL_FABRICATOR,1)
                .input(ModBlocks.IRON_FABRICATOR,1)
                .input(ModItems.STEEL_INTERNAL,4)
                .input(ModBlocks.STEEL_CASING,1)
                .input(ModItems.STEEL_INGOT,8)
                .unlockedBy(getHasName(ModBlocks.IRON_FABRICATOR),has(ModBlocks.STEEL_CASING))
                .save(this.output,"mcgun:steel_fabricator_from_fabricator");

        // Same cost as the other upgrades, but it needs a steel fabricator.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.STEEL,800, ModBlocks.STEEL_FORGE,1)
                .input(ModBlocks.IRON_FORGE,1)
                .input(ModItems.STEEL_INTERNAL,4)
                .input(ModBlocks.STEEL_CASING,1)
                .input(ModItems.STEEL_INGOT,8)
                .unlockedBy(getHasName(ModBlocks.IRON_FORGE),has(ModBlocks.STEEL_CASING))
                .save(this.output,"mcgun:steel_forge_from_fabricator");

        // Consumes the iron foundry, so the foundry's cost carries forward into the steel one.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.STEEL,800, ModBlocks.STEEL_FOUNDRY,1)
                .input(ModBlocks.IRON_FOUNDRY,1)
                .input(ModItems.STEEL_INTERNAL,4)
                .input(ModBlocks.STEEL_CASING,1)
                .input(ModItems.STEEL_INGOT,8)
                .unlockedBy(getHasName(ModBlocks.IRON_FOUNDRY),has(ModBlocks.STEEL_CASING))
                .save(this.output,"mcgun:steel_foundry_from_fabricator");

        // Consumes the iron assembler along with the standard upgrade cost.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.STEEL,800, ModBlocks.STEEL_ASSEMBLER,1)
                .input(ModBlocks.IRON_ASSEMBLER,1)
                .input(ModItems.STEEL_INTERNAL,4)
                .input(ModBlocks.STEEL_CASING,1)
                .input(ModItems.STEEL_INGOT,8)
                .unlockedBy(getHasName(ModBlocks.IRON_ASSEMBLER),has(ModBlocks.STEEL_CASING))
                .save(this.output,"mcgun:steel_assembler_from_fabricator");

        //molds;
        HolderLookup.RegistryLookup<Enchantment> enchantmentRegistry = registries.lookupOrThrow(Registries.ENCHANTMENT);

        // Base armor set: Unbreaking 3, Protection 4 and Mending 1. getOrThrow aborts the run if a
        // key is absent from the registry lookup. Chestplate and leggings use this set as is.
        ItemEnchantments.Mutable commonArmorEnchantmentsBuilder = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);

        // set() on the mutable set takes an enchantment holder and level. All holders come from
        // the lookup fetched above, not from static constants.
        commonArmorEnchantmentsBuilder.set(enchantmentRegistry.getOrThrow(Enchantments.UNBREAKING), 3);
        commonArmorEnchantmentsBuilder.set(enchantmentRegistry.getOrThrow(Enchantments.PROTECTION), 4);
        commonArmorEnchantmentsBuilder.set(enchantmentRegistry.getOrThrow(Enchantments.MENDING), 1);

        // Starts from a snapshot of the armor set taken at this point, so the armor set must be
        // complete here. Adding Respiration 3 and Aqua Affinity 1 gives the helmet five
        // enchantments.
        ItemEnchantments.Mutable commonHelmetEnchantmentsBuilder = new ItemEnchantments.Mutable(commonArmorEnchantmentsBuilder.toImmutable());

        commonHelmetEnchantmentsBuilder.set(enchantmentRegistry.getOrThrow(Enchantments.RESPIRATION), 3);
        commonHelmetEnchantmentsBuilder.set(enchantmentRegistry.getOrThrow(Enchantments.AQUA_AFFINITY), 1);

        // Also seeded from the armor snapshot. Feather Falling 4 and Depth Strider 3 bring the
        // boots to five enchantments.
        ItemEnchantments.Mutable commonBootsEnchantmentsBuilder = new ItemEnchantments.Mutable(commonArmorEnchantmentsBuilder.toImmutable());

        commonBootsEnchantmentsBuilder.set(enchantmentRegistry.getOrThrow(Enchantments.FEATHER_FALLING), 4);
        commonBootsEnchantmentsBuilder.set(enchantmentRegistry.getOrThrow(Enchantments.DEPTH_STRIDER), 3);

        // Starts empty rather than from the armor set. Unbreaking, Sharpness, Mending, Sweeping
        // Edge and Looting make five entries.
        ItemEnchantments.Mutable commonSwordEnchantmentsBuilder = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);

        commonSwordEnchantmentsBuilder.set(enchantmentRegistry.getOrThrow(Enchantments.UNBREAKING), 3);
        commonSwordEnchantmentsBuilder.set(enchantmentRegistry.getOrThrow(Enchantments.SHARPNESS), 5);
        commonSwordEnchantmentsBuilder.set(enchantmentRegistry.getOrThrow(Enchantments.MENDING), 1);
        commonSwordEnchantmentsBuilder.set(enchantmentRegistry.getOrThrow(Enchantments.SWEEPING_EDGE), 3);
        commonSwordEnchantmentsBuilder.set(enchantmentRegistry.getOrThrow(Enchantments.LOOTING), 3);

        // Unbreaking 3, Efficiency 5 and Mending 1, shared by the pickaxe, shovel and hoe.
        ItemEnchantments.Mutable commonToolEnchantmentsBuilder = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);

        commonToolEnchantmentsBuilder.set(enchantmentRegistry.getOrThrow(Enchantments.UNBREAKING), 3);
        commonToolEnchantmentsBuilder.set(enchantmentRegistry.getOrThrow(Enchantments.EFFICIENCY), 5);
        commonToolEnchantmentsBuilder.set(enchantmentRegistry.getOrThrow(Enchantments.MENDING), 1);

        // The tool set plus Sharpness 5, four enchantments in all. It is used by both the axe and
        // the paxel.
        ItemEnchantments.Mutable commonAxeEnchantmentsBuilder = new ItemEnchantments.Mutable(commonToolEnchantmentsBuilder.toImmutable());

        commonAxeEnchantmentsBuilder.set(enchantmentRegistry.getOrThrow(Enchantments.SHARPNESS), 5);

        // The plain mold is the base for the reinforced, nether and end molds below, and it is
        // also consumed by the iron assembler recipe.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.IRON,400, ModItems.MOLD,1)
                .input(Items.IRON_INGOT,2)
                .input(ModItems.IRON_INTERNAL,2)
                .unlockedBy(getHasName(Items.IRON_INGOT),has(ModItems.IRON_INTERNAL))
                .save(this.output,"mcgun:mold_from_fabricator");

        // Each themed mold consumes one plain mold and 4 steel ingots plus its own materials.
        // These molds are the blankMold arguments that casing() sends to steel tier.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.STEEL,400, ModItems.REINFORCED_MOLD,1)
                .input(ModItems.MOLD,1)
                .input(ModItems.STEEL_INGOT,4)
                .input(Items.SCULK_CATALYST,1)
                .input(Items.DEEPSLATE,16)
                .unlockedBy(getHasName(ModItems.MOLD),has(Items.SCULK_CATALYST))
                .save(this.output,"mcgun:reinforced_mold_from_fabricator");

        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.STEEL,400, ModItems.NETHER_MOLD,1)
                .input(ModItems.MOLD,1)
                .input(ModItems.STEEL_INGOT,4)
                .input(Items.BLAZE_ROD,4)
                .input(Items.NETHERRACK,16)
                .unlockedBy(getHasName(ModItems.MOLD),has(Items.BLAZE_ROD))
                .save(this.output,"mcgun:nether_mold_from_fabricator");

        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.STEEL,400, ModItems.END_MOLD,1)
                .input(ModItems.MOLD,1)
                .input(ModItems.STEEL_INGOT,4)
                .input(Items.ENDER_PEARL,4)
                .input(Items.END_STONE,16)
                .unlockedBy(getHasName(ModItems.MOLD),has(Items.ENDER_PEARL))
                .save(this.output,"mcgun:end_mold_from_fabricator");

        // Consumes the 20mm grenade mold rather than a plain mold.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.STEEL,800, ModItems.MOLD_GRENADE_40MM,1)
                .input(ModItems.MOLD_GRENADE_20MM,1)
                .input(ModItems.STEEL_INGOT,2)
                .unlockedBy(getHasName(ModItems.MOLD_GRENADE_20MM),has(ModItems.STEEL_INGOT))
                .save(this.output,"mcgun:mold_grenade_40mm_from_fabricator");

        // Made at iron tier from the plain mold, matching the 357 casing() call, whose duplicate
        // recipe also stays at iron tier because its blank mold is the plain mold.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.IRON,800, ModItems.MOLD_357,1)
                .input(ModItems.MOLD,1)
                .input(ModItems.STEEL_INGOT,2)
                .unlockedBy(getHasName(ModItems.MOLD),has(ModItems.STEEL_INGOT))
                .save(this.output,"mcgun:mold_357_from_fabricator");

        // Four TNT, 4 steel nuggets, a clock and 4 slime balls give one block.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.STEEL,400, ModBlocks.EXPLOSIVE_BLOCK,1)
                .input(Items.TNT,4)
                .input(ModItems.STEEL_NUGGET,4)
                .input(Items.CLOCK,1)
                .input(Items.SLIME_BALL,4)
                .unlockedBy(getHasName(ModItems.STEEL_NUGGET),has(Items.TNT))
                .save(this.output,"mcgun:explosive_block_from_fabricator");

        // Two steel blocks, that is 18 steel ingots, go into one pair of pliers.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.IRON,400, ModItems.PLIERS,1)
                .input(ModBlocks.STEEL_BLOCK,2)
                .unlockedBy(getHasName(ModBlocks.STEEL_BLOCK),has(ModBlocks.STEEL_BLOCK))
                .save(this.output,"mcgun:pliers_from_fabricator");

        // The detector block is later consumed by the warner recipe.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.STEEL,400, ModBlocks.EXPLOSIVE_DETECTOR_BLOCK,1)
                .input(Items.GLOWSTONE,4)
                .input(Items.NOTE_BLOCK,4)
                .input(Items.SCULK_SENSOR,1)
                .input(ModItems.STEEL_INGOT,4)
                .unlockedBy(getHasName(ModItems.STEEL_INGOT),has(Items.SCULK_SENSOR))
                .save(this.output,"mcgun:explosive_detector_block_from_fabricator");

        // The player finder is later consumed by the scanner recipe.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.STEEL,400, ModItems.PLAYER_FINDER,1)
                .input(Items.RECOVERY_COMPASS,1)
                .input(Items.REDSTONE,4)
                .input(ModItems.STEEL_INGOT,4)
                .unlockedBy(getHasName(ModItems.STEEL_INGOT),has(Items.RECOVERY_COMPASS))
                .save(this.output,"mcgun:player_finder_from_fabricator");

        // Consumes a whole player finder plus 8 redstone and 4 steel ingots.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.STEEL,400, ModItems.SCANNER,1)
                .input(ModItems.PLAYER_FINDER,1)
                .input(Items.REDSTONE,8)
                .input(ModItems.STEEL_INGOT,4)
                .unlockedBy(getHasName(ModItems.PLAYER_FINDER),has(Items.REDSTONE))
                .save(this.output,"mcgun:scanner_from_fabricator");

        // Consumes a whole detector block plus 8 redstone and 4 steel ingots.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.STEEL,400, ModItems.WARNER,1)
                .input(ModBlocks.EXPLOSIVE_DETECTOR_BLOCK,1)
                .input(Items.REDSTONE,8)
                .input(ModItems.STEEL_INGOT,4)
                .unlockedBy(getHasName(ModBlocks.EXPLOSIVE_DETECTOR_BLOCK),has(Items.REDSTONE))
                .save(this.output,"mcgun:warner_from_fabricator");

        // Consumes one steel pickaxe, axe and shovel plus 4 steel internals. copyFrom(0, 1, 2)
        // names the positions of the three tool inputs.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.STEEL,800, ModItems.STEEL_PAXEL,1)
                .input(ModItems.STEEL_PICKAXE,1)
                .input(ModItems.STEEL_AXE,1)
                .input(ModItems.STEEL_SHOVEL,1)
                .input(ModItems.STEEL_INTERNAL,4)
                .copyFrom(0,1,2)
                .unlockedBy(getHasName(ModItems.STEEL_PICKAXE),has(ModItems.STEEL_AXE))
                .save(this.output,"mcgun:steel_paxel_from_fabricator");






        // One paxel carrying the axe enchantment set, built here because the paxel is not passed
        // to gear().
        ItemStackTemplate enchantedPaxelTemplate = new ItemStackTemplate(ModItems.STEEL_PAXEL.get().builtInRegistryHolder(),1, DataComponentPatch.builder().set(DataComponents.ENCHANTMENTS,commonAxeEnchantmentsBuilder.toImmutable()).build());

        // The paxel's only enchanted route: one paxel plus 16 bottles. No iron-item path exists
        // for it.
        MachinesRecipeBuilder.machine(RecipeCategory.MISC,MachineType.FABRICATOR,MachineTier.STEEL,400,enchantedPaxelTemplate)
                .input(ModItems.STEEL_PAXEL,1)
                .input(Items.EXPERIENCE_BOTTLE,16)
                .copyFrom(0)
                .unlockedBy(getHasName(ModItems.STEEL_PAXEL.get()),has(Items.EXPERIENCE_BOTTLE))
                .save(this.output,"mcgun:steel_paxel_enchant_upgrade");

        // Armor pieces take 4 steel internals. The helmet call yields
        // steel_helmet_from_fabricator, steel_helmet_enchanted_from_fabricator and
        // steel_helmet_enchant_upgrade.
        gear(ModItems.STEEL_HELMET,Items.IRON_HELMET,4,commonHelmetEnchantmentsBuilder.toImmutable(),"steel_helmet");
        gear(ModItems.STEEL_CHESTPLATE,Items.IRON_CHESTPLATE,4,commonArmorEnchantmentsBuilder.toImmutable(),"steel_chestplate");
        gear(ModItems.STEEL_LEGGINGS,Items.IRON_LEGGINGS,4,commonArmorEnchantmentsBuilder.toImmutable(),"steel_leggings");
        gear(ModItems.STEEL_BOOTS,Items.IRON_BOOTS,4,commonBootsEnchantmentsBuilder.toImmutable(),"steel_boots");
        // Sword and tools take 2 steel internals instead of 4. toImmutable() is called per call,
        // so each gear() gets its own snapshot.
        gear(ModItems.STEEL_SWORD,Items.IRON_SWORD,2,commonSwordEnchantmentsBuilder.toImmutable(),"steel_sword");
        gear(ModItems.STEEL_PICKAXE,Items.IRON_PICKAXE,2,commonToolEnchantmentsBuilder.toImmutable(),"steel_pickaxe");
        // The axe gets the axe set (tools plus Sharpness); the pickaxe, shovel and hoe share the
        // plain tool set.
        gear(ModItems.STEEL_AXE,Items.IRON_AXE,2,commonAxeEnchantmentsBuilder.toImmutable(),"steel_axe");
        gear(ModItems.STEEL_SHOVEL,Items.IRON_SHOVEL,2,commonToolEnchantmentsBuilder.toImmutable(),"steel_shovel");
        gear(ModItems.STEEL_HOE,Items.IRON_HOE,2,commonToolEnchantmentsBuilder.toImmutable(),"steel_hoe");




        //casings

        casing(ModItems.CASING_9MM,ModItems.MOLD_9MM,ModItems.REINFORCED_MOLD,"ammo9mm",8,4,2,16,1);
        // In every casing() call the copper, iron and steel counts stand at 4:2:1, so steel
        // nuggets are always the cheapest per run. A blank mold other than the plain mold puts
        // that mold's duplicate recipe at steel tier.
        casing(ModItems.CASING_45_ACP,ModItems.MOLD_45_ACP,ModItems.NETHER_MOLD,"ammo45acp",8,4,2,16,1);
        casing(ModItems.CASING_57,ModItems.MOLD_57,ModItems.REINFORCED_MOLD,"ammo57",8,4,2,16,1);
        casing(ModItems.CASING_357,ModItems.MOLD_357,ModItems.MOLD,"ammo357",8,4,2,16,1);
        casing(ModItems.CASING_50_AE,ModItems.MOLD_50_AE,ModItems.MOLD,"ammo50ae",8,4,2,16,1);
        casing(ModItems.CASING_46,ModItems.MOLD_46,ModItems.REINFORCED_MOLD,"ammo46",8,4,2,16,1);

        // Rifle rounds: 12, 6 or 3 nuggets give 12 casings, and each round uses 2 filling.
        casing(ModItems.CASING_545,ModItems.MOLD_545,ModItems.NETHER_MOLD,"ammo545",12,6,3,12,2);
        casing(ModItems.CASING_556,ModItems.MOLD_556,ModItems.END_MOLD,"ammo556",12,6,3,12,2);
        casing(ModItems.CASING_68,ModItems.MOLD_68,ModItems.NETHER_MOLD,"ammo68",12,6,3,12,2);
        casing(ModItems.CASING_762,ModItems.MOLD_762,ModItems.REINFORCED_MOLD,"ammo762",12,6,3,12,2);

        // Eight casings per run. The 338 call needs 24, 12 or 6 nuggets against 20, 10 or 5 for
        // this one, and each round uses 4 filling.
        casing(ModItems.CASING_762X51,ModItems.MOLD_762x51,ModItems.REINFORCED_MOLD,"ammo762x51",20,10,5,8,4);
        casing(ModItems.CASING_338_LAPUA,ModItems.MOLD_338_LAPUA,ModItems.REINFORCED_MOLD,"ammo338lapua",24,12,6,8,4);

        // Thirty-two, 16 or 8 nuggets give 8 casings, and each round takes 5 filling.
        casing(ModItems.CASING_50_BMG,ModItems.MOLD_50_BMG,ModItems.END_MOLD,"ammo50bmg",32,16,8,8,5);

        // Four casings per run, with 8 filling per round, which is exactly one gunpowder.
        casing(ModItems.CASING_12_GAUGE,ModItems.MOLD_12_GAUGE,ModItems.MOLD,"ammo12gauge",40,20,10,4,8);

        // Same nugget cost as the 12-gauge call, but only 2 casings per run.
        casing(ModItems.CASING_LASER_CHARGE,ModItems.MOLD_LASER_CHARGE,ModItems.REINFORCED_MOLD,"ammolasercharge",40,20,10,2,8);

        // One casing per 48, 24 or 12 nuggets and 48 filling, that is 6 gunpowder per grenade. The
        // plain blank mold keeps its duplicate at iron tier.
        casing(ModItems.CASING_GRENADE_20MM,ModItems.MOLD_GRENADE_20MM,ModItems.MOLD,"grenade20mm",48,24,12,1,48);
        casing(ModItems.CASING_GRENADE_40MM,ModItems.MOLD_GRENADE_40MM,ModItems.MOLD,"grenade40mm",48,24,12,1,48);

        // Rockets are the costliest: 64, 32 or 16 nuggets for one casing and 64 filling, that is 8
        // gunpowder. Their molds duplicate at steel tier.
        casing(ModItems.CASING_SMAW_ROCKET,ModItems.MOLD_SMAW_ROCKET,ModItems.REINFORCED_MOLD,"smaw_rocket",64,32,16,1,64);
        casing(ModItems.CASING_AT4_ROCKET,ModItems.MOLD_AT4_ROCKET,ModItems.REINFORCED_MOLD,"at4_rocket",64,32,16,1,64);
        casing(ModItems.CASING_JAVELIN_ROCKET,ModItems.MOLD_JAVELIN_ROCKET,ModItems.REINFORCED_MOLD,"javelin_rocket",64,32,16,1,64);





    }







}
