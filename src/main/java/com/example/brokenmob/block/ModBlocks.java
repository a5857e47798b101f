/*
 * Declares the mod's two blocks in a deferred register for the "brokenmob" namespace, so each
 * holder yields its block only after Forge registration has run for BLOCKS.
 */
package com.example.brokenmob.block;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "brokenmob");

    public static final RegistryObject<Block> TELEPORT_BLOCK = BLOCKS.register("teleport_block", TeleportBlock::new);

    public static final RegistryObject<Block> OBSERVER_BLOCK = BLOCKS.register("observer_block", ObserverBlock::new);
}
