/*
 * A client HUD image shown for a fixed time. show starts a 100-step countdown, tick takes one step
 * per call, and render draws the texture centred only while the countdown is active. The state is
 * static, so the whole client shares one display.
 */
package com.example.brokenmob.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class RecipeOverlay {

    private static final ResourceLocation RECIPE_TEXTURE =
            new ResourceLocation("brokenmob", "textures/gui/recipe_overlay.png");

    private static int displayTicks = 0;
    private static boolean isDisplaying = false;

    public static void show() {
        isDisplaying = true;
        // Calling show again restarts the count at 100 rather than adding to what is left.
        displayTicks = 100;
    }

    public static void tick() {
        if (isDisplaying) {
            // tick has to be called from outside; without those calls the image stays up forever.
            displayTicks--;
            if (displayTicks <= 0) isDisplaying = false;
        }
    }

    public static void render(GuiGraphics graphics, int screenWidth, int screenHeight) {
        if (!isDisplaying) return;
        RenderSystem.enableBlend();
        // The 256 by 256 texture is centred. For example, an 854 by 480 screen gives x (854-256)/2
        // = 299 and y (480-256)/2 = 112.
        graphics.m_280163_(RECIPE_TEXTURE,
                (screenWidth - 256) / 2, (screenHeight - 256) / 2,
                0.0f, 0.0f, 256, 256, 256, 256);
        RenderSystem.disableBlend();
    }
}
