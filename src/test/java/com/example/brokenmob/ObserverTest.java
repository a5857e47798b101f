/*
 * Spawns observadors in the player's level and drives the stare through the player's look
 * direction, counting ticks on both sides of the 40-tick limit. The two tests use positions a
 * thousand blocks apart, so one test's observer cannot react to the other's player position.
 */
package com.example.brokenmob;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.brokenmob.entity.ModEntities;
import com.example.brokenmob.entity.custom.ObserverEntity;

import net.minecraft.world.effect.MobEffects;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ObserverTest {

    @BeforeAll
    static void boot() throws Exception {
        Host.boot();
    }

    private static ObserverEntity observerAt(double x, double z) {
        ObserverEntity observer = ModEntities.OBSERVADOR.get().m_20615_(Host.player.m_9236_());
        observer.m_6034_(x, 64, z);
        Host.player.m_9236_().m_7967_(observer);
        return observer;
    }

    @Test
    void staredAtFor40TicksItJumpsTheScareAndLeaves() throws Exception {
        Host.run("tp 0.5 64 0.5");
        Host.run("look 0 0");
        ObserverEntity observer = observerAt(0.5, 10.5);
        Host.ticks(39);
        // After 39 ticks of being stared at, it faces back toward the player and has not moved
        // from z 10.5.
        assertEquals(180.0F, Math.abs(observer.m_146908_()), 0.01F);
        assertEquals(10.5, observer.m_20189_());
        Host.ticks(1);
        // The 40th tick moves it from z 10.5 to 2.5, eight blocks toward the player, with y 64.22.
        assertEquals(2.5, observer.m_20189_(), 1e-6);
        assertEquals(64.22, observer.m_20186_(), 1e-4);
        // The scare also gives the player an effect, plays a cave sound at the player's position
        // and puts the jumpscare overlay in the frame.
        assertTrue(Host.player.m_21221_().containsKey(MobEffects.f_19610_));
        assertTrue(Host.player.m_9236_().sounds.contains("[sound] minecraft:ambient.cave at 0.5 64.0 0.5"));
        assertTrue(Host.frameHas("overlay brokenmob:jumpscare_overlay blit brokenmob:textures/gui/jumpscare.png"));
        Host.ticks(30);
        // Thirty ticks later, matching the overlay's 30 display ticks, the observer is removed and
        // the overlay is gone.
        assertTrue(observer.m_213877_());
        assertFalse(Host.frameHas("jumpscare_overlay"));
    }

    @Test
    void lookingAwayResetsTheStare() throws Exception {
        // Far from the first test's observer, so only this one reacts.
        Host.run("tp 1000.5 64 0.5");
        Host.run("look 90 0");
        ObserverEntity observer = observerAt(990.5, 0.5);
        Host.ticks(39);
        Host.run("look -90 0");
        // One tick of looking away resets the count, so the next 39 ticks of staring are not
        // enough.
        Host.ticks(1);
        Host.run("look 90 0");
        Host.ticks(39);
        assertEquals(990.5, observer.m_20185_());
        Host.ticks(1);
        // Only the 40th tick of the new stare moves it, from x 990.5 to 998.5, eight blocks toward
        // the player again.
        assertEquals(998.5, observer.m_20185_(), 1e-6);
    }
}
