/*
 * Declares every server-tunable value of the mod in one static initializer and builds them into a
 * single NeoForge config spec. Each section is opened with push, filled with values that have
 * defaults and ranges or per-element validators, then closed with pop, so a value's config path is
 * its section name plus its key. Other code reads the public handles through get(), and
 * machineTime combines two of them into a tick count. The mold loot lists are generated from
 * MoldLoot.ENTRIES into an insertion-ordered map, and SPEC is built last so it covers every value
 * defined before it.
 */
package de.elneren.mcgun;

import de.elneren.mcgun.loot.MoldLoot;
import de.elneren.mcgun.registry.ItemEntry;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    /**
     * Shared by the whole static block; any define call made between a push and its pop is placed
     * inside that section.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // Protection of steel armor against Point Blank guns (percent per worn piece, summed, max 100)
    public static final ModConfigSpec.IntValue STEEL_HELMET_GUN_REDUCTION;
    public static final ModConfigSpec.IntValue STEEL_CHESTPLATE_GUN_REDUCTION;
    public static final ModConfigSpec.IntValue STEEL_LEGGINGS_GUN_REDUCTION;
    public static final ModConfigSpec.IntValue STEEL_BOOTS_GUN_REDUCTION;

    // Explosive block (C4)
    public static final ModConfigSpec.IntValue EXPLOSIVE_TICKS_PER_STAGE;
    public static final ModConfigSpec.DoubleValue EXPLOSIVE_POWER;
    public static final ModConfigSpec.BooleanValue EXPLOSIVE_DESTROY_BEHIND;
    /**
     * Each element is either a block id or a block tag written with a leading '#', and each is
     * checked by validateBlockEntry.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> EXPLOSIVE_DESTROYABLE_BLOCKS;
    public static final ModConfigSpec.DoubleValue EXPLOSIVE_CORE_RADIUS;
    public static final ModConfigSpec.DoubleValue EXPLOSIVE_FALLOFF_RADIUS;
    public static final ModConfigSpec.DoubleValue EXPLOSIVE_CORE_DAMAGE;
    public static final ModConfigSpec.DoubleValue EXPLOSIVE_EDGE_DAMAGE;

    // Explosive detector (block + warner item)
    public static final ModConfigSpec.IntValue DETECTOR_RANGE;
    public static final ModConfigSpec.IntValue DETECTOR_CHECK_INTERVAL;
    public static final ModConfigSpec.IntValue DETECTOR_SOUND_INTERVAL;
    public static final ModConfigSpec.IntValue DETECTOR_SOUND_RANGE;
    public static final ModConfigSpec.BooleanValue WARNER_SOUND;
    public static final ModConfigSpec.IntValue WARNER_SOUND_INTERVAL;

    // Player finder and scanner
    public static final ModConfigSpec.DoubleValue SCANNER_RADIUS;
    public static final ModConfigSpec.IntValue FINDER_NEAR;
    public static final ModConfigSpec.IntValue FINDER_MEDIUM;
    public static final ModConfigSpec.IntValue FINDER_FAR;

    // Reinforced door
    public static final ModConfigSpec.IntValue REINFORCED_DOOR_AUTO_CLOSE;

    // Ammo bag
    public static final ModConfigSpec.IntValue AMMO_BAG_CAPACITY;

    // Reinforced concrete
    public static final ModConfigSpec.IntValue CONCRETE_DRY_TIME;

    // Machines
    public static final ModConfigSpec.DoubleValue STEEL_MACHINE_TIME_FACTOR;
    public static final ModConfigSpec.DoubleValue RECIPE_TIME_FACTOR;
    public static final ModConfigSpec.IntValue FUEL_BURN_DIVISOR;
    public static final ModConfigSpec.IntValue HOT_OUTPUT_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue BLASTING_TIME_FACTOR;
    public static final ModConfigSpec.IntValue PROGRESS_DECAY;
    public static final ModConfigSpec.IntValue FABRICATOR_REPAIR_TIME;

    // Material repair (percent of max durability per item, anvil and fabricator)
    public static final ModConfigSpec.DoubleValue REPAIR_NUGGET;
    public static final ModConfigSpec.DoubleValue REPAIR_INGOT;
    public static final ModConfigSpec.DoubleValue REPAIR_ROD;
    public static final ModConfigSpec.DoubleValue REPAIR_INTERNAL;

    // Mold loot: chest loot tables where each mold can be found, with chance in percent
    public static final Map<ItemEntry<Item>, ModConfigSpec.ConfigValue<List<? extends String>>> MOLD_LOOT = new LinkedHashMap<>();

    /**
     * Assigned only after every define call in the static block, so the built spec includes the
     * mold loot lists as well.
     */
    public static final ModConfigSpec SPEC;

    /**
     * Strips one leading '#' before parsing, so "#mcgun:destroy_by_explosive_block" is checked as
     * "mcgun:destroy_by_explosive_block"; anything that is not a String, or that
     * Identifier.tryParse rejects, fails validation.
     */
    private static boolean validateBlockEntry(Object obj) {
        return obj instanceof String s && Identifier.tryParse(s.startsWith("#") ? s.substring(1) : s) != null;
    }

    /**
     * Reuses the loot line parser with null as its first argument, and accepts a line only when
     * parse returns a non-null result, so config validation and loot parsing use the same syntax.
     */
    private static boolean validateMoldLoot(Object obj) {
        return obj instanceof String line && MoldLoot.parse(null, line) != null;
    }

    static {
        // The four defaults 5 + 7 + 5 + 3 add up to the 20 percent named for a full set, and each
        // piece is bounded to 0..100 on its own.
        BUILDER.comment("Steel armor protection against Point Blank guns (percent per worn piece, added up, max 100). Full set by default: 20")
                .push("steelArmorGunProtection");
        STEEL_HELMET_GUN_REDUCTION = BUILDER.defineInRange("helmet", 5, 0, 100);
        STEEL_CHESTPLATE_GUN_REDUCTION = BUILDER.defineInRange("chestplate", 7, 0, 100);
        STEEL_LEGGINGS_GUN_REDUCTION = BUILDER.defineInRange("leggings", 5, 0, 100);
        STEEL_BOOTS_GUN_REDUCTION = BUILDER.defineInRange("boots", 3, 0, 100);
        BUILDER.pop();

        BUILDER.comment("Explosive block (C4)").push("explosive");
        // With the default of 600 ticks, each stage lasts 30 seconds, so the four stages described
        // in the comment take 2400 ticks, or two minutes.
        EXPLOSIVE_TICKS_PER_STAGE = BUILDER.comment("Ticks per countdown stage (4 stages, 20 ticks = 1 second)")
                .defineInRange("ticksPerStage", 600, 1, 72000);
        EXPLOSIVE_POWER = BUILDER.comment("Explosion power (TNT = 4.0)")
                .defineInRange("explosionPower", 8.0, 0.0, 100.0);
        EXPLOSIVE_DESTROY_BEHIND = BUILDER.comment("Destroy the block the C4 is attached to (only blocks from destroyableBlocks)")
                .define("destroyBlockBehind", true);
        // Empty lists are allowed, the supplier gives the element added for a new entry, and
        // validateBlockEntry runs on each element.
        EXPLOSIVE_DESTROYABLE_BLOCKS = BUILDER.comment("Blocks the C4 destroys when attached to them, even if they are explosion proof.",
                        "Block ids (\"minecraft:obsidian\") or block tags with # (\"#mcgun:destroy_by_explosive_block\")")
                .defineListAllowEmpty("destroyableBlocks",
                        List.of("minecraft:bedrock", "mcgun:reinforced_concrete", "mcgun:reinforced_bars", "mcgun:reinforced_door"),
                        () -> "minecraft:obsidian", Config::validateBlockEntry);
        // The core and falloff radii are bounded independently, each to 0..64 blocks; the defaults
        // put the core at 1.5 and the fade-out edge at 4.0.
        EXPLOSIVE_CORE_RADIUS = BUILDER.comment("Radius (blocks) with full core damage")
                .defineInRange("coreDamageRadius", 1.5, 0.0, 64.0);
        EXPLOSIVE_FALLOFF_RADIUS = BUILDER.comment("Radius (blocks) where damage fades out to the edge damage; no extra damage beyond it")
                .defineInRange("falloffDamageRadius", 4.0, 0.0, 64.0);
        EXPLOSIVE_CORE_DAMAGE = BUILDER.comment("Damage in the core radius")
                .defineInRange("coreDamage", 1000.0, 0.0, 100000.0);
        EXPLOSIVE_EDGE_DAMAGE = BUILDER.comment("Damage at the edge of the falloff radius")
                .defineInRange("edgeDamage", 6.0, 0.0, 100000.0);
        BUILDER.pop();

        BUILDER.comment("Explosive detector block and warner item").push("detector");
        DETECTOR_RANGE = BUILDER.comment("Range (blocks) in which the detector finds C4")
                .defineInRange("range", 64, 1, 1024);
        DETECTOR_CHECK_INTERVAL = BUILDER.comment("Ticks between detector checks")
                .defineInRange("checkInterval", 20, 1, 1200);
        DETECTOR_SOUND_INTERVAL = BUILDER.comment("Ticks between alarm sounds of the detector")
                .defineInRange("soundInterval", 80, 1, 1200);
        // Unlike the detection range, this one may be 0, which the comment defines as silent.
        DETECTOR_SOUND_RANGE = BUILDER.comment("Distance (blocks) up to which the detector alarm can be heard, it gets quieter towards the edge (0 = silent)")
                .defineInRange("soundRange", 80, 0, 512);
        WARNER_SOUND = BUILDER.comment("Warner item plays an alarm sound when a bound detector finds C4")
                .define("warnerSound", true);
        // The lower bound of 10 ticks is higher than the 1-tick minimum of the detector's own
        // sound interval.
        WARNER_SOUND_INTERVAL = BUILDER.comment("Ticks between alarm sounds of the warner item")
                .defineInRange("warnerSoundInterval", 40, 10, 1200);
        BUILDER.pop();

        BUILDER.comment("Player finder and scanner").push("tracker");
        SCANNER_RADIUS = BUILDER.comment("Radius (blocks) in which the scanner shows tracked entities")
                .defineInRange("scannerRadius", 64.0, 1.0, 1024.0);
        // The three distances are each bounded separately; their defaults of 100, 1000 and 10000
        // step up tenfold from three dots to one dot.
        FINDER_NEAR = BUILDER.comment("Player finder: distance (blocks) for 3 dots")
                .defineInRange("finderNearDistance", 100, 1, Integer.MAX_VALUE);
        FINDER_MEDIUM = BUILDER.comment("Player finder: distance (blocks) for 2 dots")
                .defineInRange("finderMediumDistance", 1000, 1, Integer.MAX_VALUE);
        FINDER_FAR = BUILDER.comment("Player finder: distance (blocks) for 1 dot (beyond: 0 dots)")
                .defineInRange("finderFarDistance", 10000, 1, Integer.MAX_VALUE);
        BUILDER.pop();

        BUILDER.comment("Reinforced door with PIN").push("reinforcedDoor");
        // Bounded to 0..60 seconds; the value here is only the starting value for a door, since
        // the comment says each door can override it.
        REINFORCED_DOOR_AUTO_CLOSE = BUILDER.comment("Default seconds until an opened reinforced door closes again (0 = stays open). Can be changed per door in its settings")
                .defineInRange("defaultAutoCloseSeconds", 5, 0, 60);
        BUILDER.pop();

        BUILDER.comment("Ammo bag").push("ammoBag");
        AMMO_BAG_CAPACITY = BUILDER.comment("How many rounds of ammo fit into one ammo bag (all kinds together)")
                .defineInRange("capacity", 1024, 1, 1_000_000);
        BUILDER.pop();

        BUILDER.comment("Reinforced concrete").push("concrete");
        // The default of 6000 ticks is 300 seconds at 20 ticks per second, which is the five
        // minutes the comment states.
        CONCRETE_DRY_TIME = BUILDER.comment("Ticks until wet reinforced concrete dries (20 ticks = 1 second, default 5 minutes)")
                .defineInRange("dryTimeTicks", 6000, 1, Integer.MAX_VALUE);
        BUILDER.pop();

        BUILDER.comment("Machines (Forge, Foundry, Fabricator, Assembler)").push("machines");
        // Applied on top of recipeTimeFactor in machineTime, only when the steel flag is true.
        STEEL_MACHINE_TIME_FACTOR = BUILDER.comment("Crafting time of steel machines compared to iron machines (0.5 = twice as fast)")
                .defineInRange("steelTimeFactor", 0.5, 0.01, 10.0);
        RECIPE_TIME_FACTOR = BUILDER.comment("Multiplier for all machine crafting times (1.0 = as in the recipes)")
                .defineInRange("recipeTimeFactor", 1.0, 0.01, 100.0);
        // For example, coal's vanilla burn time of 1600 ticks divided by the default 8 gives 200
        // ticks of burning.
        FUEL_BURN_DIVISOR = BUILDER.comment("Forge/Foundry: fuel burns for (vanilla burn time / this value)")
                .defineInRange("fuelBurnDivisor", 8, 1, 1000);
        HOT_OUTPUT_MULTIPLIER = BUILDER.comment("Forge/Foundry: output multiplier for blasting recipes when burning coke")
                .defineInRange("cokeOutputMultiplier", 2, 1, 64);
        BLASTING_TIME_FACTOR = BUILDER.comment("Forge/Foundry: time for vanilla blasting recipes compared to the blast furnace")
                .defineInRange("blastingTimeFactor", 0.5, 0.01, 100.0);
        PROGRESS_DECAY = BUILDER.comment("Forge/Foundry: progress lost per tick while there is no (hot enough) fuel")
                .defineInRange("progressDecay", 2, 0, 1000);
        FABRICATOR_REPAIR_TIME = BUILDER.comment("Fabricator: ticks to repair one steel tool/armor piece (iron tier)")
                .defineInRange("fabricatorRepairTime", 200, 1, 72000);
        BUILDER.pop();

        BUILDER.comment("Repairing steel tools and armor (percent of max durability per item, anvil and fabricator)").push("repair");
        // Values are percent of max durability per item, so with the defaults a full repair takes
        // four ingots, two rods or one internal item.
        REPAIR_NUGGET = BUILDER.defineInRange("steelNugget", 3.0, 0.0, 100.0);
        REPAIR_INGOT = BUILDER.defineInRange("steelIngot", 25.0, 0.0, 100.0);
        REPAIR_ROD = BUILDER.defineInRange("steelRod", 50.0, 0.0, 100.0);
        REPAIR_INTERNAL = BUILDER.defineInRange("steelInternal", 100.0, 0.0, 100.0);
        BUILDER.pop();

        // Each line has the form "<loot table>=<chance in percent>", and an empty list means the
        // mold cannot be found.
        BUILDER.comment("Where each mold can be found: list of \"<loot table>=<chance in percent>\" per mold.",
                        "Example: [\"minecraft:chests/ancient_city=5\", \"minecraft:chests/simple_dungeon=2.5\"]",
                        "Any chest loot table works (also from other mods). Empty list = mold cannot be found.",
                        "Chests that were already generated are not changed.")
                .push("moldLoot");
        // Defines one list per entry, keyed by the path of the mold's id, with that entry's own
        // default lines; new elements default to "minecraft:chests/simple_dungeon=5", and every
        // line is checked by validateMoldLoot. The handle is stored under the mold so loot code
        // can look up its list.
        for (MoldLoot.Entry e : MoldLoot.ENTRIES) {
            MOLD_LOOT.put(e.mold(), BUILDER.defineListAllowEmpty(e.mold().getId().getPath(), e.defaultConfig(),
                    () -> "minecraft:chests/simple_dungeon=5", Config::validateMoldLoot));
        }
        BUILDER.pop();

        // Must run after every section has been popped, otherwise values defined later would be
        // missing from the spec.
        SPEC = BUILDER.build();
    }

    /** Crafting time for a machine, scaled with the recipeTimeFactor config (and steelTimeFactor for steel machines). */
    public static int machineTime(int baseTicks, boolean steel) {
        // Example: baseTicks 200 with recipeTimeFactor 1.0 gives 200.0, and a steel machine at the
        // default factor of 0.5 then gets 100.0.
        double t = baseTicks * RECIPE_TIME_FACTOR.get();
        if (steel) {
            t *= STEEL_MACHINE_TIME_FACTOR.get();
        }
        // Rounds to the nearest tick and never returns less than 1; for instance baseTicks 20 with
        // recipeTimeFactor 0.01 gives 0.2, which rounds to 0 and is raised to 1. The cast narrows
        // the long returned by Math.round.
        return Math.max(1, (int) Math.round(t));
    }
}
