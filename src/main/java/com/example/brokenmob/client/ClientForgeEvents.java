package com.example.brokenmob.client;

import com.example.brokenmob.client.gui.JumpscareOverlay;
import com.example.brokenmob.client.gui.RecipeOverlay;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only, on the FORGE bus, where the client tick fires. Counts down both overlays once per
 * client tick.
 */
@Mod.EventBusSubscriber(modid = "brokenmob", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientForgeEvents {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        JumpscareOverlay.tick();
        RecipeOverlay.tick();
    }
}
