// Stand-in for Minecraft's EntityRendererProvider and its Context, which bakes model layers.
package net.minecraft.client.renderer.entity;

import java.util.Map;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    class Context {
        private final Map<ModelLayerLocation, ModelPart> roots;

        public Context(Map<ModelLayerLocation, ModelPart> roots) { this.roots = roots; }

        /**
         * Returns the same stored part on every call in this stub, where Minecraft bakes a new
         * part each time.
         */
        public ModelPart m_174023_(ModelLayerLocation layer) {
            ModelPart root = roots.get(layer);
            if (root == null) throw new IllegalArgumentException("No model for layer " + layer);
            return root;
        }
    }
}
