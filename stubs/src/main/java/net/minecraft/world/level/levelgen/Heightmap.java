// Stand-in for Minecraft's Heightmap: the kind of height the mod asks for.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { MOTION_BLOCKING_NO_LEAVES }
}
