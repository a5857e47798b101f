// Stand-in for Minecraft's WorldBorder: the default border, centred on 0 0.
package net.minecraft.world.level.border;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WorldBorder {
    private final double size = 5.9999968E7;

    public VoxelShape m_61946_() {
        return new VoxelShape(new AABB(-size / 2, Double.NEGATIVE_INFINITY, -size / 2, size / 2, Double.POSITIVE_INFINITY, size / 2));
    }
}
