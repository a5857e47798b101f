/*
 * Renders the boss with a humanoid model baked from a vanilla model layer and one fixed texture.
 * Each frame the pose is scaled threefold on all axes before the parent's own scale step runs.
 */
package com.example.brokenmob.client.renderer;

import com.example.brokenmob.entity.custom.ObserverBossEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ObserverBossRenderer extends HumanoidMobRenderer<ObserverBossEntity, HumanoidModel<ObserverBossEntity>> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("brokenmob", "textures/entity/observer_boss.png");

    public ObserverBossRenderer(EntityRendererProvider.Context context) {
        // 1.5f is the shadow radius passed to HumanoidMobRenderer.
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 1.5f);
    }

    @Override
    protected void m_7546_(ObserverBossEntity entity, PoseStack poseStack, float partialTick) {
        // Escala maior para parecer um boss
        poseStack.m_85841_(3.0f, 3.0f, 3.0f);
        // The scale is applied before the parent's call, so pose scales multiply: any scaling the
        // parent adds ends up three times larger.
        super.m_7546_(entity, poseStack, partialTick);
    }

    @Override
    public ResourceLocation m_5478_(ObserverBossEntity entity) {
        return TEXTURE;
    }
}
