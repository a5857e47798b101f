// Stand-in for Minecraft's Attribute: an id and a default value.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;

public class Attribute {
    public final ResourceLocation id;
    private final double defaultValue;

    public Attribute(String id, double defaultValue) {
        this.id = new ResourceLocation(id);
        this.defaultValue = defaultValue;
    }

    public double m_22082_() { return defaultValue; }
}
