// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel: written for this project from what mcgun calls.
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.block.state.BlockState;

/** The client's copy of a level: the server mirrors block changes into it; it ticks client block entities and effects. */
public class ClientLevel extends Level {
    private final RegistryAccess registryAccess;
    private final FuelValues fuelValues;
    private Collection<RecipeHolder<?>> recipes = List.of();

    public ClientLevel(ResourceKey<Level> dimension, RegistryAccess registryAccess, FuelValues fuelValues) {
        super(dimension, true);
        this.registryAccess = registryAccess;
        this.fuelValues = fuelValues;
    }

    @Override
    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public void setRecipes(Collection<RecipeHolder<?>> recipes) {
        this.recipes = List.copyOf(recipes);
    }

    @Override
    public FuelValues fuelValues() {
        return fuelValues;
    }

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
    }

    /** One client tick at the server's game time: client block entity tickers, then block effects near the player. */
    public void tick(long serverGameTime, BlockPos center, int radius) {
        gameTime = serverGameTime;
        tickBlockEntities();
        for (var e : List.copyOf(getBlocks().entrySet())) {
            BlockPos p = e.getKey();
            if (Math.abs(p.getX() - center.getX()) <= radius && Math.abs(p.getY() - center.getY()) <= radius
                    && Math.abs(p.getZ() - center.getZ()) <= radius) {
                BlockState state = e.getValue();
                state.getBlock().animateTick(state, this, p, getRandom());
            }
        }
    }
}
