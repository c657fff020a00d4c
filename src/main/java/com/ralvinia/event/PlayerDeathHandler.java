/*
 * When the checked game rule is off, moves every stack out of a dying player's inventory into a
 * 41-slot list. It then queues the placement of a tombstone holding that list for the end of the
 * server tick. PENDING remembers the tomb id, dimension and position for each player UUID. When
 * the player respawns, the entry is removed and turned into a key and a note for that tomb.
 * register must run before any death, because its tick hook is what drains the queue.
 */
package com.ralvinia.event;

import com.ralvinia.block.ModBlocks;
import com.ralvinia.block.TombstoneBlock;
import com.ralvinia.block.entity.TombstoneBlockEntity;
import com.ralvinia.item.TombstoneKeyItem;
import com.ralvinia.item.TombstoneNoteItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

/**
 * Guarda el inventario del jugador al morir y coloca una lápida con todo lo que tenía.
 */
public class PlayerDeathHandler {
    private record PendingTombstone(UUID tombId, class_5321<class_1937> dimension, class_2338 pos) {}

    /**
     * Keyed by player UUID, so a second death before respawning replaces the first entry.
     */
    private static final Map<UUID, PendingTombstone> PENDING = new HashMap<>();
    private static final List<Runnable> DEFERRED = new ArrayList<>();

    public static void register() {
        ServerPlayerEvents.AFTER_RESPAWN.register(PlayerDeathHandler::onAfterRespawn);
        // Ejecuta al final del tick las colocaciones de lápidas pendientes.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (DEFERRED.isEmpty()) return;
            // Copies and clears the queue first, so runnables queued while these run wait for the
            // next tick instead of changing the list during iteration.
            List<Runnable> toRun = new ArrayList<>(DEFERRED);
            DEFERRED.clear();
            toRun.forEach(Runnable::run);
        });
    }

    public static void handleRealDeath(class_3222 player) {
        class_3218 world = (class_3218) player.method_37908();
        // Returns before touching anything when this game rule is on.
        if (world.method_8450().method_8355(class_1928.field_19389)) return;

        class_1661 inv = player.method_31548();
        // Uses the layout that giveItemsTo expects: main inventory at its own index, armor at 36 +
        // i, offhand at 40.
        class_2371<class_1799> savedItems = class_2371.method_10213(41, class_1799.field_8037);
        boolean hasAnyItem = false;

        for (int i = 0; i < inv.field_7547.size(); i++) {
            if (!inv.field_7547.get(i).method_7960()) {
                // Copies each stack and then empties its slot, so afterward the items exist only
                // in savedItems.
                savedItems.set(i, inv.field_7547.get(i).method_7972());
                inv.field_7547.set(i, class_1799.field_8037);
                hasAnyItem = true;
            }
        }

        for (int i = 0; i < inv.field_7548.size(); i++) {
            if (!inv.field_7548.get(i).method_7960()) {
                savedItems.set(36 + i, inv.field_7548.get(i).method_7972());
                inv.field_7548.set(i, class_1799.field_8037);
                hasAnyItem = true;
            }
        }

        if (!inv.field_7544.get(0).method_7960()) {
            savedItems.set(40, inv.field_7544.get(0).method_7972());
            inv.field_7544.set(0, class_1799.field_8037);
            hasAnyItem = true;
        }

        // An empty inventory gets no tomb, no pending entry and no key.
        if (!hasAnyItem) return;

        class_2338 deathPos = player.method_24515();
        class_2350 facing = player.method_5735().method_10153();
        UUID ownerUuid = player.method_5667();
        String ownerName = player.method_5477().getString();
        UUID tombId = UUID.randomUUID();

        // Recorded now with the death position, so a respawn that comes before placement still
        // finds an entry.
        PENDING.put(ownerUuid, new PendingTombstone(tombId, world.method_27983(), deathPos));

        DEFERRED.add(() -> placeTombstone(world, deathPos, facing, savedItems, tombId, ownerUuid, ownerName));
    }

    private static void placeTombstone(class_3218 world, class_2338 deathPos, class_2350 facing, class_2371<class_1799> items,
                                       UUID tombId, UUID ownerUuid, String ownerName) {
        // Sube hasta 10 bloques buscando un hueco reemplazable.
        class_2338 pos = deathPos;
        // Checks at most ten positions upward; if none is replaceable, pos ends ten blocks above
        // the death spot and that block is replaced anyway. The height is then kept inside the
        // world, so a death in the void or above the build limit still gets its tomb.
        for (int i = 0; i < 10; i++) {
            if (world.method_8320(pos).method_45474()) {
                break;
            }
            pos = pos.method_10084();
        }

        final class_2338 finalPos = new class_2338(pos.method_10263(),
                Math.max(world.method_31607(), Math.min(pos.method_10264(), world.method_31600() - 1)), pos.method_10260());
        // Overwrites whatever block is at finalPos, facing opposite to the player's horizontal
        // facing.
        world.method_8501(finalPos, ModBlocks.TOMBSTONE.method_9564()
                .method_11657(TombstoneBlock.FACING, facing));

        if (world.method_8321(finalPos) instanceof TombstoneBlockEntity tombstone) {
            tombstone.setOwnerData(ownerUuid, ownerName);
            tombstone.setTombId(tombId);
            tombstone.setItems(items);
        }

        // Only updates an entry still waiting for respawn; if the player already respawned, the
        // note carries the raw death position.
        PENDING.computeIfPresent(ownerUuid, (k, v) -> new PendingTombstone(v.tombId(), world.method_27983(), finalPos));
    }

    private static void onAfterRespawn(class_3222 oldPlayer, class_3222 newPlayer, boolean alive) {
        PendingTombstone pending = PENDING.remove(oldPlayer.method_5667());
        if (pending == null) return;

        giveOrDrop(newPlayer, TombstoneKeyItem.createFor(pending.tombId()));
        giveOrDrop(newPlayer, TombstoneNoteItem.createFor(pending.tombId(), pending.dimension(), pending.pos()));
    }

    /**
     * Inserts the stack into the inventory, and falls back to dropping it from the player if it
     * does not fit.
     */
    private static void giveOrDrop(class_3222 player, class_1799 stack) {
        if (!player.method_31548().method_7394(stack)) {
            player.method_7328(stack, false);
        }
    }
}
