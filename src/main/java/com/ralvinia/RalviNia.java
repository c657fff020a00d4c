/*
 * Mod initializer that registers items, blocks and block entities, then hooks the death and
 * tomb-break handlers. id() builds identifiers in the mod's namespace. The register calls mostly
 * make each holder class load, so its static registrations run before the handlers use them.
 */
package com.ralvinia;

import com.ralvinia.block.ModBlocks;
import com.ralvinia.block.entity.ModBlockEntities;
import com.ralvinia.event.PlayerDeathHandler;
import com.ralvinia.event.TombstoneBreakHandler;
import com.ralvinia.item.ModItems;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Punto de entrada principal del mod.
 */
public class RalviNia implements ModInitializer {
    public static final String MOD_ID = "final-rest";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModItems.registerModItems();
        ModBlocks.registerModBlocks();
        ModBlockEntities.registerBlockEntities();

        PlayerDeathHandler.register();
        TombstoneBreakHandler.register();

        LOGGER.info("RalviNia inicializado");
    }

    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
