/*
 * Declares a resource key for a Level named brokenmob:observer_dimension, built from that
 * namespace and path.
 */
package com.example.brokenmob.world;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class ObserverDimension {
    /**
     * The key is created once, when the class loads, and every reference uses that same instance.
     */
    public static final ResourceKey<Level> OBSERVER_DIMENSION_KEY =
            ResourceKey.m_135785_(Registries.f_256858_,
                    new ResourceLocation("brokenmob", "observer_dimension"));
}
