// Stand-in for Minecraft's RandomSource: a seeded random number source.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    public RandomSource(long seed) { this.random = new Random(seed); }

    public int m_188503_(int bound) { return random.nextInt(bound); }

    public boolean m_188499_() { return random.nextBoolean(); }

    public float m_188501_() { return random.nextFloat(); }

    public double m_188500_() { return random.nextDouble(); }

    public double m_188583_() { return random.nextGaussian(); }
}
