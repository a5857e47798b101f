// Stand-in for Minecraft's LayerDefinition: a mesh and its texture size, baked into parts.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
    private final MeshDefinition mesh;
    public final int textureWidth, textureHeight;

    private LayerDefinition(MeshDefinition mesh, int textureWidth, int textureHeight) {
        this.mesh = mesh;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public static LayerDefinition m_171565_(MeshDefinition mesh, int textureWidth, int textureHeight) {
        return new LayerDefinition(mesh, textureWidth, textureHeight);
    }

    /**
     * Bakes empty parts and ignores texture size in this stub, unlike Minecraft, which bakes the
     * mesh's cubes.
     */
    public ModelPart m_171564_() {
        Map<String, ModelPart> children = new LinkedHashMap<>();
        for (String part : mesh.parts) children.put(part, new ModelPart(Map.of()));
        return new ModelPart(children);
    }
}
