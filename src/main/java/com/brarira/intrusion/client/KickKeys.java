/*
 * Declares the kick key binding in the mod's own controls category, with the G key as its
 * default.
 */
package com.brarira.intrusion.client;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public final class KickKeys {

    public static final String CATEGORY = "key.categories.intrusion";

    private KickKeys() {}

    public static final class_304 KICK = new class_304("key.intrusion.kick",
            class_3675.class_307.field_1668, GLFW.GLFW_KEY_G, CATEGORY);
}
