/*
 * Keeps two loader-supplied functions, set together by init, behind static methods: one reports
 * whether a mod is loaded, the other creates a server player for a server level and a GameProfile.
 * Before init runs, isModLoaded answers false and fakePlayer throws. isModPresentEarly avoids that
 * by asking the Fabric, NeoForge or Forge loader directly through reflection.
 */
package com.brarira.intrusion;

import com.mojang.authlib.GameProfile;

import java.util.function.BiFunction;
import java.util.function.Predicate;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Loader-specific hooks, bound once at startup through {@code init}, so common code
 * never imports loader-only classes.
 */
public final class Platform {
    private Platform() {}

    /**
     * Defaults to reporting every mod absent, so calls made before init return false instead of
     * failing.
     */
    private static Predicate<String> modLoaded = id -> false;
    private static BiFunction<class_3218, GameProfile, class_3222> fakePlayer;

    public static void init(Predicate<String> modLoaded, BiFunction<class_3218, GameProfile, class_3222> fakePlayer) {
        Platform.modLoaded = modLoaded;
        Platform.fakePlayer = fakePlayer;
    }

    /** A loader-provided stand-in player for the level and profile. */
    public static class_3222 fakePlayer(class_3218 level, GameProfile profile) {
        // The field is null until init runs, so a call before then throws NullPointerException.
        return fakePlayer.apply(level, profile);
    }

    public static boolean isModLoaded(String id) {
        return modLoaded.test(id);
    }

    /** Whether a mod is present, checked by reflection so it works before {@code init} has run. */
    public static boolean isModPresentEarly(String id) {
        try {
            // A ClassNotFoundException here is a ReflectiveOperationException, so without Fabric
            // the catch swallows it and the search moves on.
            Class<?> fabric = Class.forName("net.fabricmc.loader.api.FabricLoader");
            Object loader = fabric.getMethod("getInstance").invoke(null);
            return (boolean) fabric.getMethod("isModLoaded", String.class).invoke(loader, id);
        } catch (ReflectiveOperationException | LinkageError ignored) {
        }
        // Not Fabric: try the NeoForge and Forge loading mod lists.
        for (String name : new String[]{"net.neoforged.fml.loading.LoadingModList",
                "net.minecraftforge.fml.loading.LoadingModList"}) {
            try {
                Class<?> list = Class.forName(name);
                Object mods = list.getMethod("get").invoke(null);
                // A null list means that loader hasn't built it yet, so the next class name is
                // tried.
                if (mods == null) continue;
                // Any mod file found for the id counts as the mod being present.
                return list.getMethod("getModFileById", String.class).invoke(mods, id) != null;
            } catch (ReflectiveOperationException | LinkageError ignored) {
            }
        }
        // No mod list reachable: treat the mod as absent.
        return false;
    }
}
