// Stand-in for NeoForge's net.neoforged.neoforge.transfer.transaction.TransactionContext: written for this project from what mcgun calls.
package net.neoforged.neoforge.transfer.transaction;

/** An open transaction that changes are made in; they are undone unless it (and every outer one) commits. */
public interface TransactionContext {
    /** Records how to undo a change made in this transaction. */
    void onRollback(Runnable undo);
}
