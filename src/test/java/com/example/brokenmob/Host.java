/*
 * Shared harness for every test class: boots the game once through Main's static fields, then lets
 * tests send console lines, advance ticks, look up levels, blocks and entities, and read the
 * client's chat and latest frame as text. All state lives in Main and the static player, so every
 * class sees the same world and counters unless a test starts a new world and boots again.
 */
package com.example.brokenmob;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Boots the mod once per test JVM through net.minecraft.client.main.Main, as the start command
 * does, and drives it with the console's verbs and ticks.
 */
final class Host {
    /**
     * Refreshed on each boot, so a test that starts a new world calls boot again to get the new
     * player.
     */
    static ServerPlayer player;

    static void boot() throws Exception {
        // Starts only when no server exists yet, so the @BeforeAll boots of several classes share
        // one run.
        if (Main.server == null) Main.start(false);
        player = Main.player;
    }

    static void run(String line) throws Exception {
        Main.run(line);
    }

    static void ticks(int n) {
        for (int i = 0; i < n; i++) Main.tick();
    }

    /** Ticks until done holds, at most maxTicks times. */
    static boolean tickUntil(int maxTicks, BooleanSupplier done) {
        // Checks done before each tick, so it ticks zero times if done already holds; if done
        // first holds after 12 ticks with maxTicks 80, it stops at 12 and returns true.
        for (int i = 0; i < maxTicks && !done.getAsBoolean(); i++) Main.tick();
        return done.getAsBoolean();
    }

    static ServerLevel level(String id) {
        // The overworld has its own constant key; any other id is built as a dimension key.
        return Main.server.m_129880_(id.equals("minecraft:overworld") ? Level.f_46428_
                : ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(id)));
    }

    static Block block(String id) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
    }

    static Block blockAt(Level level, BlockPos pos) {
        return level.m_8055_(pos).m_60734_();
    }

    static <T extends Entity> List<T> all(Level level, Class<T> type) {
        // A box of ±3e7 horizontally and ±1000 vertically, wide enough to hold every entity the
        // tests place.
        return level.m_45976_(type, new AABB(-3e7, -1e3, -3e7, 3e7, 1e3, 3e7));
    }

    static long chatCount(String text) {
        return Main.client.chat.stream().filter(line -> line.contains(text)).count();
    }

    static boolean frameHas(String text) {
        // A matching line that also contains "(missing)" is rejected, so a draw reported as
        // missing fails the check.
        return Main.client.frame.stream().anyMatch(line -> line.contains(text) && !line.contains("(missing)"));
    }
}
