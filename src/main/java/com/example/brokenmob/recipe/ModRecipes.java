/*
 * Static recipe hooks: register only fetches the mod event bus, and registerRecipes has an empty
 * body.
 */
package com.example.brokenmob.recipe;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModRecipes {

    public static void register() {
        FMLJavaModLoadingContext.get().getModEventBus();
    }

    public static void registerRecipes(DataGenerator generator) {
    }
}
