/*
 * Supplies the boss's model layer: the key the client bakes it under, and a body built from the
 * humanoid model's mesh with a 64 by 64 texture size.
 */
package com.example.brokenmob.client.model;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;

public class ObserverBossModel {

    /**
     * LoadAndClientTest checks that the client's baked roots contain this key after boot.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("brokenmob", "observer_boss"), "main");

    public static LayerDefinition createBodyLayer() {
        return LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F), 64, 64);
    }
}
