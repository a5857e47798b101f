/*
 * Checks where an ObserverEntity appears, and which way it faces, after Dev right-clicks a bed or
 * a crafting table or opens the inventory. Each case first teleports Dev to its own x column, so
 * observers left by one case fall outside another's search box. observerAfter repeats the action
 * until exactly one observer stands in a small box, then requires it to be NoAI and invulnerable.
 */
package com.example.brokenmob;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.brokenmob.entity.custom.ObserverEntity;

import java.util.List;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UneasyClicksTest {

    @BeforeAll
    static void boot() throws Exception {
        Host.boot();
    }

    /** Repeats the action until an observador stands near x, z: one in twenty, 300 tries miss below one in a million. */
    private static ObserverEntity observerAfter(String action, double x, double z) throws Exception {
        Level level = Host.player.m_9236_();
        // Six blocks square around x, z and from y 60 to 70, so the box for 0.5, 3.5 covers x −2.5
        // to 3.5.
        AABB near = new AABB(x - 3, 60, z - 3, x + 3, 70, z + 3);
        for (int i = 0; i < 300 && level.m_45976_(ObserverEntity.class, near).isEmpty(); i++) Host.run(action);
        List<ObserverEntity> found = level.m_45976_(ObserverEntity.class, near);
        assertEquals(1, found.size());
        assertTrue(found.get(0).m_21525_() && found.get(0).m_20147_());
        return found.get(0);
    }

    @Test
    void bedClickPlacesAnObservadorAtItsFootForTwoSeconds() throws Exception {
        Host.run("tp 0.5 64 0.5");
        Host.run("setblock 0 64 3 minecraft:white_bed south");
        ObserverEntity observer = observerAfter("click 0 64 3", 0.5, 3.5);
        // Yaw 0 faces south, so the observer stands on the bed block's north edge, z 2.0, looking
        // along the bed.
        assertEquals(0.5, observer.m_20185_());
        assertEquals(2.0, observer.m_20189_());
        assertEquals(0.0F, observer.m_146908_(), 0.01F);
        // wait 2.5 runs 50 ticks, half a second past the two seconds the observer lasts.
        Host.run("wait 2.5");
        assertTrue(observer.m_213877_());
    }

    @Test
    void craftingTableAndInventoryPlaceAnObservadorFacingThePlayer() throws Exception {
        Host.run("tp 100.5 64 0.5");
        Host.run("look 0 0");
        Host.run("setblock 100 64 3 minecraft:crafting_table");
        ObserverEntity behindBlock = observerAfter("click 100 64 3", 100.5, 3.5);
        // With yaw 0 Dev faces south, so z 5.0 is one block beyond the table's far face, and yaw
        // ±180 looks back north at Dev.
        assertEquals(5.0, behindBlock.m_20189_(), 0.05);
        assertEquals(180.0F, Math.abs(behindBlock.m_146908_()), 0.5F);
        Host.run("tp 200.5 64 0.5");
        ObserverEntity behindPlayer = observerAfter("inventory", 200.5, 0.5);
        assertEquals(200.5, behindPlayer.m_20185_());
        // The tp keeps yaw 0, so one block behind Dev is z −0.5, and yaw 0 there faces Dev.
        assertEquals(-0.5, behindPlayer.m_20189_());
        assertEquals(0.0F, behindPlayer.m_146908_(), 0.01F);
    }
}
