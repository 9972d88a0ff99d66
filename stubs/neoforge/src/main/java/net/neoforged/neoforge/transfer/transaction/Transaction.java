// Stand-in for NeoForge's net.neoforged.neoforge.transfer.transaction.Transaction: written for this project from what mcgun calls.
package net.neoforged.neoforge.transfer.transaction;

import java.util.ArrayList;
import java.util.List;

import org.jspecify.annotations.Nullable;

/**
 * Use as try (Transaction tx = Transaction.open(null)) { ...; tx.commit(); }. Closing without commit
 * undoes the changes (last first); committing a nested transaction hands its undo steps to the outer one.
 */
public final class Transaction implements TransactionContext, AutoCloseable {
    private final @Nullable Transaction outer;
    private final List<Runnable> undo = new ArrayList<>();
    private boolean closed;

    private Transaction(@Nullable Transaction outer) {
        this.outer = outer;
    }

    public static Transaction open(@Nullable TransactionContext outer) {
        if (outer != null && ((Transaction) outer).closed) throw new IllegalStateException("Outer transaction is closed");
        return new Transaction((Transaction) outer);
    }

    @Override
    public void onRollback(Runnable step) {
        if (closed) throw new IllegalStateException("Transaction is closed");
        undo.add(step);
    }

    public void commit() {
        if (closed) throw new IllegalStateException("Transaction is closed");
        closed = true;
        if (outer != null) outer.undo.addAll(undo);
    }

    @Override
    public void close() {
        if (closed) return;
        closed = true;
        for (int i = undo.size() - 1; i >= 0; i--) undo.get(i).run();
    }
}
