// Stand-in for Minecraft's net.minecraft.client.renderer.block.dispatch.VariantMutator: written for this project from what mcgun calls.
package net.minecraft.client.renderer.block.dispatch;

import com.mojang.math.Quadrant;

import java.util.function.BiFunction;
import java.util.function.UnaryOperator;

/** A change to a variant, e.g. Y_ROT.withValue(Quadrant.R90). */
public interface VariantMutator extends UnaryOperator<Variant> {
    VariantProperty<Quadrant> X_ROT = (v, q) -> new Variant(v.modelLocation(), q, v.y(), v.z());
    VariantProperty<Quadrant> Y_ROT = (v, q) -> new Variant(v.modelLocation(), v.x(), q, v.z());
    VariantProperty<Quadrant> Z_ROT = (v, q) -> new Variant(v.modelLocation(), v.x(), v.y(), q);

    default VariantMutator then(VariantMutator next) {
        return v -> next.apply(apply(v));
    }

    /** A part of a variant that can be set. */
    interface VariantProperty<T> extends BiFunction<Variant, T, Variant> {
        default VariantMutator withValue(T value) {
            return v -> apply(v, value);
        }
    }
}
