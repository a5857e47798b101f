/*
 * Checks the golden cross, built by /goldencross or by chance, and the stare that turns mobs
 * toward the player. assertCross fixes the shape around a centre c: a column from c−4 to c+4, an
 * arm from x−3 to x+3 one block above c, air just past the top and the east arm end, and twelve
 * frozen mobs on a ring below. Each test teleports Dev to its own x column so other tests' blocks
 * and mobs stay out of its checks.
 */
package com.example.brokenmob;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The golden cross by command and by chance, and the global stare. */
class WorldEventsTest {
    private static final Block CROSS = Blocks.f_50134_;

    @BeforeAll
    static void boot() throws Exception {
        Host.boot();
    }

    private static void assertCross(Level level, BlockPos c) {
        for (int y = -4; y <= 4; y++) assertEquals(CROSS, Host.blockAt(level, c.m_7918_(0, y, 0)));
        for (int x = -3; x <= 3; x++) assertEquals(CROSS, Host.blockAt(level, c.m_7918_(x, 1, 0)));
        assertTrue(level.m_46859_(c.m_7918_(4, 1, 0)) && level.m_46859_(c.m_7918_(0, 5, 0)));
        // The box reaches 9 blocks west and 10 east of c, enough for a ring of radius 8 around the
        // block centre, and only the layers between c−3 and c−1.
        List<Mob> ring = level.m_45976_(Mob.class, new AABB(c.m_123341_() - 9, c.m_123342_() - 3, c.m_123343_() - 9,
                c.m_123341_() + 10, c.m_123342_() - 1, c.m_123343_() + 10));
        assertEquals(12, ring.size());
        for (Mob mob : ring) {
            // Distance is measured from the centre of block c, hence the 0.5 offsets.
            assertEquals(8.0, Math.hypot(mob.m_20185_() - c.m_123341_() - 0.5, mob.m_20189_() - c.m_123343_() - 0.5), 1e-6);
            assertEquals(c.m_123342_() - 2, mob.m_20186_());
            assertTrue(mob.m_21525_() && mob.m_20067_() && mob.m_20068_() && mob.m_20147_());
        }
    }

    @Test
    void goldenCrossCommandBuildsTheCrossAboveThePlayer() throws Exception {
        Host.run("tp 100.5 64 0.5");
        Host.run("/goldencross");
        // Dev's feet are at y 64 and the centre is at 89, 25 blocks above.
        assertCross(Host.player.m_9236_(), new BlockPos(100, 89, 0));
    }

    @Test
    void goldenCrossIsRefusedWithoutPermission() throws Exception {
        Host.run("tp 200.5 64 0.5");
        Host.player.permissionLevel = 0;
        Host.run("/goldencross");
        // Op level is restored before the asserts, so a failed check does not leave later tests
        // without permission.
        Host.player.permissionLevel = 4;
        assertEquals(1, Host.chatCount("Unknown or incomplete command"));
        assertTrue(Host.player.m_9236_().m_46859_(new BlockPos(200, 89, 0)));
    }

    @Test
    void goldenCrossComesByChance() throws Exception {
        // in the nether, which ticks after the overworld and keeps its own window
        Host.run("tp 300.5 64 0.5 minecraft:the_nether");
        BlockPos c = new BlockPos(300, 89, 0);
        // one roll in ten every 1900 ticks: 140 rolls miss with odds below one in a million
        assertTrue(Host.tickUntil(1900 * 140, () -> !Host.player.m_9236_().m_46859_(c)));
        assertCross(Host.player.m_9236_(), c);
    }

    @Test
    void globalStareTurnsMobsToThePlayer() throws Exception {
        Host.run("tp 400.5 64 0.5");
        Mob mob = (Mob) EntityType.f_20566_.m_20615_(Host.player.m_9236_());
        // Ten blocks east of Dev, so facing west, back toward Dev, is yaw 90, which the mob's yaw,
        // head and body must all reach.
        mob.m_6034_(410.5, 64, 0.5);
        Host.player.m_9236_().m_7967_(mob);
        // one roll in twenty every 601 ticks: 280 rolls miss with odds below one in a million
        assertTrue(Host.tickUntil(601 * 280, () -> Math.abs(mob.m_146908_() - 90.0F) < 0.01F));
        assertEquals(90.0F, mob.m_6080_(), 0.01F);
        assertEquals(90.0F, mob.f_20883_, 0.01F);
    }
}
