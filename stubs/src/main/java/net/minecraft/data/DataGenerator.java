// Stand-in for Minecraft's DataGenerator: only its type is named.
package net.minecraft.data;

public class DataGenerator {
}
