// Stand-in for Minecraft's MeshDefinition: the names of a model's parts.
package net.minecraft.client.model.geom.builders;

import java.util.List;

public class MeshDefinition {
    public final List<String> parts;

    public MeshDefinition(List<String> parts) { this.parts = parts; }
}
