// Stand-in for Minecraft's SoundEvent: a sound's id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;

    public SoundEvent(String id) { this.location = new ResourceLocation(id); }

    public ResourceLocation m_11660_() { return location; }
}
