// Stand-in for Minecraft's HorizontalDirectionalBlock: a block facing one of four ways.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class HorizontalDirectionalBlock extends Block {
    public static final Property<Direction> f_54117_ = new Property<>("facing");

    protected HorizontalDirectionalBlock(Properties properties) {
        super(properties);
        // Minecraft's own constructor sets no default state; here facing is NORTH.
        m_49959_(new BlockState(this, Map.of(f_54117_, Direction.NORTH)));
    }
}
