/*
 * Holds the mod id and a shared logger; id() joins that mod id with a given path into a namespaced
 * resource id.
 */
package com.brarira.intrusion;

import com.mojang.logging.LogUtils;

import net.minecraft.class_2960;

import org.slf4j.Logger;

public final class Intrusion {
    public static final String MODID = "intrusion";
    public static final Logger LOGGER = LogUtils.getLogger();

    private Intrusion() {}

    public static class_2960 id(String path) {
        return class_2960.method_60655(MODID, path);
    }
}
