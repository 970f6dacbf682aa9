// Stand-in for Mojang Blaze3D's com.mojang.blaze3d.systems.RenderSystem: render state calls that do nothing, as nothing is drawn.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }
}
