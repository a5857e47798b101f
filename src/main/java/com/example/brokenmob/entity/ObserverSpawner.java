package com.example.brokenmob.entity;

import com.example.brokenmob.entity.custom.ObserverEntity;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Faz o Observador nascer periodicamente, em uma posição à frente
 * de um jogador aleatório, na direção em que ele olha.
 */
@Mod.EventBusSubscriber
public class ObserverSpawner {

    // Contador de ticks de cada nível — 20 ticks = 1 segundo
    private static final Map<ServerLevel, Integer> timer = new WeakHashMap<>();

    private static final Random random = new Random();

    // 8 minutos em ticks
    private static final int SPAWN_INTERVAL = 20 * 60 * 8;

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // Roda apenas no servidor
        if (event.level.f_46443_) return;
        // Only the END phase counts, so each level adds 1 per tick, not 2.
        if (event.phase != TickEvent.Phase.END) return;

        ServerLevel level = (ServerLevel) event.level;

        if (timer.merge(level, 1, Integer::sum) < SPAWN_INTERVAL) return;
        // The level's timer resets before the checks, so a skipped attempt waits a full interval
        // again.
        timer.put(level, 0);

        // Só spawna se não tiver outro Observador já no mundo
        var existing = level.m_45976_(ObserverEntity.class, level.m_6857_().m_61946_().m_83215_());
        // Any Observador found in this level cancels the spawn.
        if (!existing.isEmpty()) return;

        // Pega jogadores online
        List<ServerPlayer> players = level.m_6907_();
        // Only players in the level that hit the threshold are candidates.
        if (players.isEmpty()) return;

        // Escolhe um jogador aleatório
        ServerPlayer player = players.get(random.nextInt(players.size()));

        // Calcula posição na direção de visão do jogador
        Vec3 spawnPos = findSpawnInView(player, level);
        if (spawnPos == null) return;

        // Invoca o Observador
        ObserverEntity observador = ModEntities.OBSERVADOR.get().m_20615_(level);
        // Creation can yield null, in which case no spawn happens.
        if (observador == null) return;

        // Yaw plus 180 turns it to face back toward the player. Pitch is always 0.
        observador.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, player.m_146908_() + 180, 0);
        observador.m_21530_(); // Impede que desapareça
        level.m_7967_(observador);
    }

    /**
     * Calcula uma posição no terreno que está na direção de visão do jogador.
     */
    private static Vec3 findSpawnInView(ServerPlayer player, ServerLevel level) {
        Vec3 look = player.m_20154_().m_82541_(); // Direção que o jogador olha
        // Only X and Z of the result are used, and Y comes from the heightmap. Pitch therefore
        // only shortens the horizontal reach, and looking straight down puts the target near the
        // player's own column.
        Vec3 base = player.m_20182_().m_82520_(0, 1.6, 0); // Olho do jogador

        // Sorteia distância entre 25 e 60 blocos na direção de visão
        double distance = 25 + random.nextDouble() * 35;

        Vec3 offset = look.m_82490_(distance);
        Vec3 targetPos = base.m_82549_(offset);

        // Acha o chão nessa posição
        int groundY = level.m_6924_(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (int) Math.floor(targetPos.f_82479_),
                (int) Math.floor(targetPos.f_82481_)
        );

        // Centred on the column whose height was sampled. For example, x = -10.7 samples column
        // -11 and places the mob at -10.5.
        return new Vec3(Math.floor(targetPos.f_82479_) + 0.5, groundY, Math.floor(targetPos.f_82481_) + 0.5);
    }
}
