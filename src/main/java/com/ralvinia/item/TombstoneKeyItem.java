/*
 * Builds key stacks that carry a tomb UUID under the TombId entry of their custom data component,
 * reads that UUID back, and strips matching items from online players. createFor writes the UUID,
 * while getTombId and matches read it only from key stacks. belongsTo also accepts note stacks,
 * which store the same TombId entry, so removeKeysFor clears keys and notes for a tomb together.
 */
package com.ralvinia.item;

import java.util.UUID;

import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class TombstoneKeyItem extends class_1792 {

    /**
     * TombstoneNoteItem writes this same literal, and belongsTo depends on the two staying equal.
     */
    public static final String TAG = "TombId";

    public TombstoneKeyItem(class_1792.class_1793 settings) {
        super(settings);
    }

    public static class_1799 createFor(UUID tombId) {
        class_1799 stack = new class_1799(ModItems.TOMBSTONE_KEY);
        class_2487 nbt = new class_2487();
        nbt.method_25927(TAG, tombId);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        return stack;
    }

    @Nullable
    public static UUID getTombId(class_1799 stack) {
        // A non-key stack, a stack without custom data, or data without a TombId entry all give
        // null.
        if (!stack.method_31574(ModItems.TOMBSTONE_KEY)) return null;
        class_9279 component = stack.method_57824(class_9334.field_49628);
        if (component == null) return null;
        class_2487 nbt = component.method_57461();
        return nbt.method_25928(TAG) ? nbt.method_25926(TAG) : null;
    }

    public static boolean matches(class_1799 stack, @Nullable UUID tombId) {
        // A null tombId never matches, even when the stack's id also reads as null.
        return tombId != null && tombId.equals(getTombId(stack));
    }

    private static boolean belongsTo(class_1799 stack, UUID tombId) {
        if (!stack.method_31574(ModItems.TOMBSTONE_KEY) && !stack.method_31574(ModItems.TOMBSTONE_NOTE)) return false;
        class_9279 component = stack.method_57824(class_9334.field_49628);
        if (component == null) return false;
        class_2487 nbt = component.method_57461();
        return nbt.method_25928(TAG) && tombId.equals(nbt.method_25926(TAG));
    }

    public static void removeKeysFor(MinecraftServer server, @Nullable UUID tombId) {
        if (tombId == null) return;

        // Only players in the server's current player list are visited, so items held by anyone
        // not in that list are left alone.
        for (class_3222 player : server.method_3760().method_14571()) {
            class_1661 inv = player.method_31548();

            // Checks the main slots, the armor slots and offhand slot 0, and replaces each
            // matching stack with the empty stack, marking the inventory dirty once per player
            // afterwards.
            for (int i = 0; i < inv.field_7547.size(); i++) {
                if (belongsTo(inv.field_7547.get(i), tombId)) inv.field_7547.set(i, class_1799.field_8037);
            }
            for (int i = 0; i < inv.field_7548.size(); i++) {
                if (belongsTo(inv.field_7548.get(i), tombId)) inv.field_7548.set(i, class_1799.field_8037);
            }
            if (belongsTo(inv.field_7544.get(0), tombId)) inv.field_7544.set(0, class_1799.field_8037);

            inv.method_5431();
        }
    }
}
