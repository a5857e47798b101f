/*
 * Mod entry point. The constructor attaches the entity, block and item registries to the mod event
 * bus, along with the attribute listener, and then registers two network messages on one shared
 * channel. Server code reaches a single client through sendToClient, which sends a message on that
 * channel.
 */
package com.example.brokenmob;

import com.example.brokenmob.block.ModBlocks;
import com.example.brokenmob.entity.ModEntities;
import com.example.brokenmob.item.ModItems;
import com.example.brokenmob.network.JumpscarePacket;
import com.example.brokenmob.network.RecipePacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("brokenmob")
public class BrokenMob {

    public static final String MODID = "brokenmob";

    /**
     * The channel is named brokenmob:main. Client and server each accept the other only when the
     * version it reports equals this string.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel NETWORK = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MODID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public BrokenMob() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // 1. Entidades primeiro — registro e listener de atributos juntos
        ModEntities.register(modBus);
        // The attribute listener is added by hand because ModEntities.registerEntityAttributes
        // carries no @SubscribeEvent. Without it, neither entity type would get its attribute map.
        modBus.addListener(this::registerEntityAttributes);

        // 2. Blocos e itens
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);

        // 3. Packets
        registerPackets();
    }

    private void registerEntityAttributes(EntityAttributeCreationEvent event) {
        ModEntities.registerEntityAttributes(event);
    }

    private void registerPackets() {
        // Discriminators are handed out in call order: JumpscarePacket gets 0 and RecipePacket
        // gets 1. Reordering these calls changes the ids, so both sides must run the same
        // sequence.
        int id = 0;
        NETWORK.registerMessage(id++, JumpscarePacket.class,
                JumpscarePacket::encode, JumpscarePacket::decode, JumpscarePacket::handle);
        NETWORK.registerMessage(id++, RecipePacket.class,
                RecipePacket::encode, RecipePacket::decode, RecipePacket::handle);
    }

    public static void sendToClient(Object packet, ServerPlayer player) {
        // The direction is fixed to PLAY_TO_CLIENT, so only server-side code holding a
        // ServerPlayer should call this.
        NETWORK.sendTo(packet, player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }
}
