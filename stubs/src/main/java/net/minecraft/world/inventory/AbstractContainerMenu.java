// Stand-in for Minecraft's AbstractContainerMenu: an open container screen.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
}
