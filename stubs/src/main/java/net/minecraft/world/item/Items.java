// Stand-in for Minecraft's Items: the vanilla items the mod names, under their registry ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_42127_ = reg("barrier");
    public static final Item f_42393_ = reg("netherite_sword");
    public static final Item f_42394_ = reg("netherite_shovel");
    public static final Item f_42395_ = reg("netherite_pickaxe");
    public static final Item f_42396_ = reg("netherite_axe");
    public static final Item f_42397_ = reg("netherite_hoe");
    public static final Item f_42417_ = reg("gold_ingot");
    public static final Item f_42418_ = reg("netherite_ingot");
    public static final Item f_42480_ = reg("netherite_helmet");
    public static final Item f_42481_ = reg("netherite_chestplate");
    public static final Item f_42482_ = reg("netherite_leggings");
    public static final Item f_42483_ = reg("netherite_boots");
    public static final Item f_42545_ = reg("ender_eye");
    public static final Item f_42615_ = reg("written_book");

    public static Item byBlock(Block block) {
        return ForgeRegistries.ITEMS.getValue(ForgeRegistries.BLOCKS.getKey(block));
    }

    /**
     * Each item here is a plain Item with default properties, so it stacks to 64, unlike
     * Minecraft, where netherite gear is fire-resistant and unstackable.
     */
    private static Item reg(String id) {
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }
}
