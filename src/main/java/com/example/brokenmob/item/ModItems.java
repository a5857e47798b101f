/*
 * Collects the two items of the brokenmob namespace in one deferred register, and each entry
 * builds its item through the class constructor.
 */
package com.example.brokenmob.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * Forge only applies these entries after ITEMS is registered on a mod event bus.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "brokenmob");

    // Cruz do Observador
    public static final RegistryObject<Item> OBSERVER_CROSS = ITEMS.register("observer_cross",
            ObserverCrossItem::new);

    // Olho do Observador (teleporte para a dimensão)
    public static final RegistryObject<Item> OBSERVER_EYE = ITEMS.register("observer_eye", 
            ObserverEyeItem::new);
}
