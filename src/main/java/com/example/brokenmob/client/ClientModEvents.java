/*
 * Client-only mod-bus listeners that link both entity types to their renderers and register the
 * boss model's layer definition. They also add two HUD overlays drawn above all others.
 */
package com.example.brokenmob.client;

import com.example.brokenmob.client.gui.JumpscareOverlay;
import com.example.brokenmob.client.gui.RecipeOverlay;
import com.example.brokenmob.client.model.ObserverBossModel;
import com.example.brokenmob.client.renderer.ObserverBossRenderer;
import com.example.brokenmob.client.renderer.ObserverRenderer;
import com.example.brokenmob.entity.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "brokenmob", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.OBSERVADOR.get(), ObserverRenderer::new);
        event.registerEntityRenderer(ModEntities.OBSERVER_BOSS.get(), ObserverBossRenderer::new);
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // A layer definition must be registered before any renderer can bake that layer from the
        // context.
        event.registerLayerDefinition(ObserverBossModel.LAYER_LOCATION, ObserverBossModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerGuiOverlays(RegisterGuiOverlaysEvent event) {
        // JumpscareOverlay is passed as an instance, so it implements the overlay callback itself.
        event.registerAboveAll("jumpscare_overlay", new JumpscareOverlay());
        // RecipeOverlay is static, so a lambda adapts the callback and passes on only the graphics
        // and screen size; partialTick is ignored.
        event.registerAboveAll("recipe_overlay", (gui, graphics, partialTick, screenWidth, screenHeight) -> {
            RecipeOverlay.render(graphics, screenWidth, screenHeight);
        });
    }
}
