/*
 * Holds deferred registrations for two monster entity types, the observer and the larger boss,
 * which BrokenMob attaches to the mod event bus through register. Both attribute maps are supplied
 * when the attribute creation event fires. Common setup then adds ground spawn placement for the
 * observer only. Every .get() on the RegistryObjects needs registration to have finished, so those
 * calls sit inside events that fire afterwards.
 */
package com.example.brokenmob.entity;

import com.example.brokenmob.entity.custom.ObserverBossEntity;
import com.example.brokenmob.entity.custom.ObserverEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "brokenmob", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntities {

    /**
     * Entries are created under the brokenmob namespace, so the ids come out as
     * brokenmob:observador and brokenmob:observer_boss.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "brokenmob");

    // Observador
    public static final RegistryObject<EntityType<ObserverEntity>> OBSERVADOR =
            ENTITIES.register("observador",
                    () -> EntityType.Builder.m_20704_(ObserverEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6f, 1.95f)
                            .m_20702_(10)            // alcance de rastreamento
                            .m_20717_(2)
                            .m_20719_()              // não afetado por estar em fogo/lava
                            .m_20712_("observador"));

    // Observer Boss
    public static final RegistryObject<EntityType<ObserverBossEntity>> OBSERVER_BOSS =
            ENTITIES.register("observer_boss",
                    () -> EntityType.Builder.m_20704_(ObserverBossEntity::new, MobCategory.MONSTER)
                            .m_20699_(3.0f, 8.0f)   // maior que Steve
                            .m_20702_(16)
                            .m_20717_(2)
                            .m_20719_()
                            .setShouldReceiveVelocityUpdates(false)
                            .m_20712_("observer_boss"));

    /**
     * This must run during mod construction. Registering after the registry event has fired would
     * leave both types missing.
     */
    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
    }

    /** Registra os atributos de cada entidade — obrigatório para entidades LivingEntity */
    public static void registerEntityAttributes(EntityAttributeCreationEvent event) {
        // Each living entity type needs an attribute map before it can spawn. Leaving out either
        // put would break spawning of that type.
        event.put(OBSERVER_BOSS.get(), ObserverBossEntity.createAttributes().m_22265_());
        event.put(OBSERVADOR.get(), ObserverEntity.createAttributes().m_22265_());
    }

    /**
     * This listener is picked up through the class annotation on the mod bus, unlike the attribute
     * method above.
     */
    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers the call to the main thread after parallel setup, where changes to
        // the shared placement table are applied one at a time. Monster's static spawn predicate
        // is reused, and the boss gets no placement rule.
        event.enqueueWork(() -> {
            // Regras de posicionamento de spawn do Observador
            SpawnPlacements.m_21754_(
                    OBSERVADOR.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    Monster::m_219013_
            );
        });
    }
}
