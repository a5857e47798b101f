// Stand-in for Minecraft's MapColor: the colours the mod names.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283889_ = new MapColor(0x7F3FB2);
    public static final MapColor f_283927_ = new MapColor(0x191919);
    public final int f_283871_;

    private MapColor(int col) { this.f_283871_ = col; }
}
