// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, under their registry ids.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    /**
     * Every block here is built with default properties, so hardness, light, colour and loot carry
     * none of the values Minecraft gives them.
     */
    public static final Block f_50016_ = reg("air", new Block(Properties.m_284310_()));
    public static final Block f_50069_ = reg("stone", new Block(Properties.m_284310_()));
    public static final Block f_49991_ = reg("lava", new Block(Properties.m_284310_()));
    /**
     * Beds here carry only a facing, without Minecraft's part and occupied properties, so each bed
     * is one block rather than a head and foot pair.
     */
    public static final Block f_50066_ = reg("white_bed", new BedBlock(Properties.m_284310_()));
    public static final Block f_50067_ = reg("orange_bed", new BedBlock(Properties.m_284310_()));
    public static final Block f_50068_ = reg("magenta_bed", new BedBlock(Properties.m_284310_()));
    public static final Block f_50017_ = reg("light_blue_bed", new BedBlock(Properties.m_284310_()));
    public static final Block f_50018_ = reg("yellow_bed", new BedBlock(Properties.m_284310_()));
    public static final Block f_50019_ = reg("lime_bed", new BedBlock(Properties.m_284310_()));
    public static final Block f_50020_ = reg("pink_bed", new BedBlock(Properties.m_284310_()));
    public static final Block f_50021_ = reg("gray_bed", new BedBlock(Properties.m_284310_()));
    public static final Block f_50022_ = reg("light_gray_bed", new BedBlock(Properties.m_284310_()));
    public static final Block f_50023_ = reg("cyan_bed", new BedBlock(Properties.m_284310_()));
    public static final Block f_50024_ = reg("purple_bed", new BedBlock(Properties.m_284310_()));
    public static final Block f_50025_ = reg("blue_bed", new BedBlock(Properties.m_284310_()));
    public static final Block f_50026_ = reg("brown_bed", new BedBlock(Properties.m_284310_()));
    public static final Block f_50027_ = reg("green_bed", new BedBlock(Properties.m_284310_()));
    public static final Block f_50028_ = reg("red_bed", new BedBlock(Properties.m_284310_()));
    public static final Block f_50029_ = reg("black_bed", new BedBlock(Properties.m_284310_()));
    public static final Block f_50080_ = reg("obsidian", new Block(Properties.m_284310_()));
    public static final Block f_50083_ = reg("fire", new Block(Properties.m_284310_()));
    /**
     * Only the chest gets a block entity here; in Minecraft the furnace and the sculk shrieker
     * also have one.
     */
    public static final Block f_50087_ = reg("chest", new Block(Properties.m_284310_()) {
        @Override
        public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }
    });
    public static final Block f_50091_ = reg("crafting_table", new Block(Properties.m_284310_()));
    public static final Block f_50094_ = reg("furnace", new Block(Properties.m_284310_()));
    public static final Block f_50134_ = reg("netherrack", new Block(Properties.m_284310_()));
    public static final Block f_50174_ = reg("redstone_torch", new Block(Properties.m_284310_()));
    public static final Block f_50215_ = reg("black_stained_glass", new Block(Properties.m_284310_()));
    public static final Block f_50222_ = reg("stone_bricks", new Block(Properties.m_284310_()));
    public static final Block f_50258_ = reg("end_portal_frame", new Block(Properties.m_284310_()));
    public static final Block f_50330_ = reg("redstone_block", new Block(Properties.m_284310_()));
    public static final Block f_50375_ = reg("barrier", new Block(Properties.m_284310_()));
    public static final Block f_50505_ = reg("black_concrete", new Block(Properties.m_284310_()));
    public static final Block f_50652_ = reg("cobblestone", new Block(Properties.m_284310_()));
    public static final Block f_50682_ = reg("soul_lantern", new Block(Properties.m_284310_()));
    public static final Block f_50735_ = reg("polished_blackstone_bricks", new Block(Properties.m_284310_()));
    public static final Block f_220858_ = reg("sculk_shrieker", new Block(Properties.m_284310_()));

    private static Block reg(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
        return block;
    }
}
