/*
 * Creates and registers the two tombstone items, each limited to a stack size of 1, when this
 * class initializes, and keeps them in static constants that the key and note classes compare
 * stacks against.
 */
package com.ralvinia.item;

import com.ralvinia.RalviNia;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public class ModItems {

    public static final class_1792 TOMBSTONE_KEY = registerItem("tombstone_key",
            new TombstoneKeyItem(new class_1792.class_1793().method_7889(1)));

    public static final class_1792 TOMBSTONE_NOTE = registerItem("tombstone_note",
            new TombstoneNoteItem(new class_1792.class_1793().method_7889(1)));

    /**
     * Returns the registered item, so each constant holds exactly what went into the registry
     * under RalviNia.id(name).
     */
    private static class_1792 registerItem(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, RalviNia.id(name), item);
    }

    /**
     * Only logs, but calling it forces class initialization, and that is what runs the static
     * registrations above.
     */
    public static void registerModItems() {
        RalviNia.LOGGER.info("Registrando items de final-rest");
    }
}
