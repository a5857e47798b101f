/*
 * Defines a block with hardness -1 and a resistance of 3600000, which makes it unbreakable. Its
 * light function returns 5 for every state.
 */
package com.example.brokenmob.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class ObserverBlock extends Block {

    public ObserverBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283927_)
                .m_60913_(-1.0f, 3600000.0f)
                .m_60953_(state -> 5)
                .m_222994_());
    }
}
