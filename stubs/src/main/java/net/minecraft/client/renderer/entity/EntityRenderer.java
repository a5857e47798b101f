// Stand-in for Minecraft's EntityRenderer: draws an entity with a texture.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract ResourceLocation m_5478_(T entity);

    /**
     * Minecraft's render is not abstract and also takes yaw, buffers and light.
     */
    public abstract void m_7392_(T entity, float partialTick, PoseStack poseStack);
}
