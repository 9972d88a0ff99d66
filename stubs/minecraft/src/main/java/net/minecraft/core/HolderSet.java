// Stand-in for Minecraft's net.minecraft.core.HolderSet: written for this project from what mcgun calls.
package net.minecraft.core;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

/** A list of holders: either given directly or the current members of a tag. */
public interface HolderSet<T> extends Iterable<Holder<T>> {
    List<Holder<T>> contents();

    default Stream<Holder<T>> stream() {
        return contents().stream();
    }

    @Override
    default java.util.Iterator<Holder<T>> iterator() {
        return contents().iterator();
    }

    @SafeVarargs
    static <T> HolderSet<T> direct(Holder<T>... holders) {
        return direct(List.of(holders));
    }

    static <T> HolderSet<T> direct(List<? extends Holder<T>> holders) {
        List<Holder<T>> list = List.copyOf(holders);
        return () -> list;
    }

    /** The members of a tag, read from the registry each time, so later tag loads show. */
    record Named<T>(TagKey<T> key, Supplier<List<Holder<T>>> members) implements HolderSet<T> {
        @Override
        public List<Holder<T>> contents() {
            return members.get();
        }
    }
}
