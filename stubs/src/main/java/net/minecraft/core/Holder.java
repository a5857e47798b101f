// Stand-in for Minecraft's Holder: a value held by reference (Forge lets it be read with get()).
package net.minecraft.core;

import java.util.function.Supplier;

public interface Holder<T> extends Supplier<T> {

    class Reference<T> implements Holder<T> {
        private final T value;

        public Reference(T value) { this.value = value; }

        @Override
        public T get() { return value; }
    }
}
