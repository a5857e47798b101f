/*
 * Drives the observer cross and the boss inside the observer dimension, with the tests run in
 * @Order sequence on one shared booted server. Test 1 gives the cross that test 2 keeps using, and
 * chat counts are cumulative for the whole run, so each expected count includes lines printed
 * earlier. Each test spawns its boss at a different x and z, so position filters on drops and on
 * reloaded entities pick out only that test's boss.
 */
package com.example.brokenmob;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.brokenmob.entity.ModEntities;
import com.example.brokenmob.entity.custom.ObserverBossEntity;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.main.Main;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The observer cross and the Primordial Observer, in the observer dimension. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BossTest {
    /**
     * Looked up once in boot and shared by every test and helper here.
     */
    private static ServerLevel dimension;

    @BeforeAll
    static void boot() throws Exception {
        Host.boot();
        dimension = Host.level("brokenmob:observer_dimension");
    }

    /**
     * Creates a boss from the registered type, puts it at height 3 on the given column and adds it
     * to the dimension, returning the live instance so tests can read its health, flags and saved
     * tag.
     */
    private static ObserverBossEntity bossAt(double x, double z) {
        ObserverBossEntity boss = ModEntities.OBSERVER_BOSS.get().m_20615_(dimension);
        boss.m_6034_(x, 3, z);
        dimension.m_7967_(boss);
        return boss;
    }

    /**
     * Sums stack counts of item entities lying exactly on (x, z), keyed by the first word of
     * Main.describe's text for the stack, so separate stacks of one item merge; for example two
     * stacks of 5 ingots give a single entry of 10.
     */
    private static Map<String, Integer> drops(double x, double z) {
        Map<String, Integer> found = new TreeMap<>();
        for (ItemEntity drop : Host.all(dimension, ItemEntity.class)) {
            if (drop.m_20185_() == x && drop.m_20189_() == z) found.merge(Main.describe(drop.m_32055_()).split(" ")[0], drop.m_32055_().m_41613_(), Integer::sum);
        }
        return found;
    }

    @Test
    @Order(1)
    void crossOutsideTheDimensionOrWithoutBossOnlyWarns() throws Exception {
        Host.run("give brokenmob:observer_cross");
        Host.run("use");
        // The first use happens outside the dimension and only prints its warning.
        assertEquals(1, Host.chatCount("A cruz n\u00e3o tem efeito aqui"));
        Host.run("tp 0.5 3 0.5 brokenmob:observer_dimension");
        Host.run("use");
        // Inside the dimension with no boss spawned yet, the use prints a different warning.
        assertEquals(1, Host.chatCount("nenhum Observador Primordial por perto"));
        assertEquals(0, Host.player.m_21120_(InteractionHand.MAIN_HAND).m_41773_());
        // The held cross is unchanged and no particles were sent, so neither warning did anything
        // else.
        assertTrue(dimension.particles.isEmpty());
    }

    @Test
    @Order(2)
    void crossHitsThenBanishesTheBoss() throws Exception {
        // Twenty blocks along z from the player, who is still at 0.5, 3, 0.5 from the first test.
        ObserverBossEntity boss = bossAt(0.5, 20.5);
        Host.run("use");
        assertEquals(1, Host.player.m_21120_(InteractionHand.MAIN_HAND).m_41773_());
        assertTrue(Host.player.m_21120_(InteractionHand.MAIN_HAND).m_41790_());
        // The first use counts one hit on the held cross and sends 80 sonic boom particles.
        assertEquals(80, dimension.particles.get(new ResourceLocation("minecraft:sonic_boom")));
        Host.run("use");
        // A second use straight away does not defeat the boss; only the use made after 200 more
        // ticks does.
        assertEquals(0, Host.chatCount("DERRATADO"));
        Host.ticks(200);
        Host.run("use");
        assertEquals(1, Host.chatCount("DERRATADO"));
        // The defeating use empties the held stack, so the cross is used up.
        assertTrue(Host.player.m_21120_(InteractionHand.MAIN_HAND).m_41619_());
        Host.ticks(198);
        // Checks both sides of the limit: the boss is still present after 198 ticks and removed
        // after 199.
        assertFalse(boss.m_213877_());
        Host.ticks(1);
        assertTrue(boss.m_213877_());
        // The boss leaves a full set of netherite armour and tools, ten ingots and one observer
        // eye, all on its own column.
        assertEquals(Map.ofEntries(
                Map.entry("minecraft:netherite_helmet", 1),
                Map.entry("minecraft:netherite_chestplate", 1),
                Map.entry("minecraft:netherite_leggings", 1),
                Map.entry("minecraft:netherite_boots", 1),
                Map.entry("minecraft:netherite_sword", 1),
                Map.entry("minecraft:netherite_pickaxe", 1),
                Map.entry("minecraft:netherite_axe", 1),
                Map.entry("minecraft:netherite_shovel", 1),
                Map.entry("minecraft:netherite_hoe", 1),
                Map.entry("minecraft:netherite_ingot", 10),
                Map.entry("brokenmob:observer_eye", 1)), drops(0.5, 20.5));
    }

    @Test
    @Order(3)
    void bossLasersItsTargetAndEnragesOnce() throws Exception {
        ObserverBossEntity boss = bossAt(10.5, 0.5);
        // Starts at 500, the default value LoadAndClientTest reads for this type.
        assertEquals(500.0F, boss.m_21223_());
        assertTrue(boss.m_7770_().getString().contains("OBSERVADOR PRIMORDIAL") && boss.m_21532_());
        // The target is set directly; within 80 ticks the player must lose exactly 4 health and
        // see one attack line.
        boss.m_6710_(Host.player);
        float health = Host.player.m_21223_();
        assertTrue(Host.tickUntil(80, () -> Host.player.m_21223_() < health));
        assertEquals(health - 4.0F, Host.player.m_21223_());
        assertEquals(1, Host.chatCount("O PRIMORDIAL ATACOU!"));
        // After health is set to 99 of 500, two ticks are enough for both attributes to change; a
        // chat count of 1 shows the enrage line was printed only once.
        boss.m_21153_(99.0F);
        Host.ticks(2);
        assertEquals(0.35, boss.m_21051_(Attributes.f_22279_).m_22135_());
        assertEquals(8.0, boss.m_21051_(Attributes.f_22281_).m_22135_());
        assertEquals(1, Host.chatCount("ENFURECIDO"));
    }

    @Test
    @Order(4)
    void onlyItsOwnOrACreativePlayersDamageHurtsIt() throws Exception {
        ObserverBossEntity boss = bossAt(-10.5, 0.5);
        // Puts the player two blocks along z from the boss so the attack reaches it.
        Host.run("tp -10.5 3 2.5");
        Host.run("attack 50");
        assertFalse(boss.m_6469_(Host.player.m_269291_().m_269425_(), 50.0F));
        // Neither the survival attack of 50 nor a direct hurt call with the player's damage source
        // lowers health.
        assertEquals(500.0F, boss.m_21223_());
        Host.run("gamemode creative");
        Host.run("attack 50");
        Host.run("gamemode survival");
        // The creative attack lands: 500 - 50 = 450.
        assertEquals(450.0F, boss.m_21223_());
        // Waits out the hurt cooldown left by the creative hit, so an equal 50 is not ignored.
        Host.ticks(20);
        assertTrue(boss.m_6469_(boss.m_269291_().m_269333_(boss), 50.0F));
        // Damage from the boss's own source is accepted: 450 - 50 = 400.
        assertEquals(400.0F, boss.m_21223_());
    }

    @Test
    @Order(5)
    void stateSurvivesSavingAndReopeningTheWorld() throws Exception {
        ObserverBossEntity boss = bossAt(0.5, -20.5);
        boss.m_21153_(99.0F);
        Host.ticks(1);
        // The boss is enraged first so the saved tag holds both Enraged and IsDying, then the
        // death started by the cross runs for 5 ticks before the snapshot.
        boss.dieByCross(Host.player);
        Host.ticks(5);
        CompoundTag saved = boss.m_20240_(new CompoundTag());
        // The reload removes the live entity and loads a new one from the save; it is found by its
        // z of -20.5, used by no other boss in this class.
        Host.run("reload");
        assertTrue(boss.m_213877_());
        ObserverBossEntity loaded = Host.all(dimension, ObserverBossEntity.class).stream().filter(b -> b.m_20189_() == -20.5).findFirst().orElseThrow();
        CompoundTag again = loaded.m_20240_(new CompoundTag());
        // Each listed key must come back with exactly the saved value.
        for (String key : List.of("Health", "CustomName", "Enraged", "CrossHits", "IsDying", "DeathTicks", "Vulnerable", "VulnerabilityTimer")) {
            assertEquals(saved.get(key), again.get(key), key);
        }
        assertTrue(again.m_128471_("Enraged") && again.m_128471_("IsDying"));
        // DeathTicks reads 195 after 5 ticks, and 194 more ticks finish the removal, the same 5 +
        // 194 = 199 ticks that the banishing in crossHitsThenBanishesTheBoss takes.
        assertEquals(195, again.m_128451_("DeathTicks"));
        Host.ticks(194);
        assertTrue(loaded.m_213877_());
    }
}
