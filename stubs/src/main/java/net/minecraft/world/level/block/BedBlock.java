// Stand-in for Minecraft's BedBlock: one block with a facing.
package net.minecraft.world.level.block;

public class BedBlock extends HorizontalDirectionalBlock {
    public BedBlock(Properties properties) { super(properties); }
}
