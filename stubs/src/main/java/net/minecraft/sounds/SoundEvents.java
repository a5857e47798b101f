// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod names, under their ids.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

/**
 * These sounds are plain objects here; Minecraft registers each in the sound event registry, and
 * its Holder fields come from that registration.
 */
public class SoundEvents {
    public static final Holder.Reference<SoundEvent> f_11689_ = new Holder.Reference<>(new SoundEvent("ambient.cave"));
    public static final SoundEvent f_11747_ = new SoundEvent("block.chest.close");
    public static final SoundEvent f_11749_ = new SoundEvent("block.chest.open");
    public static final SoundEvent f_11859_ = new SoundEvent("block.end_portal_frame.fill");
    public static final SoundEvent f_11860_ = new SoundEvent("block.end_portal.spawn");
    public static final SoundEvent f_11892_ = new SoundEvent("entity.dragon_fireball.explode");
    public static final SoundEvent f_11921_ = new SoundEvent("entity.ghast.hurt");
    public static final SoundEvent f_11936_ = new SoundEvent("block.fire.ambient");
    public static final SoundEvent f_11983_ = new SoundEvent("block.glass.break");
    public static final SoundEvent f_11992_ = new SoundEvent("block.grass.step");
    public static final SoundEvent f_11993_ = new SoundEvent("block.gravel.break");
    public static final SoundEvent f_12019_ = new SoundEvent("entity.item.pickup");
    public static final SoundEvent f_12030_ = new SoundEvent("block.lava.ambient");
    public static final SoundEvent f_12031_ = new SoundEvent("block.lava.extinguish");
    public static final Holder.Reference<SoundEvent> f_12208_ = new Holder.Reference<>(new SoundEvent("block.note_block.basedrum"));
    public static final SoundEvent f_12232_ = new SoundEvent("entity.phantom.swoop");
    public static final SoundEvent f_12288_ = new SoundEvent("block.portal.trigger");
    public static final SoundEvent f_12442_ = new SoundEvent("block.stone.break");
    public static final SoundEvent f_12450_ = new SoundEvent("block.stone.step");
    public static final SoundEvent f_12513_ = new SoundEvent("item.totem.use");
    public static final SoundEvent f_12635_ = new SoundEvent("block.wood.place");
    public static final SoundEvent f_215762_ = new SoundEvent("entity.warden.heartbeat");
    public static final SoundEvent f_215769_ = new SoundEvent("entity.warden.roar");
    public static final SoundEvent f_215771_ = new SoundEvent("entity.warden.sonic_boom");
    public static final SoundEvent f_215776_ = new SoundEvent("entity.warden.ambient");
}
