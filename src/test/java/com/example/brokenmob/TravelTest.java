/*
 * Covers the observer eye, the teleport block and the observador spawner in @Order sequence. The
 * eye given in the first test is the held item used in the second, and each step moves the player
 * explicitly, so assertAt can check level and position exactly.
 */
package com.example.brokenmob;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.brokenmob.entity.custom.ObserverEntity;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.Heightmap;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The observer eye, the teleport block and the spawner, in the order a player meets them. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TravelTest {
    private static final String DIMENSION = "brokenmob:observer_dimension";

    @BeforeAll
    static void boot() throws Exception {
        Host.boot();
    }

    /**
     * Compares the level by identity and each coordinate within 1e-9.
     */
    private static void assertAt(String level, double x, double y, double z) {
        assertEquals(Host.level(level), Host.player.m_9236_());
        assertEquals(x, Host.player.m_20185_(), 1e-9);
        assertEquals(y, Host.player.m_20186_(), 1e-9);
        assertEquals(z, Host.player.m_20189_(), 1e-9);
    }

    @Test
    @Order(1)
    void eyeWithoutReturnSpotOrElsewhereDoesNothing() throws Exception {
        Host.run("give brokenmob:observer_eye");
        Host.run("tp 0.5 10 0.5 " + DIMENSION);
        Host.run("use");
        // Using the eye in the dimension before any return spot is saved only prints one line.
        assertEquals(1, Host.chatCount("LOCAL DE RETORNO SALVO"));
        Host.run("tp 0.5 64 0.5 minecraft:the_end");
        Host.run("use");
        // In the End the eye prints its warning and the player stays where the teleport put them.
        assertEquals(1, Host.chatCount("O olho n\u00e3o tem efeito aqui"));
        assertAt("minecraft:the_end", 0.5, 64, 0.5);
    }

    @Test
    @Order(2)
    void eyeTakesThePlayerThereAndBack() throws Exception {
        Host.run("tp 3.5 64 -2.5 minecraft:overworld");
        Host.run("use");
        // From the overworld the eye moves the player to 0.5, 60, 0.5 in the dimension.
        assertAt(DIMENSION, 0.5, 60, 0.5);
        // The return spot is stored as block coordinates: 3.5, 64, -2.5 floors to 3, 64, -3.
        assertArrayEquals(new int[]{3, 64, -3}, Host.player.getPersistentData().m_128465_("last_pos"));
        Host.run("use");
        // The second use returns the player to that block's centre: 3 + 0.5, 64, -3 + 0.5.
        assertAt("minecraft:overworld", 3.5, 64, -2.5);
    }

    @Test
    @Order(3)
    void teleportBlockNeedsTheUnlockTag() throws Exception {
        Host.run("tp 20.5 64 20.5 minecraft:overworld");
        Host.run("setblock 20 63 20 brokenmob:teleport_block");
        Host.run("hit 20 63 20");
        Host.ticks(1);
        assertEquals(2, Host.chatCount("ainda n\u00e3o libertou"));
        // Without the unlock tag the player is not moved.
        assertAt("minecraft:overworld", 20.5, 64, 20.5);
        Host.player.m_20049_("dimension_unlocked");
        Host.ticks(1);
        // Once the tag is set, one tick moves the player to 0.5, 3, 0.5 in the dimension.
        assertAt(DIMENSION, 0.5, 3, 0.5);
        // The return spot saved here is the block's position 20, 63, 20, not the player's 20, 64,
        // 20.
        assertArrayEquals(new int[]{20, 63, 20}, Host.player.getPersistentData().m_128465_("last_pos"));
    }

    @Test
    @Order(4)
    void spawnerPutsAnObservadorAheadOfAPlayer() throws Exception {
        Host.run("tp 0.5 64 0.5 minecraft:overworld");
        Host.run("look 0 0");
        ServerLevel level = Host.level("minecraft:overworld");
        // each level counts its own 9600 ticks, the first level as well as the last
        assertTrue(Host.tickUntil(9600, () -> !Host.all(level, ObserverEntity.class).isEmpty()));
        List<ObserverEntity> spawned = Host.all(level, ObserverEntity.class);
        // Exactly one observador appears in the overworld within those ticks.
        assertEquals(1, spawned.size());
        ObserverEntity observer = spawned.get(0);
        assertEquals(0.5, observer.m_20185_(), 1e-9);
        // It stands in the player's x column, 25 to 60 blocks ahead along z of the player at z
        // 0.5.
        assertTrue(observer.m_20189_() >= 25.5 && observer.m_20189_() <= 60.5);
        // Its y is the top of the no-leaves motion-blocking heightmap at its own column.
        assertEquals(level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, (int) (observer.m_20189_() - 0.5)), observer.m_20186_());
        // turned back toward the player, in the same column of x
        assertEquals(180.0F, Math.abs(observer.m_146908_()), 1.5F);
        assertTrue(observer.m_21532_());
    }
}
