// Stand-in for Minecraft's Player: inventory, item in hand, cooldowns, creative mode.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public final InventoryMenu f_36095_ = new InventoryMenu();
    private final String name;
    public boolean creative;

    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
    }

    public Inventory m_150109_() { return inventory; }

    public ItemCooldowns m_36335_() { return cooldowns; }

    /**
     * Eye height is fixed at 1.62 whatever the pose, where Minecraft lowers it while crouching.
     */
    @Override
    public float m_20192_() { return 1.62F; }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.f_35974_.get(inventory.f_35977_) : inventory.f_35976_.get(0);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.f_35974_.set(inventory.f_35977_, stack);
        else inventory.f_35976_.set(0, stack);
    }

    public abstract void m_213846_(Component message);

    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.m_41518_();
    }
}
