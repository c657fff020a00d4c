/*
 * Keeps a dead player's items in a 41-slot list, along with the owner's UUID and name and a tomb
 * id, and persists all of them in NBT. Slots follow a fixed layout: 0-35 main inventory, 36-39
 * armor, 40 offhand. giveItemsTo relies on that layout to put each stack back where it came from.
 * The inventory interface methods work on the same list. Contents leave either to a player through
 * giveItemsTo or to the world through dropAllItems, and both empty the list afterward.
 */
package com.ralvinia.block.entity;

import java.util.UUID;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public class TombstoneBlockEntity extends class_2586 implements class_1263 {
    /**
     * setItems replaces this list as a whole, so a caller has to pass one with the same 41-slot
     * layout.
     */
    private class_2371<class_1799> items = class_2371.method_10213(41, class_1799.field_8037);
    private UUID ownerUuid;
    private String ownerName = "";
    private UUID tombId;

    public TombstoneBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.TOMBSTONE_BLOCK_ENTITY, pos, state);
    }

    public void setOwner(class_1657 player) {
        this.ownerUuid = player.method_5667();
        this.ownerName = player.method_5477().getString();
        method_5431();
    }

    public void setOwnerData(UUID uuid, String name) {
        this.ownerUuid = uuid;
        this.ownerName = name;
        method_5431();
    }

    /**
     * Returns false for every player while no owner has been set.
     */
    public boolean isOwner(class_1657 player) {
        return ownerUuid != null && ownerUuid.equals(player.method_5667());
    }

    public void setTombId(UUID id) {
        this.tombId = id;
        method_5431();
    }

    public UUID getTombId() {
        return tombId;
    }

    public void setItems(class_2371<class_1799> newItems) {
        this.items = newItems;
        method_5431();
    }

    /**
     * Each stored stack goes back to its original slot only if that slot is empty. For example, a
     * helmet at index 36 lands in armor slot 0, or joins the leftovers if the player already wears
     * one there. Leftovers are then inserted wherever they fit, and anything left over is dropped
     * at the player. Stacks are moved rather than copied, so the list is cleared at the end.
     */
    public void giveItemsTo(class_1657 player) {
        class_1661 inv = player.method_31548();
        class_2371<class_1799> leftovers = class_2371.method_10211();

        for (int i = 0; i < items.size(); i++) {
            class_1799 stack = items.get(i);
            if (stack.method_7960()) continue;

            boolean placed = false;
            if (i < 36) {
                // Inventario principal: índices 0-35.
                if (inv.field_7547.get(i).method_7960()) {
                    inv.field_7547.set(i, stack);
                    placed = true;
                }
            } else if (i < 40) {
                // Armadura: índices 36-39.
                if (inv.field_7548.get(i - 36).method_7960()) {
                    inv.field_7548.set(i - 36, stack);
                    placed = true;
                }
            } else {
                // Mano secundaria: índice 40.
                if (inv.field_7544.get(0).method_7960()) {
                    inv.field_7544.set(0, stack);
                    placed = true;
                }
            }

            if (!placed) leftovers.add(stack);
        }

        for (class_1799 stack : leftovers) {
            // An insert that fails may still have taken part of the stack, so only the non-empty
            // remainder is dropped.
            if (inv.method_7394(stack)) continue;
            if (!stack.method_7960()) {
                dropSafely(player, stack);
            }
        }

        this.items.clear();
        inv.method_5431();
        method_5431();
    }

    /**
     * Spawns the stack half a block above the player, invulnerable, with the default pickup delay
     * and a straight upward push of 0.25.
     */
    private static void dropSafely(class_1657 player, class_1799 stack) {
        class_1542 entity = new class_1542(player.method_37908(),
                player.method_23317(), player.method_23318() + 0.5, player.method_23321(), stack);
        entity.method_5684(true);
        entity.method_6988();
        entity.method_18800(0.0, 0.25, 0.0);
        player.method_37908().method_8649(entity);
    }

    public void dropAllItems(class_3218 world, class_2338 pos) {
        for (class_1799 stack : items) {
            if (stack.method_7960()) continue;
            class_1542 entity = new class_1542(world,
                    pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack.method_7972());
            entity.method_5684(true);
            entity.method_6988();
            // Each horizontal component is (r - 0.5) * 0.1 with r in [0, 1), so it stays within
            // ±0.05; r = 0.8 gives 0.03.
            entity.method_18800((world.field_9229.method_43058() - 0.5) * 0.1, 0.25,
                    (world.field_9229.method_43058() - 0.5) * 0.1);
            world.method_8649(entity);
        }
        items.clear();
        method_5431();
    }

    @Override
    public int method_5439() {
        return items.size();
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : items) {
            if (!stack.method_7960()) return false;
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return items.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 result = class_1262.method_5430(items, slot, amount);
        // Marks the entity for saving only when something was actually removed.
        if (!result.method_7960()) method_5431();
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        // Unlike the two-argument removal, this one does not mark the entity for saving.
        return class_1262.method_5428(items, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // No ownership check happens here; the break handler does that check.
        return true;
    }

    @Override
    public void method_5448() {
        items.clear();
        method_5431();
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, items, registryLookup);
        // The owner and tomb ids are written only when they are set, while the name is always
        // written, possibly as an empty string.
        if (ownerUuid != null) nbt.method_25927("OwnerUUID", ownerUuid);
        nbt.method_10582("OwnerName", ownerName);
        if (tombId != null) nbt.method_25927("TombId", tombId);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // Starts from 41 empty slots, so any slot missing from the tag reads as empty instead of
        // keeping old contents.
        items = class_2371.method_10213(41, class_1799.field_8037);
        class_1262.method_5429(nbt, items, registryLookup);
        // When these keys are absent, the previous UUID values are kept.
        if (nbt.method_25928("OwnerUUID")) ownerUuid = nbt.method_25926("OwnerUUID");
        ownerName = nbt.method_10558("OwnerName");
        if (nbt.method_25928("TombId")) tombId = nbt.method_25926("TombId");
    }
}
