package com.example.brokenmob.event;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "brokenmob")
public class GlobalStareEvent {
    /**
     * These counters are static, so one stare state is shared by the whole server rather than kept
     * per level or per player.
     */
    private static int timer = 0;
    private static boolean active = false;
    private static int stareDuration = 0;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The handler runs for both tick phases; without this filter the timer and countdown would
        // advance twice per tick.
        if (event.phase != TickEvent.Phase.END) return;

        // Roda no servidor, funciona para todo mundo
        if (event.getServer() == null) return;

        timer++;

        // Tenta iniciar (5% de chance a cada 600 ticks)
        if (!active && timer > 600) {
            // Reset whether or not the roll succeeds. The timer keeps counting during a stare, so
            // the next roll comes about 400 ticks after it ends instead of 601.
            timer = 0;
            if (Math.random() < 0.05) {
                active = true;
                stareDuration = 200; // Dura 10 segundos (20 ticks * 10)
            }
        }

        if (!active) return;

        // Força todos os mobs perto de cada jogador a olhar para ele
        event.getServer().m_129785_().forEach(level -> {
            for (ServerPlayer player : level.m_6907_()) {
                forceAllMobsToLook(level, player);
            }
        });

        // The activating tick already counts, so a stare runs exactly 200 server ticks from 200
        // down to 0.
        stareDuration--;
        if (stareDuration <= 0) active = false;
    }

    private static void forceAllMobsToLook(ServerLevel level, ServerPlayer player) {
        // Encontra todas as criaturas num raio de 128 blocos
        level.m_45976_(Mob.class, player.m_20191_().m_82400_(128.0)).forEach(mob -> {
            
            // 1. Vira o olhar (yaw e pitch) para o jogador
            mob.m_21391_(player, 360.0F, 360.0F);
            
            // 2. Força a cabeça e o corpo a virarem junto com o olhar
            float yaw = mob.m_146908_(); // Pega o ângulo que o olhar acabou de virar
            mob.m_146922_(yaw);        // Aplica na rotação do corpo físico
            mob.f_20885_ = yaw;        // Aplica na rotação da cabeça
            mob.f_20883_ = yaw;        // Aplica na animação do corpo inteiro
        });
    }
}
