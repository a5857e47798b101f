// Stand-in for Minecraft's BlockEntity: data kept for a block at a position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    protected final BlockPos f_58858_;
    protected final BlockState f_58859_;

    protected BlockEntity(BlockPos pos, BlockState state) {
        f_58858_ = pos;
        f_58859_ = state;
    }
}
