package de.elneren.mcgun.menu.custom.machines;

import de.elneren.mcgun.block.entity.custom.machines.MachineBlockEntity;
import de.elneren.mcgun.recipe.custom.machines.CountedIngredient;
import de.elneren.mcgun.recipe.custom.machines.MachineTier;
import de.elneren.mcgun.recipe.custom.machines.MachineType;
import de.elneren.mcgun.recipe.custom.machines.MachinesRecipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.BlastingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.jspecify.annotations.Nullable;

/**
 * Recipe transfer for machine menus. A recipe id is hashed into a menu button id; on the
 * server this fills the machine's input slots from the player's inventory.
 *
 * <p>Button ids are {@link #TRANSFER_FLAG} | max-bit (bit 29) | 29-bit hash of the recipe id.
 */
public final class MachineRecipeTransfer {
    /**
     * Bit 30 marks a transfer and bit 29 asks for max sets; the low 29 bits carry the hash. Bit 31
     * stays clear, so every id built here is positive.
     */
    private static final int TRANSFER_FLAG = 1 << 30;
    private static final int MAX_FLAG = 1 << 29;
    private static final int HASH_MASK = (1 << 29) - 1;
    /** The machine container lays out 36 player slots before the type's own inputs (see MachinesMenu). */
    public static final int PLAYER_SLOTS = 36;

    private MachineRecipeTransfer() {
    }

    /** Id under which a blasting recipe is offered for the forge; hot variants get a {@code _hot} suffix. */
    public static Identifier forgeBlastingId(Identifier blastingId, boolean hot) {
        // The namespace is always mcgun and the source namespace is dropped, so blasting recipes
        // with equal paths share an id. Example: path "ore" with hot becomes
        // mcgun:forge_blasting/ore_hot.
        return Identifier.fromNamespaceAndPath("mcgun", "forge_blasting/" + blastingId.getPath() + (hot ? "_hot" : ""));
    }

    /** Client side: the button id for a recipe. */
    public static int buttonId(Identifier recipeId, boolean max) {
        // Example: hash 5 with max set gives (1 << 30) | (1 << 29) | 5 = 1610612741.
        return TRANSFER_FLAG | (max ? MAX_FLAG : 0) | hash(recipeId);
    }

    public static boolean isTransfer(int buttonId) {
        // Negative ids are rejected even when bit 30 is set.
        return buttonId > 0 && (buttonId & TRANSFER_FLAG) != 0;
    }

    private static int hash(Identifier id) {
        // String hashCode is folded to 29 bits, so different ids can collide. The server then
        // takes the first matching recipe in iteration order.
        return id.toString().hashCode() & HASH_MASK;
    }

    // region target slots

    public static @Nullable MachineBlockEntity machine(MachinesMenu menu) {
        // null when the menu's block entity is not a machine.
        return menu.blockEntity instanceof MachineBlockEntity machine ? machine : null;
    }

    /**
     * The machine's own input slot indexes in ingredient order.
     */
    public static int[] inputSlots(MachineType type) {
        // Indexes are in the machine's own container; the menu slot is PLAYER_SLOTS + index. The
        // foundry skips index 1. Assignment tries slots in this order.
        return switch (type) {
            case FORGE -> new int[]{0};
            case FOUNDRY -> new int[]{0, 2};
            case FABRICATOR -> new int[]{0, 1, 2, 3};
            case ASSEMBLER -> new int[]{0, 1, 2};
        };
    }

    /** The machine's tier may exceed a recipe's tier, never fall short (see MachineTier#isAtLeast). */
    public static boolean tierAllows(MachinesMenu menu, MachineTier recipeTier) {
        MachineBlockEntity machine = machine(menu);
        // Without a machine block entity, any tier is allowed.
        return machine == null || machine.tier().isAtLeast(recipeTier);
    }

    /**
     * Assigns each ingredient a distinct input slot (menu indexes). The whole set is matched
     * by backtracking, so taking the first free slot can't park an item where a later,
     * stricter ingredient can't fit.
     *
     * @return menu slot indexes parallel to {@code ingredients}, or {@code null} when
     *         the machine can't hold them all.
     */
    public static int @Nullable [] targetSlots(MachinesMenu menu, List<CountedIngredient> ingredients) {
        MachineBlockEntity machine = machine(menu);
        if (machine == null) {
            return null;
        }
        int[] inputs = inputSlots(machine.getMachineType());
        // More ingredients than inputs can never fit, so the search is skipped.
        if (ingredients.size() > inputs.length) {
            return null;
        }
        int[] result = new int[ingredients.size()];
        return assign(menu, ingredients, inputs, 0, result, new boolean[inputs.length]) ? result : null;
    }

