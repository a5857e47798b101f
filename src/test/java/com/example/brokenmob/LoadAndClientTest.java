/*
 * Checks after the shared boot that the mod's blocks, items, entity types, attributes, spawn
 * placement, packets, command and dimension are registered, and that one client tick draws both
 * entity renderers and both overlays. Neither test depends on the other's order.
 */
package com.example.brokenmob;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.brokenmob.block.ObserverBlock;
import com.example.brokenmob.block.TeleportBlock;
import com.example.brokenmob.client.gui.JumpscareOverlay;
import com.example.brokenmob.client.gui.RecipeOverlay;
import com.example.brokenmob.client.model.ObserverBossModel;
import com.example.brokenmob.entity.ModEntities;
import com.example.brokenmob.item.ObserverCrossItem;
import com.example.brokenmob.item.ObserverEyeItem;
import com.example.brokenmob.network.JumpscarePacket;
import com.example.brokenmob.network.RecipePacket;

import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadAndClientTest {

    @BeforeAll
    static void boot() throws Exception {
        Host.boot();
    }

    @Test
    void modLoadsItsEntriesPacketsCommandAndLevel() {
        // Each id must resolve to the mod's own class, not just to some registered entry.
        assertInstanceOf(TeleportBlock.class, Host.block("brokenmob:teleport_block"));
        assertInstanceOf(ObserverBlock.class, Host.block("brokenmob:observer_block"));
        assertInstanceOf(ObserverCrossItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("brokenmob:observer_cross")));
        assertInstanceOf(ObserverEyeItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("brokenmob:observer_eye")));
        assertEquals(ModEntities.OBSERVADOR.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("brokenmob:observador")));
        // The default attribute read here is 500 for the boss and 40 for the observador; BossTest
        // expects a new boss to start at 500.
        assertEquals(500.0, DefaultAttributes.m_22297_(ModEntities.OBSERVER_BOSS.get()).m_22245_(Attributes.f_22276_));
        assertEquals(40.0, DefaultAttributes.m_22297_(ModEntities.OBSERVADOR.get()).m_22245_(Attributes.f_22276_));
        // The observador's spawn placement must be on the ground.
        assertEquals(SpawnPlacements.Type.ON_GROUND, SpawnPlacements.DATA.get(ModEntities.OBSERVADOR.get()).placement());
        // Message ids follow registration order, jumpscare 0 and recipe 1; server and client must
        // agree on them, so that order has to stay.
        assertEquals(0, BrokenMob.NETWORK.getMessages().get(JumpscarePacket.class).index());
        assertEquals(1, BrokenMob.NETWORK.getMessages().get(RecipePacket.class).index());
        // The "goldencross" command must be in the server's dispatcher.
        assertTrue(Main.server.m_129892_().m_82094_().getRoot().containsKey("goldencross"));
        assertNotNull(Host.level("brokenmob:observer_dimension"));
    }

    @Test
    void clientDrawsBothEntitiesAndBothOverlays() {
        // Spawns one mob of each type at the same point in the player's current level.
        for (var type : new net.minecraft.world.entity.EntityType<?>[]{ModEntities.OBSERVADOR.get(), ModEntities.OBSERVER_BOSS.get()}) {
            Mob mob = (Mob) type.m_20615_(Host.player.m_9236_());
            mob.m_6034_(-20.5, 64, -20.5);
            Host.player.m_9236_().m_7967_(mob);
        }
        // The overlays are started directly, without packets, and one tick renders a frame that
        // includes them.
        JumpscareOverlay.show();
        RecipeOverlay.show();
        Host.ticks(1);
        assertTrue(Host.frameHas("entity brokenmob:observador at -20.5 64.0 -20.5 texture brokenmob:textures/entity/observer.png scale 1.0"));
        // The boss is drawn at scale 3.0 against the observador's 1.0.
        assertTrue(Host.frameHas("entity brokenmob:observer_boss at -20.5 64.0 -20.5 texture brokenmob:textures/entity/observer_boss.png scale 3.0"));
        assertTrue(Main.client.roots.containsKey(ObserverBossModel.LAYER_LOCATION));
        // The jumpscare covers the whole 854x480 screen from 0, 0.
        assertTrue(Host.frameHas("overlay brokenmob:jumpscare_overlay blit brokenmob:textures/gui/jumpscare.png at 0 0 size 854x480"));
        // The 256 by 256 recipe image is centred: (854 - 256) / 2 = 299 and (480 - 256) / 2 = 112.
        assertTrue(Host.frameHas("overlay brokenmob:recipe_overlay blit brokenmob:textures/gui/recipe_overlay.png at 299 112 size 256x256"));
    }
}
