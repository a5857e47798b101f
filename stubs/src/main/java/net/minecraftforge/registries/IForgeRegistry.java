// Stand-in for Forge's IForgeRegistry: entries by id, and the id of an entry.
package net.minecraftforge.registries;

import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    void register(ResourceLocation key, V value);

    V getValue(ResourceLocation key);

    ResourceLocation getKey(V value);

    Map<ResourceLocation, V> getEntries();
}