    private static boolean assign(MachinesMenu menu, List<CountedIngredient> ingredients,
                                  int[] inputs, int ingredientIndex, int[] result, boolean[] used) {
        if (ingredientIndex == ingredients.size()) {
            return true;
        }
        // Only the ingredient's first listed item is tested with mayPlace; other items it accepts
        // are not tried. With at most four inputs, the search covers at most 4! = 24 orders.
        ItemStack sample = sample(ingredients.get(ingredientIndex).ingredient());
        for (int i = 0; i < inputs.length; i++) {
            if (used[i]) {
                continue;
            }
            Slot slot = menu.getSlot(PLAYER_SLOTS + inputs[i]);
            if (sample.isEmpty() || slot.mayPlace(sample)) {
                // Ingredients without items can't be pre-checked and take any free slot.
                used[i] = true;
                result[ingredientIndex] = PLAYER_SLOTS + inputs[i];
                if (assign(menu, ingredients, inputs, ingredientIndex + 1, result, used)) {
                    return true;
                }
                // Undo this choice so the next free slot can be tried.
                used[i] = false;
            }
        }
        return false;
    }

    private static ItemStack sample(Ingredient ingredient) {
        // A count-1 stack of the first listed item, or EMPTY when the ingredient lists none.
        return ingredient.items()
                .findFirst()
                .map(ItemStack::new)
                .orElse(ItemStack.EMPTY);
    }

    // endregion

    // region feedback

    /** Ingredients the player can't fully supply: missing slots or counts. */
    public static List<Integer> missing(MachinesMenu menu, List<CountedIngredient> ingredients) {
        // Without a slot assignment, every ingredient is reported missing.
        int[] targets = targetSlots(menu, ingredients);
        List<Integer> missing = new ArrayList<>();
        for (int i = 0; i < ingredients.size(); i++) {
            CountedIngredient ci = ingredients.get(i);
            int have = 0;
            if (targets != null) {
                ItemStack inSlot = menu.getSlot(targets[i]).getItem();
                // Matching items already in the target slot count toward the requirement.
                if (!inSlot.isEmpty() && ci.ingredient().test(inSlot)) {
                    have += inSlot.getCount();
                }
            }
            // Top up from the player's inventory until the required count is reached.
            for (int slot = 0; slot < PLAYER_SLOTS && have < ci.count(); slot++) {
                ItemStack stack = menu.getSlot(slot).getItem();
                if (!stack.isEmpty() && ci.ingredient().test(stack)) {
                    have += stack.getCount();
                }
            }
            if (targets == null || have < ci.count()) {
                missing.add(i);
            }
        }
        return missing;
    }

    // endregion

    // region server handling

    /** Server side of {@code clickMenuButton}: re-resolves the recipe and moves the items. */
    public static boolean handleClick(MachinesMenu menu, Player player, int buttonId) {
        // Only the server moves items; client calls return false.
        if (!(player.level() instanceof ServerLevel level)) {
            return false;
        }
        MachineBlockEntity machine = machine(menu);
        if (machine == null) {
            return false;
        }
        // The client sends only a hash, so recipe, machine type and tier are resolved again here.
        // A hash matching no recipe leaves the click unhandled.
        List<CountedIngredient> ingredients = findIngredients(level, machine.getMachineType(), machine.tier(),
                buttonId & HASH_MASK);
        if (ingredients == null) {
            return false;
        }
        transfer(menu, player, ingredients, (buttonId & MAX_FLAG) != 0);
        return true;
    }

    /**
     * Resolves a hashed id to the ingredients of a recipe this machine can run, or
     * {@code null} when none matches.
     */
    private static @Nullable List<CountedIngredient> findIngredients(ServerLevel level, MachineType type,
                                                             MachineTier tier, int hash) {
        for (RecipeHolder<?> holder : level.recipeAccess().getRecipes()) {
            // Tier is checked only for machine recipes. Blasting recipes reach the forge
            // regardless of tier.
            if (holder.value() instanceof MachinesRecipe recipe
                    && recipe.machine() == type && tier.isAtLeast(recipe.tier())
                    && hash(holder.id().identifier()) == hash) {
                return recipe.ingredients();
            }
            if (type == MachineType.FORGE && holder.value() instanceof BlastingRecipe blasting) {
                // Blasting recipes are offered to the forge under both the plain and the hot id.
                Identifier id = holder.id().identifier();
                if (hash(forgeBlastingId(id, false)) == hash
                        || hash(forgeBlastingId(id, true)) == hash) {
                    // A blasting recipe becomes one ingredient, needed once per set.
                    return List.of(new CountedIngredient(blasting.input(), 1));
                }
            }
        }
        return null;
    }

