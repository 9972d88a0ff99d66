// Stand-in for Minecraft's net.minecraft.world.InteractionResult: written for this project from what mcgun calls.
package net.minecraft.world;

/** The outcome of using an item or block: consumed (the use happened), passed on, or failed. */
public interface InteractionResult {
    Success SUCCESS = new Success("success");
    Fail FAIL = new Fail();
    Pass PASS = new Pass();
    TryEmptyHandInteraction TRY_WITH_EMPTY_HAND = new TryEmptyHandInteraction();

    default boolean consumesAction() {
        return false;
    }

    /** The use happened. */
    record Success(String name) implements InteractionResult {
        @Override
        public boolean consumesAction() {
            return true;
        }
    }

    /** The use failed; nothing else is tried. */
    record Fail() implements InteractionResult {
    }

    /** Not handled; the next handler is tried. */
    record Pass() implements InteractionResult {
    }

    /** A block passes an item use on to its empty-hand use. */
    record TryEmptyHandInteraction() implements InteractionResult {
    }
}
