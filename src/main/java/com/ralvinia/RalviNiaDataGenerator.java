package com.ralvinia;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

/**
 * Punto de entrada de generación de datos; no registra ningún proveedor.
 */
public class RalviNiaDataGenerator implements DataGeneratorEntrypoint {
    /**
     * Empty, so a data generation run writes nothing for this mod.
     */
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
    }
}
