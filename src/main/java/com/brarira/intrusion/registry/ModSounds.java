/*
 * Declares the mod's sound events as unregistered entries named by their ids. Each register call
 * also appends the entry to a list, so ALL ends up holding every sound in declaration order for a
 * loader to register.
 */
package com.brarira.intrusion.registry;

import com.brarira.intrusion.Intrusion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3414;

/** The sounds Intrusion adds. */
public final class ModSounds {
    private ModSounds() {
    }

    /**
     * Must be declared before the sound fields: static fields initialise top to bottom, so
     * register would hit a null list if this came later.
     */
    private static final List<Registered<class_3414>> SOUNDS = new ArrayList<>();

    public static final Registered<class_3414> LOCK_FIT = register("lock.fit");
    public static final Registered<class_3414> LOCK_REMOVE = register("lock.remove");
    public static final Registered<class_3414> LOCK_RATTLE = register("lock.rattle");
    public static final Registered<class_3414> LOCK_UNLOCK = register("lock.unlock");

    public static final Registered<class_3414> PICK_INSERT = register("lockpick.insert");
    public static final Registered<class_3414> PICK_TICK = register("lockpick.tick");
    public static final Registered<class_3414> PICK_TURN = register("lockpick.turn");
    public static final Registered<class_3414> PICK_STRAIN = register("lockpick.strain");
    public static final Registered<class_3414> PICK_RELEASE = register("lockpick.release");
    public static final Registered<class_3414> PICK_BREAK = register("lockpick.break");

    public static final Registered<class_3414> KICK_SWING = register("kick.swing");
    public static final Registered<class_3414> KICK_DOOR = register("kick.door");
    public static final Registered<class_3414> KICK_DOOR_METAL = register("kick.door_metal");
    public static final Registered<class_3414> KICK_BREAK_IN = register("kick.break_in");

    /**
     * Declared after every sound so the copy includes all of them; a sound added below this line
     * would be missing from ALL.
     */
    public static final List<Registered<class_3414>> ALL = List.copyOf(SOUNDS);

    private static Registered<class_3414> register(String name) {
        // The factory builds a sound event from the mod-prefixed id only when a loader calls
        // create.
        Registered<class_3414> sound = new Registered<>(name, () -> class_3414.method_47908(Intrusion.id(name)));
        SOUNDS.add(sound);
        return sound;
    }
}
