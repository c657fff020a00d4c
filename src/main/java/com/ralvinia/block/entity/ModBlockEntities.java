/*
 * Registers the tombstone block entity type, bound to the tombstone block and built with
 * TombstoneBlockEntity's constructor. Reading ModBlocks.TOMBSTONE here makes the block register
 * first if it has not yet.
 */
package com.ralvinia.block.entity;

import com.ralvinia.RalviNia;
import com.ralvinia.block.ModBlocks;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

public class ModBlockEntities {
    public static final class_2591<TombstoneBlockEntity> TOMBSTONE_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            RalviNia.id("tombstone_be"),
            FabricBlockEntityTypeBuilder.create(
                    TombstoneBlockEntity::new,
                    ModBlocks.TOMBSTONE
            ).build()
    );

    /**
     * Only logs; the call loads the class so the static type registration runs.
     */
    public static void registerBlockEntities() {
        RalviNia.LOGGER.info("Registrando block entities de final-rest");
    }
}
