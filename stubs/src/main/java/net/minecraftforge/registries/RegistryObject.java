// Stand-in for Forge's RegistryObject: an entry that exists once its registry event has run.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private T value;

    RegistryObject(ResourceLocation name) { this.name = name; }

    void set(T value) { this.value = value; }

    public ResourceLocation getId() { return name; }

    @Override
    public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + name); }
}
