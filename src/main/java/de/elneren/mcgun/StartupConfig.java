/*
 * Declares the restart-only steel tool and armor settings as one NeoForge config spec. A single
 * static builder defines every value with a default and an allowed range, grouping them under the
 * sections steelTools and steelArmor, and the finished spec is stored in SPEC. Each public field
 * is the handle returned by its define call, so other code reads the current number through that
 * handle rather than holding a copy.
 */
package de.elneren.mcgun;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Startup config: steel tool and armor stats. Changes require a restart.
 *
 * <p>Runtime-tunable numbers (detector range/interval, …) live in {@link Config} instead.
 */
public class StartupConfig {

    /**
     * Used only by the static block; each define call appends to the section currently pushed, so
     * the order of push, define and pop decides where a key ends up in the file.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // ==================== steel tools ====================
    public static final ModConfigSpec.IntValue TOOL_DURABILITY;
    /**
     * Separate from TOOL_DURABILITY: its default of 7500 is three times the 2500 used for the
     * other tools.
     */
    public static final ModConfigSpec.IntValue PAXEL_DURABILITY;
    public static final ModConfigSpec.DoubleValue TOOL_SPEED;
    public static final ModConfigSpec.DoubleValue TOOL_ATTACK_BONUS;
    public static final ModConfigSpec.IntValue TOOL_ENCHANTABILITY;
    /**
     * Per-tool pairs: the damage values accept -100 to 1000 and the attack-speed values -4 to 100,
     * so both may be negative, as the hoe's default damage of -3.0 shows.
     */
    public static final ModConfigSpec.DoubleValue SWORD_DAMAGE, SWORD_SPEED;
    public static final ModConfigSpec.DoubleValue PICKAXE_DAMAGE, PICKAXE_SPEED;
    public static final ModConfigSpec.DoubleValue SHOVEL_DAMAGE, SHOVEL_SPEED;
    public static final ModConfigSpec.DoubleValue AXE_DAMAGE, AXE_SPEED;
    public static final ModConfigSpec.DoubleValue HOE_DAMAGE, HOE_SPEED;

    // ==================== steel armor ====================
    public static final ModConfigSpec.IntValue ARMOR_DURABILITY;
    public static final ModConfigSpec.IntValue ARMOR_HELMET, ARMOR_CHESTPLATE, ARMOR_LEGGINGS, ARMOR_BOOTS;
    public static final ModConfigSpec.DoubleValue ARMOR_TOUGHNESS, ARMOR_KNOCKBACK;
    public static final ModConfigSpec.IntValue ARMOR_ENCHANTABILITY;

    /**
     * Assigned only after every define and pop in the static block, so the built spec contains
     * both sections.
     */
    public static final ModConfigSpec SPEC;

    static {
        // ---------- steel tools ----------
        BUILDER.comment("Steel tools (restart required)").push("steelTools");
        TOOL_DURABILITY = BUILDER.comment("Durability of sword, pickaxe, shovel, axe and hoe")
                .defineInRange("durability", 2500, 1, 1_000_000);
        PAXEL_DURABILITY = BUILDER.comment("Durability of the paxel (tool material durability)")
                .defineInRange("paxelDurability", 7500, 1, 1_000_000);
        TOOL_SPEED = BUILDER.comment("Mining speed (netherite = 9.0)")
                .defineInRange("miningSpeed", 10.0, 0.0, 1000.0);
        TOOL_ATTACK_BONUS = BUILDER.comment("Attack damage bonus of the material (netherite = 4.0)")
                .defineInRange("attackDamageBonus", 5.0, 0.0, 1000.0);
        TOOL_ENCHANTABILITY = BUILDER.comment("Enchantability (higher = better enchantments)")
                .defineInRange("enchantability", 1, 0, 100);
        SWORD_DAMAGE = BUILDER.defineInRange("swordDamage", 4.0, -100.0, 1000.0);
        SWORD_SPEED = BUILDER.defineInRange("swordAttackSpeed", -2.4, -4.0, 100.0);
        PICKAXE_DAMAGE = BUILDER.defineInRange("pickaxeDamage", 1.0, -100.0, 1000.0);
        PICKAXE_SPEED = BUILDER.defineInRange("pickaxeAttackSpeed", -2.8, -4.0, 100.0);
        SHOVEL_DAMAGE = BUILDER.defineInRange("shovelDamage", 1.5, -100.0, 1000.0);
        SHOVEL_SPEED = BUILDER.defineInRange("shovelAttackSpeed", -3.0, -4.0, 100.0);
        AXE_DAMAGE = BUILDER.defineInRange("axeDamage", 5.0, -100.0, 1000.0);
        AXE_SPEED = BUILDER.defineInRange("axeAttackSpeed", -3.2, -4.0, 100.0);
        HOE_DAMAGE = BUILDER.defineInRange("hoeDamage", -3.0, -100.0, 1000.0);
        HOE_SPEED = BUILDER.defineInRange("hoeAttackSpeed", -3.0, -4.0, 100.0);
        // Closes steelTools so the armor keys below go into their own section instead of nesting
        // inside it.
        BUILDER.pop();

        // ---------- steel armor ----------
        BUILDER.comment("Steel armor (restart required)").push("steelArmor");
        ARMOR_DURABILITY = BUILDER.comment("Durability multiplier (netherite = 37)")
                .defineInRange("durabilityMultiplier", 100, 1, 100_000);
        ARMOR_HELMET = BUILDER.defineInRange("helmetDefense", 5, 0, 1000);
        ARMOR_CHESTPLATE = BUILDER.defineInRange("chestplateDefense", 9, 0, 1000);
        ARMOR_LEGGINGS = BUILDER.defineInRange("leggingsDefense", 7, 0, 1000);
        ARMOR_BOOTS = BUILDER.defineInRange("bootsDefense", 5, 0, 1000);
        ARMOR_TOUGHNESS = BUILDER.comment("Armor toughness per piece (netherite = 3.0)")
                .defineInRange("toughness", 2.0, 0.0, 1000.0);
        // Unlike the other doubles, this one tops out at 10.0; its default of 1.0 is ten times the
        // netherite figure named in its comment.
        ARMOR_KNOCKBACK = BUILDER.comment("Knockback resistance per piece (netherite = 0.1, 1.0 = no knockback at all)")
                .defineInRange("knockbackResistance", 1.0, 0.0, 10.0);
        ARMOR_ENCHANTABILITY = BUILDER.defineInRange("enchantability", 16, 0, 100);
        BUILDER.pop();

        SPEC = BUILDER.build();
    }
}
