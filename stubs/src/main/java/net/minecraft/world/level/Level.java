// Stand-in for Minecraft's Level: blocks over a flat floor or none, block entities, entities, sounds and particles.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = key("overworld");
    public static final ResourceKey<Level> f_46429_ = key("the_nether");
    public static final ResourceKey<Level> f_46430_ = key("the_end");

    /**
     * Fixed at false, so code under this stub always runs as the server side.
     */
    public final boolean f_46443_ = false;
    public final RandomSource f_46441_;
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final boolean flat;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    public final Map<ResourceLocation, Integer> particles = new LinkedHashMap<>();
    public final List<String> sounds = new ArrayList<>();
    private final WorldBorder border = new WorldBorder();
    protected long gameTime;

    protected Level(MinecraftServer server, ResourceKey<Level> dimension, boolean flat) {
        this.server = server;
        this.dimension = dimension;
        this.flat = flat;
        this.f_46441_ = new RandomSource(dimension.m_135782_().hashCode());
    }

    private static ResourceKey<Level> key(String name) {
        return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(name));
    }

    public ResourceKey<Level> m_46472_() { return dimension; }

    public MinecraftServer m_7654_() { return server; }

    public long m_46467_() { return gameTime; }

    public int m_141937_() { return -64; }

    public int m_151558_() { return 320; }

    public boolean m_46749_(BlockPos pos) { return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_151558_(); }

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) return state;
        return (flat && pos.m_123342_() < 64 && m_46749_(pos) ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
    }

    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    /**
     * The flags argument is ignored, so none of the neighbour or client updates that Minecraft's
     * flags control happen here.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46749_(pos)) return false;
        blocks.put(pos, state);
        blockEntities.remove(pos);
        BlockEntity blockEntity = state.m_60734_().m_142194_(pos, state);
        if (blockEntity != null) blockEntities.put(pos, blockEntity);
        return true;
    }

    /**
     * The drop argument is ignored: no items drop and no break effect plays, unlike Minecraft.
     */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        return !m_46859_(pos) && m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * The heightmap type is ignored; the column is scanned down from the top for the first non-air
     * block, so every block counts as blocking.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
            if (!m_46859_(new BlockPos(x, y, z))) return y + 1;
        }
        return m_141937_();
    }

    public WorldBorder m_6857_() { return border; }

    public List<Entity> entities() { return entities; }

    public boolean m_7967_(Entity entity) {
        entity.m_284535_(this);
        entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().m_82381_(box)) found.add(type.cast(entity));
        }
        return found;
    }

    public Player m_45930_(Entity from, double distance) {
        Player nearest = null;
        for (Entity entity : entities) {
            if (entity instanceof Player player && !player.m_213877_()) {
                double d = player.m_20270_(from);
                if ((distance < 0 || d < distance) && (nearest == null || d < nearest.m_20270_(from))) nearest = player;
            }
        }
        return nearest;
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        String line = String.format("[sound] %s at %.1f %.1f %.1f", sound.m_11660_(), x, y, z);
        sounds.add(line);
        System.out.println(line);
    }

    /**
     * Empty, unlike Minecraft, which sends the event to tracking clients.
     */
    public void m_7605_(Entity entity, byte event) {
    }
}
