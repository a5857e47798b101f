package com.example.brokenmob.event;

import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "brokenmob", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GoldenCrossEvent {
    
    // Configurações de frequência
    private static final int CHECK_INTERVAL = 1900; // ~Cada 95 segundos
    private static final double CHANCE = 0.10; 

    /**
     * Each ServerLevel keeps its own last check, so levels roll apart and the levels of a newly
     * loaded world start afresh.
     */
    private static final Map<ServerLevel, Long> lastCheck = new WeakHashMap<>();
    private static final Random random = new Random();

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // Só roda no lado do servidor
        if (!(event.level instanceof ServerLevel serverLevel)) return;
        if (event.phase != TickEvent.Phase.END) return;

        // Usamos o contador de ticks do mundo.
        long gameTime = serverLevel.m_46467_();

        // Starts at 0 for each level, so its first check happens once its gameTime reaches 1900.
        if (gameTime - lastCheck.getOrDefault(serverLevel, 0L) < CHECK_INTERVAL) return;
        // Set before the player check and the roll, so an empty level or a failed roll still uses
        // up the interval. Odds are 10% per 1900 ticks.
        lastCheck.put(serverLevel, gameTime);

        // Se não tem jogadores, não spawna a cruz
        if (serverLevel.m_6907_().isEmpty()) return;

        // Rola o dado
        if (random.nextDouble() < CHANCE) {
            triggerGoldenCross(serverLevel);
        }
    }

    // Método público para o comando usar
    public static void forceTrigger(ServerLevel level) {
        triggerGoldenCross(level);
    }

    /**
     * Called by both the tick roll and forceTrigger. If m_8890_() is null, nothing is built or
     * spawned.
     */
    public static void triggerGoldenCross(ServerLevel level) {
        // Escolhe um jogador aleatório
        if (level.m_8890_() == null) return;

        BlockPos centerPos = level.m_8890_().m_20183_().m_7918_(0, 25, 0); 

        // 1. Constrói a estrutura
        buildGoldenCross(level, centerPos);

        // 2. Invoca círculo de entidades ao redor da cruz
        spawnPossessedCircle(level, centerPos);
    }

    private static void buildGoldenCross(ServerLevel level, BlockPos center) {
        // The vertical beam is 9 blocks, y -4 to 4. The arm at y = 1 is 7 blocks, x -3 to 3, along
        // X only, and it overlaps the beam at (0, 1, 0).
        for (int y = -4; y <= 4; y++) {
            level.m_7731_(center.m_7918_(0, y, 0), Blocks.f_50134_.m_49966_(), 3);
        }
        for (int x = -3; x <= 3; x++) {
            level.m_7731_(center.m_7918_(x, 1, 0), Blocks.f_50134_.m_49966_(), 3);
        }
    }

    private static void spawnPossessedCircle(ServerLevel level, BlockPos center) {
        int radius = 8;
        int amount = 12; // 12 criaturas em círculo

        for (int i = 0; i < amount; i++) {
            // Steps of 2π/12, or 30°. For example, i = 3 gives 90°: cos is 0 and sin is 1, so that
            // mob sits 8 blocks along +z.
            double angle = 2 * Math.PI / amount * i;
            double x = center.m_123341_() + Math.cos(angle) * radius;
            double z = center.m_123343_() + Math.sin(angle) * radius;
            double y = center.m_123342_() - 2; // Um pouco abaixo da cruz

            // A null result is skipped.
            Mob entity = EntityType.f_20566_.m_20615_(level);
            
            if (entity != null) {
                // The +0.5 pairs with the integer centre coordinates, so the ring is centred on
                // the middle of the cross column.
                entity.m_6034_(x + 0.5, y, z + 0.5);
                entity.m_21557_(true); // Estátua
                entity.m_20225_(true);
                entity.m_20242_(true);
                entity.m_20331_(true);
                
                // Faz eles olharem para o centro (para a cruz)
                entity.m_20334_(0.0, 0.0, 0.0);
                entity.m_21563_().m_24946_(center.m_123341_(), center.m_123342_(), center.m_123343_());
                // NoAI mobs never tick their look control, so the turn is set here as well.
                float yaw = (float) (Math.atan2(-Math.sin(angle), -Math.cos(angle)) * 180.0 / Math.PI) - 90.0F;
                entity.m_146922_(yaw);
                entity.f_20885_ = yaw;
                entity.f_20883_ = yaw;
                
                // All flags and the look target are set before the entity is added to the level.
                level.m_7967_(entity);
            }
        }
    }
}
