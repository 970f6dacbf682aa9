/*
 * Decides what a click or a break on a door or chest means for its lock, and keeps the server-side
 * ledgers ticking and tidy. useBlock runs its rules in order: a lock item in hand fits, a lockpick
 * on a locked lock starts picking, sneaking with empty hands takes a lock off, a key that turns the
 * lock locks or unlocks it, and a locked lock that doesn't let the player through refuses the click
 * with a rattle. Null means the click is none of a lock's business. The client runs the same rules
 * without side effects, so both sides agree on the result. beforeBreak protects locked doors and
 * chests from survival players; the tick, logout and stop hooks fan out to the pick, kick, approach
 * and generation ledgers.
 */
package com.brarira.intrusion.event;

import com.brarira.intrusion.IntrusionConfig;
import com.brarira.intrusion.compat.spookydoors.SpookyDoorsCompat;
import com.brarira.intrusion.gen.LockGeneration;
import com.brarira.intrusion.item.LockItem;
import com.brarira.intrusion.item.LockpickItem;
import com.brarira.intrusion.kick.DoorKicks;
import com.brarira.intrusion.lock.DoorLock;
import com.brarira.intrusion.lock.DoorLocks;
import com.brarira.intrusion.lock.Keys;
import com.brarira.intrusion.pick.PickApproach;
import com.brarira.intrusion.pick.PickSessions;
import com.brarira.intrusion.registry.ModSounds;

import javax.annotation.Nullable;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

/**
 * The loader-neutral handlers the platform entrypoints route the game's block use, block break,
 * tick, logout and server stop callbacks to.
 */
public final class LockEvents {
    private LockEvents() {}

    /**
     * A player used a block. Returns the result to report, or null when the click is no business
     * of a lock and the game should carry on as usual.
     */
    @Nullable
    public static class_1269 useBlock(class_1657 player, class_1937 level, class_1268 hand, class_3965 hit) {
        class_2338 pos = hit.method_17777();
        class_2680 state = level.method_8320(pos);
        if (player.method_7325() || !DoorLocks.isLockable(state)) {
            return null;
        }
        class_1799 stack = player.method_5998(hand);
        // Fitting decides its own result, including the refusal when a lock is already on.
        if (stack.method_7909() instanceof LockItem lockItem) {
            return lockItem.fit(stack, new class_1838(player, hand, hit));
        }
        DoorLock lock = DoorLocks.lockOn(level, pos, state);
        if (lock == null) {
            return null;
        }
        class_2338 lockPos = DoorLocks.lockPos(level, pos, state);
        // Success on the client, so its click reaches the server; consume on the server.
        class_1269 handled = class_1269.method_29236(level.field_9236);

        if (lock.locked() && stack.method_7909() instanceof LockpickItem) {
            if (player instanceof class_3222 picker) {
                PickApproach.begin(picker, lockPos, lock);
            }
            return handled;
        }

        // Sneaking with empty hands takes an unlocked lock off, or a locked player lock for
        // whoever carries its key; any other locked lock stays on and falls through.
        if (player.method_5715() && player.method_6047().method_7960() && player.method_6079().method_7960()
                && (!lock.locked() || Keys.carrying(player, lock))) {
            if (level instanceof class_3218 server) {
                takeOff(server, player, hand, lockPos);
            }
            return handled;
        }

        if (Keys.turns(player, lock)) {
            if (level instanceof class_3218 server) {
                turn(server, lockPos, lock);
            }
            return handled;
        }

        if (lock.locked() && !Keys.letsThrough(player, lock)) {
            if (!level.field_9236) {
                level.method_8396(null, lockPos, ModSounds.LOCK_RATTLE.get(), class_3419.field_15245,
                        0.8F, 0.9F + level.method_8409().method_43057() * 0.2F);
            }
            return handled;
        }
        return null;
    }

    /** Removes the lock and puts its item in the player's (empty) hand. */
    private static void takeOff(class_3218 level, class_1657 player, class_1268 hand, class_2338 lockPos) {
        DoorLock removed = DoorLocks.remove(level, lockPos);
        if (removed == null) {
            return;
        }
        player.method_6122(hand, new class_1799(removed.material().item()));
        level.method_8396(null, lockPos, ModSounds.LOCK_REMOVE.get(), class_3419.field_15245, 1.0F, 1.0F);
    }

    /** A key turns the lock: unlocks a locked one, or shuts the door and locks an unlocked one. */
    private static void turn(class_3218 level, class_2338 lockPos, DoorLock lock) {
        if (!lock.locked()) {
            // Shut before locking, as fitting does; the lock refuses only opening, not closing.
            class_2680 lockState = level.method_8320(lockPos);
            if (lockState.method_26204() instanceof class_2323 door && lockState.method_11654(class_2323.field_10945)) {
                door.method_10033(null, level, lockState, lockPos, false);
            }
            if (DoorLocks.isDoor(lockState)) {
                SpookyDoorsCompat.shutDoor(level, lockPos);
            }
        }
        DoorLocks.put(level, lockPos, lock.withLocked(!lock.locked()));
        level.method_8396(null, lockPos, ModSounds.LOCK_UNLOCK.get(), class_3419.field_15245, 0.8F, 1.0F);
    }

    /**
     * Whether a player may break this block. A locked door or chest is kept from survival players
     * while its protection setting is on, unless it is a player lock whose key they carry and key
     * holders may break.
     */
    public static boolean beforeBreak(class_3218 level, class_1657 player, class_2338 pos, class_2680 state) {
        DoorLock lock = DoorLocks.lockOn(level, pos, state);
        if (lock == null || !lock.locked() || player.method_31549().field_7477) {
            return true;
        }
        boolean protect = DoorLocks.isDoor(state)
                ? IntrusionConfig.PROTECT_LOCKED_DOORS.get()
                : IntrusionConfig.PROTECT_LOCKED_CHESTS.get();
        if (!protect || (lock.keyed() && IntrusionConfig.KEY_HOLDERS_BREAK.get() && Keys.carrying(player, lock))) {
            return true;
        }
        player.method_7353(class_2561.method_43471("message.intrusion.lock.protected"), true);
        return false;
    }

    /** End of every server tick. */
    public static void onServerTick(MinecraftServer server) {
        PickSessions.tick(server);
        DoorKicks.tick(server);
        PickApproach.tick();
        LockGeneration.tick();
    }

    /** A player left: drop what the ledgers keep for them. */
    public static void onLogout(class_3222 player) {
        PickSessions.forget(player);
        DoorKicks.forget(player);
        PickApproach.forget(player);
    }

    public static void onServerStopped() {
        PickSessions.clear();
        DoorKicks.clear();
        PickApproach.clear();
        LockGeneration.clear();
    }
}
