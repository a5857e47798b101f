package com.example.brokenmob.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * Shown for 30 ticks, as long as the observador stays after the scare. The state is static, so
 * there is one shared display for the whole client.
 */
public class JumpscareOverlay implements IGuiOverlay {

    private static final ResourceLocation JUMPSCARE_TEXTURE =
            new ResourceLocation("brokenmob", "textures/gui/jumpscare.png");

    private static int displayTicks = 0;
    private static boolean isDisplaying = false;

    public static void show() {
        isDisplaying = true;
        displayTicks = 30;
    }

    public static void tick() {
        if (isDisplaying) {
            displayTicks--;
            if (displayTicks <= 0) isDisplaying = false;
        }
    }

    @Override
    public void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight) {
        if (!isDisplaying) return;
        RenderSystem.enableBlend();
        // Stretched over the whole screen.
        graphics.m_280163_(JUMPSCARE_TEXTURE, 0, 0, 0.0f, 0.0f,
                screenWidth, screenHeight, screenWidth, screenHeight);
        RenderSystem.disableBlend();
    }
}