    /** Server side: fills every input slot as far as the player's materials reach. */
    private static void transfer(MachinesMenu menu, Player player, List<CountedIngredient> ingredients, boolean max) {
        MachineBlockEntity machine = machine(menu);
        // Targets are computed before clearing, so the clearing step knows which stacks may stay.
        int[] targets = targetSlots(menu, ingredients);
        if (machine == null || targets == null) {
            return;
        }
        boolean[] blocked = new boolean[ingredients.size()];
        // First move input stacks that don't belong to the recipe back to the player;
        // whatever doesn't fit stays in its slot.
        for (int input : inputSlots(machine.getMachineType())) {
            int menuSlot = PLAYER_SLOTS + input;
            int idx = indexOf(targets, menuSlot);
            Slot slot = menu.getSlot(menuSlot);
            ItemStack current = slot.getItem();
            // Keep a stack its slot still targets with the same ingredient — moving
            // it out would just cycle items through several slots via the fill loop.
            if (!current.isEmpty() && (idx < 0 || !ingredients.get(idx).ingredient().test(current))) {
                ItemStack rest = current.copy();
                // add shrinks rest by whatever fit in the inventory; the remainder goes back into
                // the slot.
                player.getInventory().add(rest);
                slot.set(rest);
                if (!rest.isEmpty() && idx >= 0) {
                    // The slot is still occupied by a foreign stack, so don't fill it.
                    blocked[idx] = true;
                }
            }
        }
        // Without max, one set is moved. Example with max: two per set with 10 available and a 64
        // limit gives 5; one per set with 3 available gives 3; the smaller, 3, wins. If no
        // ingredient yields a set, sets falls back to 1.
        int sets = 1;
        if (max) {
            sets = Integer.MAX_VALUE;
            for (int i = 0; i < ingredients.size(); i++) {
                CountedIngredient ci = ingredients.get(i);
                if (!ci.consume() || blocked[i]) {
                    continue; // catalysts aren't consumed; a blocked slot never gets filled
                }
                Slot slot = menu.getSlot(targets[i]);
                int available = count(menu, slot.getItem(), ci.ingredient());
                int limit = slot.getMaxStackSize(
                        slot.hasItem() ? slot.getItem() : sample(ci.ingredient()));
                // Availability is capped at what the slot can hold before dividing, so sets never
                // exceed one stack.
                int possible = Math.min(available, limit) / ci.count();
                if (possible > 0) {
                    // Ingredients that can't supply a single set must not drag the whole set count down to 0.
                    sets = Math.min(sets, possible);
                }
            }
            if (sets == Integer.MAX_VALUE) {
                sets = 1;
            }
        }
        // Catalysts get exactly their count; consumed ingredients get count times sets.
        for (int i = 0; i < ingredients.size(); i++) {
            if (blocked[i]) {
                continue;
            }
            CountedIngredient ci = ingredients.get(i);
            fill(menu, menu.getSlot(targets[i]), ci.ingredient(),
                    ci.consume() ? ci.count() * sets : ci.count());
        }
        // Pushes the changed slots to the client.
        menu.broadcastChanges();
    }

    private static int count(MachinesMenu menu, ItemStack inSlot, Ingredient ingredient) {
        // Includes what already sits in the slot. Once the slot holds an item, only inventory
        // stacks with the same item and components count, since no others can join it.
        int total = inSlot.getCount();
        for (int slot = 0; slot < PLAYER_SLOTS; slot++) {
            ItemStack stack = menu.getSlot(slot).getItem();
            if (!stack.isEmpty() && ingredient.test(stack)
                    && (inSlot.isEmpty() || ItemStack.isSameItemSameComponents(stack, inSlot))) {
                total += stack.getCount();
            }
        }
        return total;
    }

    /** Moves stacks until {@code wanted} items sit in {@code target} (or the player runs dry). */
    private static void fill(MachinesMenu menu, Slot target, Ingredient ingredient, int wanted) {
        // Sources are taken in inventory order, from slot 0 upward.
        for (int slot = 0; slot < PLAYER_SLOTS; slot++) {
            ItemStack current = target.getItem();
            if (current.getCount() >= wanted) {
                return;
            }
            Slot source = menu.getSlot(slot);
            ItemStack stack = source.getItem();
            if (stack.isEmpty() || !ingredient.test(stack) || !target.mayPlace(stack)
                    || !(current.isEmpty() || ItemStack.isSameItemSameComponents(stack, current))) {
                continue;
            }
            // Example: wanted 20, max stack 64, a target holding 5 and a source of 32 moves 15.
            int limit = Math.min(wanted, target.getMaxStackSize(stack));
            int move = Math.min(stack.getCount(), limit - current.getCount());
            // A non-positive move means the target already holds its stack limit.
            if (move <= 0) {
                return;
            }
            ItemStack moved = source.remove(move); // fires slot change, unlike shrinking in place
            if (current.isEmpty()) {
                // The first stack placed into an empty slot decides which item later sources must
                // match.
                target.set(moved);
            } else {
                current.grow(moved.getCount());
                target.set(current);
            }
        }
    }

    private static int indexOf(int[] array, int value) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == value) {
                return i;
            }
        }
        // -1 when the value is absent.
        return -1;
    }

    // endregion
}
