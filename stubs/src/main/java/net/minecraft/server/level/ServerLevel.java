// Stand-in for Minecraft's ServerLevel: players, particles sent to clients, weather and the level's tick.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level {
    public int clearWeatherTime, rainTime;
    public boolean raining, thundering;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, boolean flat) {
        super(server, dimension, flat);
    }

    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : entities) if (entity instanceof ServerPlayer player && !player.m_213877_()) players.add(player);
        return players;
    }

    public ServerPlayer m_8890_() {
        List<ServerPlayer> players = m_6907_();
        return players.isEmpty() ? null : players.get(f_46441_.m_188503_(players.size()));
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        // a count of 0 is one particle moving along dx, dy, dz
        particles.merge(particle.m_6012_().id, Math.max(count, 1), Integer::sum);
        // Returns count in this stub, where Minecraft returns how many players the particles were
        // sent to; nothing is sent here.
        return count;
    }

    public void m_8606_(int clearTime, int rainTime, boolean raining, boolean thundering) {
        this.clearWeatherTime = clearTime;
        this.rainTime = rainTime;
        this.raining = raining;
        this.thundering = thundering;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        gameTime++;
        // END is posted before entities tick in this stub, unlike Forge, which posts it after the
        // whole level tick.
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.m_213877_() && entity.m_9236_() == this) entity.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
    }
}
