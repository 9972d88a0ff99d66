// Stand-in for NeoForge's net.neoforged.neoforge.transfer.ResourceHandler: written for this project from what mcgun calls.
package net.neoforged.neoforge.transfer;

import net.neoforged.neoforge.transfer.transaction.TransactionContext;

/**
 * Indexed storage of resources (e.g. the slots of a container). Insert and extract return the amount
 * moved; the change is kept only if the transaction commits.
 */
public interface ResourceHandler<T> {
    int size();

    int insert(int index, T resource, int amount, TransactionContext transaction);

    int extract(int index, T resource, int amount, TransactionContext transaction);

    /** Inserts into the indices in order until the amount is placed. */
    default int insert(T resource, int amount, TransactionContext transaction) {
        int done = 0;
        for (int i = 0; i < size() && done < amount; i++) done += insert(i, resource, amount - done, transaction);
        return done;
    }

    /** Extracts from the indices in order until the amount is taken. */
    default int extract(T resource, int amount, TransactionContext transaction) {
        int done = 0;
        for (int i = 0; i < size() && done < amount; i++) done += extract(i, resource, amount - done, transaction);
        return done;
    }
}
