/*
 * Defines constant model specs for the machine blocks. Each spec pairs a parent model name for the
 * idle and the active state with every texture slot name and the subset of slots that change when
 * active. In every spec shown, each onSlots entry also appears in slots.
 */
package de.elneren.mcgun.datagen;

import java.util.List;

public final class MachineModelSpec {
    /**
     * The private constructor keeps the class a holder of constants only.
     */
    private MachineModelSpec() {}

    /** Parent models for the idle and active state, the texture slots, and the slots that differ when active. */
    public record Spec(String parent, String parentOn, List<String> slots, List<String> onSlots) {}

    /**
     * The forge halves and the foundry upper part name the same parent for both states, so only
     * their on-slots set the active model apart; the other specs switch to a separate "_on"
     * parent.
     */
    public static final Spec FORGE_LOWER = new Spec(
            "forge", "forge",
            List.of("frame", "front", "pipe", "side", "top", "valve"),
            List.of("front", "top"));

    public static final Spec FORGE_UPPER = new Spec(
            "forge_upper", "forge_upper",
            List.of("frame", "front_upper", "pipe", "side", "side_upper", "tap", "top"),
            List.of("front_upper", "top", "tap"));

    public static final Spec FOUNDRY_LOWER = new Spec(
            "foundry", "foundry_on",
            List.of("bed", "frame", "front", "inner", "nozzle", "side", "top"),
            List.of("inner", "top", "nozzle"));

    public static final Spec FOUNDRY_UPPER = new Spec(
            "foundry_upper", "foundry_upper",
            List.of("frame", "front_upper", "side", "side_upper", "top", "valve"),
            List.of("top"));

    public static final Spec FABRICATOR_LOWER = new Spec(
            "fabricator", "fabricator_on",
            List.of("bottom", "frame", "front", "screen", "side", "top", "work"),
            List.of("work", "screen"));

    public static final Spec ASSEMBLER_LOWER = new Spec(
            "assembler", "assembler_on",
            List.of("beam", "belt", "bottom", "frame", "front", "pillar", "side", "top"),
            List.of("belt"));
}
