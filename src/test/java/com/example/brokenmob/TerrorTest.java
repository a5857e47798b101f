/*
 * Walks the progression in @Order sequence: the lore chest appears at tick 1000, opening it tags
 * the player, checks every 2900 ticks bring random effects, a message and a temple, and five
 * pedestals fed with ender eyes open the way to the observer dimension. The chest position, temple
 * position and overworld are static fields filled by earlier tests and read by later ones, and
 * chat counts are cumulative, so running tests out of order breaks them. The last test starts a
 * new world and boots again.
 */
package com.example.brokenmob;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.brokenmob.block.ModBlocks;
import com.example.brokenmob.entity.custom.ObserverBossEntity;
import com.example.brokenmob.entity.custom.ObserverEntity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** From the lore chest to the observer's realm, in the order a player lives it. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TerrorTest {
    /**
     * Pedestal offsets (x, z) from the temple position: four corners five blocks out, plus the
     * centre.
     */
    private static final int[][] PEDESTALS = {{-5, -5}, {5, -5}, {0, 0}, {-5, 5}, {5, 5}};
    /**
     * Set by the chest and temple tests and read by the tests after them.
     */
    private static BlockPos loreChest, temple;
    private static Level overworld;

    @BeforeAll
    static void boot() throws Exception {
        Host.boot();
        overworld = Host.player.m_9236_();
    }

    private static void tickToNextTerrorCheck() {
        // Ticks up to the next multiple of 2900 of the server tick count: at tick 1003 it runs
        // 2900 - 1003 % 2900 = 1897 ticks; on an exact multiple it runs a full 2900.
        Host.ticks(2900 - Main.server.m_129921_() % 2900);
    }

    /**
     * Scans x and z from -12 to 12 and y from 60 to 67 in x, y, z order and returns the first
     * chest found, or null if none.
     */
    private static BlockPos findChest() {
        for (int x = -12; x <= 12; x++) {
            for (int y = 60; y <= 67; y++) {
                for (int z = -12; z <= 12; z++) {
                    if (overworld.m_7702_(new BlockPos(x, y, z)) instanceof ChestBlockEntity) return new BlockPos(x, y, z);
                }
            }
        }
        return null;
    }

    @Test
    @Order(1)
    void loreChestAppearsAtTick1000() {
        Host.ticks(999);
        // No chest after 999 ticks; the 1000th tick places it.
        assertEquals(null, findChest());
        Host.ticks(1);
        loreChest = findChest();
        ChestBlockEntity chest = (ChestBlockEntity) overworld.m_7702_(loreChest);
        // Of the 27 slots, every slot but 13 holds the same item; slot 13 holds a different item
        // whose tag title is "The Observer".
        for (int i = 0; i < 27; i++) {
            if (i != 13) assertEquals(Items.f_42127_, chest.m_8020_(i).m_41720_());
        }
        assertEquals(Items.f_42615_, chest.m_8020_(13).m_41720_());
        assertEquals("The Observer", chest.m_8020_(13).m_41783_().m_128461_("title"));
    }

    @Test
    @Order(2)
    void openingTheLoreChestLiberatesOnce() throws Exception {
        // A different block placed at 3, 64, -3; clicking it must not set the tag.
        overworld.m_7731_(new BlockPos(3, 64, -3), Blocks.f_50087_.m_49966_(), 3);
        Host.run("click 3 64 -3");
        assertFalse(Host.player.m_19880_().contains("liberated_entity"));
        // The lore chest is clicked twice, yet the tag is set and its line printed only once.
        Host.run("click " + loreChest.m_123341_() + " " + loreChest.m_123342_() + " " + loreChest.m_123343_());
        Host.run("click " + loreChest.m_123341_() + " " + loreChest.m_123342_() + " " + loreChest.m_123343_());
        assertTrue(Host.player.m_19880_().contains("liberated_entity"));
        assertEquals(1, Host.chatCount("There is no turning back."));
    }

    @Test
    @Order(3)
    void terrorCheckBringsOneOfTheEffects() {
        // Remembers how many sounds exist, so only sounds from this check are examined.
        int before = overworld.sounds.size();
        tickToNextTerrorCheck();
        List<String> sounds = overworld.sounds.subList(before, overworld.sounds.size());
        boolean sound = sounds.stream().anyMatch(s -> List.of("chest.open", "stone.step", "grass.step", "stone.break", "fire.ambient",
                "gravel.break", "item.pickup", "basedrum", "lava.extinguish", "wood.place").stream().anyMatch(s::contains));
        boolean effect = List.of(MobEffects.f_216964_, MobEffects.f_19604_, MobEffects.f_19620_).stream()
                .anyMatch((MobEffect e) -> Host.player.m_21221_().containsKey(e));
        boolean stands = !Host.all(overworld, ArmorStand.class).isEmpty();
        boolean stare = Host.chatCount("all eyes upon you") > 0;
        // One check must produce at least one of the four outcomes: a sound, an effect, armour
        // stands or the stare message.
        assertTrue(sound || effect || stands || stare);
    }

    @Test
    @Order(4)
    void glitchedMessageMayGiveTheDivineVision() {
        // 6% a check (60% message, then 10%): 230 checks miss below one in a million
        assertTrue(Host.tickUntil(2900 * 230, () -> Host.player.m_19880_().contains("has_cross_recipe")));
        // The vision line appears only once in the whole run.
        assertEquals(1, Host.chatCount("A DIVINE VISION CROSSES YOUR MIND"));
        assertTrue(Host.frameHas("overlay brokenmob:recipe_overlay blit brokenmob:textures/gui/recipe_overlay.png at 299 112 size 256x256"));
        // The recipe overlay is still drawn 90 ticks after the tag appears and gone 10 ticks
        // later.
        Host.ticks(90);
        assertTrue(Host.frameHas("recipe_overlay"));
        Host.ticks(10);
        assertFalse(Host.frameHas("recipe_overlay"));
    }

    @Test
    @Order(5)
    void templeRisesAfterTheChestWasOpened() {
        // 10% a check: 140 checks miss below one in a million
        assertTrue(Host.tickUntil(2900 * 140, () -> Host.chatCount("can you see me?") > 0));
        // The temple coordinates are read back from the chat line's "X: .. Y: .. Z: .." text.
        String line = Main.client.chat.stream().filter(l -> l.contains("can you see me?")).findFirst().orElseThrow();
        Matcher m = Pattern.compile("X: (-?\\d+) Y: (-?\\d+) Z: (-?\\d+)").matcher(line);
        assertTrue(m.find());
        temple = new BlockPos(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        assertEquals(64, temple.m_123342_());
        Block bricks = Blocks.f_50222_;
        // Three sampled offsets must be stone bricks, spread across the floor, wall and roof
        // heights.
        assertEquals(bricks, Host.blockAt(overworld, temple.m_7918_(7, -1, 7)));
        assertEquals(bricks, Host.blockAt(overworld, temple.m_7918_(-10, 4, 3)));
        assertEquals(bricks, Host.blockAt(overworld, temple.m_7918_(2, 8, -6)));
        // Each pedestal has its top block three above the temple position and its support two
        // above.
        for (int[] p : PEDESTALS) {
            assertEquals(Blocks.f_50258_, Host.blockAt(overworld, temple.m_7918_(p[0], 3, p[1])));
            assertEquals(Blocks.f_50080_, Host.blockAt(overworld, temple.m_7918_(p[0], 2, p[1])));
        }
        assertEquals(Blocks.f_50682_, Host.blockAt(overworld, temple.m_7918_(-8, 1, 4)));
        // The temple chest at offset (0, 0, 1) holds the same item in slots 0 to 2 and nothing in
        // slot 3.
        ChestBlockEntity chest = (ChestBlockEntity) overworld.m_7702_(temple.m_7918_(0, 0, 1));
        for (int i = 0; i < 3; i++) assertEquals(Items.f_42545_, chest.m_8020_(i).m_41720_());
        assertTrue(chest.m_8020_(3).m_41619_());
    }

    private static void clickPedestal(int[] p) throws Exception {
        BlockPos top = temple.m_7918_(p[0], 3, p[1]);
        Host.run("click " + top.m_123341_() + " " + top.m_123342_() + " " + top.m_123343_());
    }

    @Test
    @Order(6)
    void pedestalsOpenTheWayToTheObserversRealm() throws Exception {
        // Stands the player inside the temple, two blocks along z from its position.
        Host.run("tp " + temple.m_123341_() + ".5 64 " + (temple.m_123343_() + 2) + ".5");
        // Empties the main inventory so the first click finds no eye.
        Host.player.m_150109_().f_35974_.replaceAll(stack -> ItemStack.f_41583_);
        clickPedestal(PEDESTALS[0]);
        assertEquals(1, Host.chatCount("Need Ender Eye."));
        Host.run("give minecraft:ender_eye 5");
        // With 5 eyes, the first activation takes one (5 to 4) and a second click on the same
        // pedestal only prints "Already activated."
        clickPedestal(PEDESTALS[0]);
        clickPedestal(PEDESTALS[0]);
        assertEquals(1, Host.chatCount("Already activated."));
        assertEquals(4, Host.player.m_150109_().f_35974_.get(0).m_41613_());
        // An activated pedestal gets a new block one above its top.
        assertEquals(Blocks.f_220858_, Host.blockAt(overworld, temple.m_7918_(-5, 4, -5)));
        // A vanilla mob placed near the temple so the unlock's effect on it can be checked.
        Mob watcher = (Mob) EntityType.f_20566_.m_20615_(overworld);
        watcher.m_6034_(temple.m_123341_() + 3.5, 64, temple.m_123343_() + 7.5);
        overworld.m_7967_(watcher);
        // The other four eyes feed the other four pedestals, leaving slot 0 empty; the unlock then
        // clears every pedestal top, puts the teleport block one above the temple position and
        // starts thunder.
        for (int i = 1; i < 5; i++) clickPedestal(PEDESTALS[i]);
        assertTrue(Host.player.m_19880_().contains("dimension_unlocked"));
        assertTrue(Host.player.m_150109_().f_35974_.get(0).m_41619_());
        for (int[] p : PEDESTALS) assertTrue(overworld.m_46859_(temple.m_7918_(p[0], 3, p[1])));
        assertEquals(ModBlocks.TELEPORT_BLOCK.get(), Host.blockAt(overworld, temple.m_7918_(0, 1, 0)));
        assertTrue(watcher.m_21525_());
        assertTrue(((ServerLevel) overworld).thundering);
        // Four waits bring the message and the effect; three more move the player into the realm
        // at y 3.
        Host.run("wait 4");
        assertEquals(1, Host.chatCount("YOU SEE THE EYES OF ALL OBSERVERS"));
        assertTrue(Host.player.m_21221_().containsKey(MobEffects.f_19610_));
        Host.run("wait 3");
        ServerLevel realm = Host.level("brokenmob:observer_dimension");
        assertEquals(realm, Host.player.m_9236_());
        assertEquals(3.0, Host.player.m_20186_());
        assertEquals(Blocks.f_50505_, Host.blockAt(realm, new BlockPos(-5, 2, 5)));
        assertEquals(Blocks.f_50215_, Host.blockAt(realm, new BlockPos(5, 12, 0)));
        assertEquals(Blocks.f_220858_, Host.blockAt(realm, new BlockPos(5, 13, 0)));
        // The realm holds exactly 15 observadors with that custom name, plus a boss already
        // targeting the player.
        List<ObserverEntity> named = Host.all(realm, ObserverEntity.class).stream()
                .filter(o -> o.m_7770_() != null && o.m_7770_().getString().equals("\u00a7kDev")).toList();
        assertEquals(15, named.size());
        ObserverBossEntity boss = Host.all(realm, ObserverBossEntity.class).get(0);
        assertNotNull(boss);
        assertEquals(Host.player, boss.m_5448_());
    }

    @Test
    @Order(7)
    void anotherWorldBeginsAgainAndKeepsTheSavedTag() throws Exception {
        // Temple lines printed so far; the new world has to add at least one more.
        long temples = Host.chatCount("can you see me?");
        Host.run("newworld");
        // Boots again so Host.player and the overworld refer to the new world.
        Host.boot();
        overworld = Host.player.m_9236_();
        Host.ticks(1000);
        assertNotNull(findChest());
        // as a restarted server loads a player tagged before it stopped
        Host.player.m_20049_("liberated_entity");
        assertTrue(Host.tickUntil(2900 * 140, () -> Host.chatCount("can you see me?") > temples));
    }
}
