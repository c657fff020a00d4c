/*
 * Holds the tombstone block, registering the block and a matching block item under the same id
 * while the class initializes.
 */
package com.ralvinia.block;

import com.ralvinia.RalviNia;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class ModBlocks {
    public static final class_2248 TOMBSTONE = registerBlock("tombstone",
            new TombstoneBlock(class_4970.class_2251.method_9637()
                    .method_31710(class_3620.field_16014)
                    .method_9632(2.0f)
                    .method_22488()
            )
    );

    /**
     * Registers the item first and then the block, and returns the registered block so the static
     * field and the item point at the same instance.
     */
    private static class_2248 registerBlock(String name, class_2248 block) {
        registerBlockItem(name, block);
        return class_2378.method_10230(class_7923.field_41175, RalviNia.id(name), block);
    }

    private static void registerBlockItem(String name, class_2248 block) {
        class_2378.method_10230(class_7923.field_41178, RalviNia.id(name),
                new class_1747(block, new class_1792.class_1793()));
    }

    /**
     * Only logs; calling it loads the class, and that runs the static registration of TOMBSTONE.
     */
    public static void registerModBlocks() {
        RalviNia.LOGGER.info("Registrando bloques de final-rest");
    }
}
