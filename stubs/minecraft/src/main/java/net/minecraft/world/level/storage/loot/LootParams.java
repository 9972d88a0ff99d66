// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootParams: written for this project from what mcgun calls.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKey;
import net.minecraft.util.context.ContextKeySet;

import org.jspecify.annotations.Nullable;

/** The level and parameters of a loot roll. */
public class LootParams {
    private final ServerLevel level;
    private final Map<ContextKey<?>, Object> params;

    private LootParams(ServerLevel level, Map<ContextKey<?>, Object> params) {
        this.level = level;
        this.params = params;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public Map<ContextKey<?>, Object> params() {
        return params;
    }

    /** Collects parameters; create checks the set's required ones are there. */
    public static class Builder {
        private final ServerLevel level;
        private final Map<ContextKey<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public <T> Builder withParameter(ContextKey<T> key, T value) {
            params.put(key, value);
            return this;
        }

        public <T> Builder withOptionalParameter(ContextKey<T> key, @Nullable T value) {
            if (value != null) params.put(key, value);
            return this;
        }

        /**
         * This stub only checks that the required keys are present, whereas Minecraft's create
         * also rejects any key outside the set's allowed ones.
         */
        public LootParams create(ContextKeySet set) {
            for (ContextKey<?> key : set.required()) {
                if (!params.containsKey(key)) throw new IllegalArgumentException("Missing required loot parameter " + key.name());
            }
            return new LootParams(level, Map.copyOf(params));
        }
    }
}
