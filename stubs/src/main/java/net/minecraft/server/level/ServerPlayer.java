// Stand-in for Minecraft's ServerPlayer: connection, permission, chat, teleport and the actions the host performs.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_;
    public int permissionLevel;

    public ServerPlayer(ServerLevel level, String name, Minecraft client) {
        super(level, name);
        f_8906_ = new ServerGamePacketListenerImpl(new Connection(client));
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    public CommandSourceStack m_20203_() { return new CommandSourceStack(this, m_284548_(), permissionLevel); }

    @Override
    public void m_213846_(Component message) { f_8906_.f_9742_.client().receiveChat(message); }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != m_9236_()) {
            m_9236_().entities().remove(this);
            level.m_7967_(this);
        }
        m_7678_(x, y, z, yRot, xRot);
    }

    @Override
    public void m_6667_(DamageSource source) { m_213846_(Component.m_237113_(m_7755_().getString() + " died (" + source.type + ")")); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        BlockPos below = BlockPos.m_274446_(m_20182_().m_82549_(new Vec3(0, -0.2, 0)));
        BlockState state = m_9236_().m_8055_(below);
        if (!state.m_60795_()) state.m_60734_().m_141947_(m_9236_(), below, state, this);
    }

    public void useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_36335_().m_41519_(stack.m_41720_())) return;
        // Posts no Forge right-click item event in this stub, unlike Minecraft, which does so
        // before using the item.
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(m_9236_(), this, hand);
        m_21008_(hand, result.m_19095_().m_41619_() ? ItemStack.f_41583_ : result.m_19095_());
    }

    public void rightClickBlock(BlockPos pos) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, InteractionHand.MAIN_HAND, pos));
    }

    public void leftClickBlock(BlockPos pos) {
        BlockState state = m_9236_().m_8055_(pos);
        // Fires no Forge left-click event in this stub, unlike Minecraft, which posts
        // LeftClickBlock first.
        state.m_60734_().m_6256_(state, m_9236_(), pos, this);
    }

    public void openInventory() { MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, f_36095_)); }
}
