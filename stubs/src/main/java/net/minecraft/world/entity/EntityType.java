// Stand-in for Minecraft's EntityType: a factory and a size; the vanilla types the mod and host use.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    /**
     * Makes an anonymous plain monster, not Minecraft's enderman class.
     */
    public static final EntityType<Monster> f_20566_ = vanilla("enderman", (t, l) -> new Monster(t, l) { }, 0.6F, 2.9F);
    public static final EntityType<ArmorStand> f_20529_ = vanilla("armor_stand", null, 0.5F, 1.975F);
    public static final EntityType<ItemEntity> f_20461_ = vanilla("item", null, 0.25F, 0.25F);
    public static final EntityType<Player> f_20532_ = vanilla("player", null, 0.6F, 1.8F);

    private final EntityFactory<T> factory;
    private final float width, height;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> vanilla(String id, EntityFactory<T> factory, float width, float height) {
        EntityType<T> type = new EntityType<>(factory, width, height);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), type);
        return type;
    }

    /**
     * Types built with no factory (armour stand, item, player) give null here, unlike Minecraft,
     * where creating a type makes an entity.
     */
    public T m_20615_(Level level) { return factory == null ? null : factory.create(this, level); }

    public float m_20678_() { return width; }

    public float m_20679_() { return height; }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;
        private int trackingRange = 5, updateInterval = 3;
        private boolean fireImmune, velocityUpdates = true;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> m_20702_(int range) { trackingRange = range; return this; }

        public Builder<T> m_20717_(int interval) { updateInterval = interval; return this; }

        public Builder<T> m_20719_() { fireImmune = true; return this; }

        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) { velocityUpdates = value; return this; }

        /**
         * Keeps only the factory and size; the name, category, tracking range, update interval,
         * fire immunity and velocity flag are dropped, unlike Minecraft.
         */
        public EntityType<T> m_20712_(String name) { return new EntityType<>(factory, width, height); }
    }
}
