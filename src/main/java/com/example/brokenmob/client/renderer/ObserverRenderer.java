/*
 * Draws the regular observer mob with a humanoid model baked from a vanilla layer and a single
 * texture shared by all instances.
 */
package com.example.brokenmob.client.renderer;

import com.example.brokenmob.entity.custom.ObserverEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ObserverRenderer extends MobRenderer<ObserverEntity, HumanoidModel<ObserverEntity>> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("brokenmob", "textures/entity/observer.png");

    public ObserverRenderer(EntityRendererProvider.Context context) {
        // The 0.6f shadow radius matches the 0.6 width given to this type in ModEntities.
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171223_)), 0.6f);
    }

    @Override
    public ResourceLocation m_5478_(ObserverEntity entity) {
        return TEXTURE;
    }
}
