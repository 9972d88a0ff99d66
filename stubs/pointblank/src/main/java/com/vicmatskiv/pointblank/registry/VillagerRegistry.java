// Stand-in for PointBlank's com.vicmatskiv.pointblank.registry.VillagerRegistry: written for this project from what mcgun calls.
package com.vicmatskiv.pointblank.registry;

import com.vicmatskiv.pointblank.PointBlank;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.ai.village.poi.PoiType;

/** The arms dealer villager: its job site (POI type) and its house in the village pools. */
public final class VillagerRegistry {
    public static final ResourceKey<PoiType> ARMS_DEALER = ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, PointBlank.id("arms_dealer"));
    /** Village kinds whose house pools get an arms dealer house. */
    public static final List<String> VILLAGES = List.of("plains", "desert", "savanna", "snowy", "taiga");
    private static final Map<MinecraftServer, Map<Identifier, Identifier>> HOUSES = new WeakHashMap<>();

    private VillagerRegistry() {
    }

    /** Adds the arms dealer house to each village house pool of {@code server}; called when it starts. */
    public static void registerStructures(MinecraftServer server) {
        Map<Identifier, Identifier> pools = HOUSES.computeIfAbsent(server, s -> new LinkedHashMap<>());
        for (String village : VILLAGES) {
            pools.put(Identifier.withDefaultNamespace("village/" + village + "/houses"),
                    PointBlank.id("village/" + village + "/arms_dealer_house"));
        }
    }

    /** The houses added to {@code server}'s pools, by pool id; empty if none were added. */
    public static Map<Identifier, Identifier> structures(MinecraftServer server) {
        return Map.copyOf(HOUSES.getOrDefault(server, Map.of()));
    }
}
