// Stand-in for Minecraft's LivingEntityRenderer: a model, a shadow and the scale step of drawing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected final M f_115290_;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }

    /**
     * Rendering here only runs the scale hook; Minecraft's also draws the model.
     */
    @Override
    public void m_7392_(T entity, float partialTick, PoseStack poseStack) { m_7546_(entity, poseStack, partialTick); }
}
