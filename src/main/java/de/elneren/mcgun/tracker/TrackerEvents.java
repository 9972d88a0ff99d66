package de.elneren.mcgun.tracker;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/**
 * Hauptschleife des Trackers:
 *
 * <ul>
 *   <li>{@link #onServerTick}: alle 10 Ticks wird die letzte bekannte Position jedes verfolgten Ziels
 *       aktualisiert (Spieler online direkt, Mob nur wenn aktuell geladen).</li>
 *   <li>{@link #onLeave}: wenn ein verfolgtes Ziel das Level verlaesst, wird die letzte Position
 *       festgehalten. Wird das Ziel endgueltig entfernt, werden die betroffenen Tracker-Eintraege entfernt.</li>
 *   <li>{@link #onDeath}: Ziel stirbt -> Tracker-Eintraege entfernen.</li>
 * </ul>
 */
public final class TrackerEvents {

    private TrackerEvents() {}

    public static void onServerTick(MinecraftServer server) {
        // Runs only on every 10th tick (0, 10, 20, ...).
        if (server.getTickCount() % 10 != 0) return;
        TrackerData data = TrackerData.get(server);
        // targets() returns a fresh Set, so updatePos changing entries does not disturb this loop.
        for (UUID id : data.targets()) {
            Entity e = find(server, id);
            // A target that is not found, such as an offline player or an unloaded mob, keeps its
            // last stored position.
            if (e != null && e.isAlive()) data.updatePos(id, e.level().dimension(), e.position());
        }
    }

    public static void onLeave(Level eventLevel, Entity e) {
        if (!(eventLevel instanceof ServerLevel level)) return;
        TrackerData data = TrackerData.get(level.getServer());
        if (!data.hasTarget(e.getUUID())) return; // schnell raus

        Entity.RemovalReason r = e.getRemovalReason();
        // Without a removal reason there is nothing to record.
        if (r == null) return;

        // shouldDestroy is true only for permanent removal. Any other reason means the entity may
        // come back, so its position is kept.
        if (r.shouldDestroy()) {
            // Getoetet oder verworfen -> permanent weg
            data.removeByTarget(e.getUUID());
        } else {
            // Chunk-Unload / Dimensionswechsel: letzte Position festhalten
            data.updatePos(e.getUUID(), level.dimension(), e.position());
        }
    }

    public static void onDeath(LivingEntity entity) {
        // Client-side deaths are ignored; tracker data exists only on the server.
        if (!(entity.level() instanceof ServerLevel level)) return;
        TrackerData.get(level.getServer()).removeByTarget(entity.getUUID());
    }

    @Nullable
    private static Entity find(MinecraftServer server, UUID id) {
        // The player list covers every dimension, so players are found without the level search.
        ServerPlayer p = server.getPlayerList().getPlayer(id);
        if (p != null) return p;
        // Mobs sind nur in geladenen Chunks auffindbar; Suche ueber alle Levels
        for (ServerLevel l : server.getAllLevels()) {
            Entity e = l.getEntity(id);
            if (e != null) return e;
        }
        return null;
    }
}
