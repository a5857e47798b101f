/*
 * Declares an empty subscriber on the mod event bus, with no handlers.
 */
package com.example.brokenmob.event;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "brokenmob", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEvents {
}
