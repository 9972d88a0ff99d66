// Stand-in for REI's me.shedaniel.rei.api.client.registry.transfer.TransferHandlerRegistry: written for this project from what mcgun calls.
package me.shedaniel.rei.api.client.registry.transfer;

import java.util.ArrayList;
import java.util.List;

public class TransferHandlerRegistry {
    private final List<TransferHandler> handlers = new ArrayList<>();

    public void register(TransferHandler handler) {
        handlers.add(handler);
    }

    public List<TransferHandler> getHandlers() {
        return handlers;
    }
}
