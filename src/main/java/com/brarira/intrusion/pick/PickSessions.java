/*
 * Tracks one lockpicking session per player on the server and drives each one from start to its
 * end. start checks the player, places a random sweet spot and tells the client to open its
 * screen; onTension turns each tension press into a turn limit; tick advances every session's
 * PickMath state once per game tick, then unlocks, breaks a pick or ends it. Every exit goes
 * through end, which drops the session from the shared map and sends the pose and event packets.
 * Chests opened by picking are queued in a second list and opened by tick after a short delay.
 */
package com.brarira.intrusion.pick;

import com.brarira.intrusion.IntrusionConfig;
import com.brarira.intrusion.lock.DoorLock;
import com.brarira.intrusion.lock.DoorLocks;
import com.brarira.intrusion.lock.LockDifficulty;
import com.brarira.intrusion.lock.LockMaterial;
import com.brarira.intrusion.network.IntrusionNetwork;
import com.brarira.intrusion.network.OpenLockpickPacket;
import com.brarira.intrusion.network.PickEventPacket;
import com.brarira.intrusion.network.PickFeedbackPacket;
import com.brarira.intrusion.network.PickPosePacket;
import com.brarira.intrusion.network.PickTensionPacket;
import com.brarira.intrusion.registry.ModItems;
import com.brarira.intrusion.registry.ModSounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2281;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3908;
import net.minecraft.server.MinecraftServer;

/**
 * The server's ledger of open picking sessions, one per player. This is the
 * authority that starts, advances and ends one.
 *
 * <p>The pick is cut from the server's inventory alone.
 */
public final class PickSessions {
    /** Squared distance from the lock's centre beyond which a session ends. */
    private static final double MAX_DISTANCE_SQR = 6.0 * 6.0;

    private static final float SWEET_MARGIN = 2.0F;

    /** How long a chest waits before its contents open, in ticks. */
    private static final int CHEST_OPEN_DELAY_TICKS = 22;

    /**
     * One tick in seconds at 20 ticks per second, so each step advances the picking state by 0.05
     * s.
     */
    private static final float TICK_SECONDS = 1.0F / 20.0F;

    private PickSessions() {
    }

    /**
     * Mutable state of one session, changed only from the server's tick and packet handlers; id
     * lets late client packets from an earlier session be told apart and ignored.
     */
    private static final class PickSession {
        final int id;
        final class_3222 player;
        final class_1937 level;
        final class_2338 lockPos;
        final LockMaterial material;
        final float sweetCenter;
        final PickMath.State state = new PickMath.State();
        boolean tension;
        /**
         * Number of the tension press the client last sent; used to ignore releases that belong to
         * an older press.
         */
        int attempt;
        /** Set again on every tension press. */
        float maxTurn = PickMath.SLACK;

        PickSession(int id, class_3222 player, class_2338 lockPos, LockMaterial material, float sweetCenter) {
            this.id = id;
            this.player = player;
            this.level = player.method_37908();
            this.lockPos = lockPos;
            this.material = material;
            this.sweetCenter = sweetCenter;
        }
    }

    private record ChestOpening(class_3222 player, class_1937 level, class_2338 pos, long at) {}

    /**
     * Keyed by player UUID, so a player holds at most one session; end removes an entry only if it
     * is still the same session object.
     */
    private static final Map<UUID, PickSession> SESSIONS = new HashMap<>();
    private static final List<ChestOpening> CHEST_OPENINGS = new ArrayList<>();
    /**
     * Session ids count up from 1 for the lifetime of the class and are never reused, even after
     * clear.
     */
    private static int nextId = 1;

    /**
     * Opens a picking session, ending any the player already had. Returns false if
     * the player may not start one.
     */
    public static boolean start(class_3222 player, class_2338 lockPos, DoorLock lock) {
        // Ending the old session first means a second start replaces it instead of leaving two,
        // and its lock no longer counts as busy for this player.
        close(player, PickEvent.LEFT);
        if (!canStart(player, lockPos, lock)) {
            return false;
        }
        int picks = countPicks(player);

        // Keep the whole sweet spot inside the game's range of 88 either side.
        float half = Math.min(lock.material().difficulty().sweetSpot() * 0.5F, PickMath.PICK_LIMIT - SWEET_MARGIN);
        float range = PickMath.PICK_LIMIT - SWEET_MARGIN - half;
        // The centre is drawn at random from the player's random source within ±range, so the
        // spot's edges stay inside ±88. For example, a sweet spot of 20 gives half 10 and range
        // 78, so the spot spans at most -88 to 88; a spot of 176 or wider clamps half to 88 and
        // forces the centre to 0.
        float center = class_3532.method_32750(player.method_59922(), -range, range);

        // The lock position is copied so a mutable position passed in can't move the session
        // later.
        PickSession session = new PickSession(nextId++, player, lockPos.method_10062(), lock.material(), center);
        SESSIONS.put(player.method_5667(), session);
        // The client gets the id, lock, break time, pick count and creative flag it needs to run
        // its own screen.
        IntrusionNetwork.sendTo(player, new OpenLockpickPacket(session.id, session.lockPos, lock.material(),
                lock.material().difficulty().breakSeconds(), picks, player.method_31549().field_7477));

        player.method_37908().method_8396(player, lockPos, ModSounds.PICK_INSERT.get(), class_3419.field_15248, 0.3F, 1.0F);
        sendPose(player,
                DoorLocks.isChest(player.method_37908().method_8320(lockPos))
                        ? PickPosePacket.Kind.CHEST
                        : PickPosePacket.Kind.DOOR);
        return true;
    }

    /** Whether this player may pick this lock; tells them why not if they may not. */
    public static boolean canStart(class_3222 player, class_2338 lockPos, DoorLock lock) {
        // Any other player's session on the same block in the same level makes the lock busy; the
        // caller's own session is skipped.
        for (PickSession other : SESSIONS.values()) {
            if (other.player != player && other.level == player.method_37908() && other.lockPos.equals(lockPos)) {
                player.method_7353(class_2561.method_43471("message.intrusion.lock.busy"), true);
                return false;
            }
        }
        // Creative players may start with no picks.
        if (countPicks(player) <= 0 && !player.method_31549().field_7477) {
            player.method_7353(
                    class_2561.method_43469("message.intrusion.lock.no_picks", lock.material().displayName()), true);
            return false;
        }
        return true;
    }

    /**
     * Tells clients to crouch the player, or stand them up. Sent to the player too,
     * unless they have disconnected.
     */
    private static void sendPose(class_3222 player, PickPosePacket.Kind kind) {
        PickPosePacket packet = new PickPosePacket(player.method_5628(), kind);
        // A disconnected player only has the packet sent to those tracking them, since it can't
        // reach the player.
        if (player.method_14239()) {
            IntrusionNetwork.sendToTracking(player, packet);
        } else {
            IntrusionNetwork.sendToTrackingAndSelf(player, packet);
        }
    }

    /** Handles the player pressing or releasing tension on the pick. */
    public static void onTension(class_3222 player, PickTensionPacket packet) {
        PickSession session = SESSIONS.get(player.method_5667());
        // Packets for an older or different session id are dropped.
        if (session == null || session.id != packet.session()) {
            return;
        }
        if (!packet.pressed()) {
            // A release from an older attempt must not end the press that replaced it.
            if (packet.attempt() == session.attempt) {
                session.tension = false;
            }
            return;
        }
        // A NaN or infinite pick angle is ignored, and the rest is clamped to ±90 before any math
        // uses it.
        if (!Float.isFinite(packet.pick())) {
            return;
        }
        float pick = class_3532.method_15363(packet.pick(), -PickMath.PICK_LIMIT, PickMath.PICK_LIMIT);

        LockDifficulty difficulty = session.material.difficulty();
        // A press records its attempt number before the turn limit is worked out, so a later
        // release with the same number clears exactly this press.
        session.attempt = packet.attempt();
        session.tension = true;
        // The turn limit is recomputed from the pick angle's distance to the sweet spot and sent
        // back with the attempt number, so the client can match the reply to its press.
        session.maxTurn = PickMath.maxTurn(pick, session.sweetCenter, difficulty.sweetSpot(), difficulty.partialZone());
        IntrusionNetwork.sendTo(player, new PickFeedbackPacket(session.id, session.attempt, session.maxTurn));
    }

    /** Advances every session and closes the ones the conditions have ended. */
    public static void tick(MinecraftServer server) {
        // Due chest openings run before sessions advance, so a chest queued this tick waits at
        // least until its delay has passed.
        if (!CHEST_OPENINGS.isEmpty()) {
            openChests();
        }
        if (SESSIONS.isEmpty()) {
            return;
        }
        // Iterate a copy: ending a session removes it from the map.
        for (PickSession session : new ArrayList<>(SESSIONS.values())) {
            if (SESSIONS.get(session.player.method_5667()) != session) {
                // Already ended or replaced earlier in this tick.
                continue;
            }

            PickEvent problem = check(session);
            if (problem != null) {
                end(session, problem);
                continue;
            }

            float breakSeconds = session.material.difficulty().breakSeconds();
            // The state advances by one tick with the current tension and turn limit; the break
            // time comes from the material's difficulty.
            session.state.step(session.tension, session.maxTurn, breakSeconds, true, TICK_SECONDS);

            // Unlocking is checked before breaking, so a tick that both unlocks and breaks counts
            // as an unlock.
            if (session.state.unlocked()) {
                unlock(session);
            } else if (session.state.broken()) {
                breakPick(session);
            }
        }
    }

    /** What ended this session, or null while it may run. */
    private static PickEvent check(PickSession session) {
        class_3222 player = session.player;
        // Leaving, dying or changing level all end the session with LEFT; they are checked before
        // distance because the distance from another level means nothing.
        if (player.method_31481() || !player.method_5805() || player.method_37908() != session.level) {
            return PickEvent.LEFT;
        }
        if (player.method_5707(class_243.method_24953(session.lockPos)) > MAX_DISTANCE_SQR) {
            return PickEvent.TOO_FAR;
        }
        class_2680 state = session.level.method_8320(session.lockPos);
        if (!DoorLocks.isLocked(session.level, session.lockPos, state)) {
            // Unlocked or removed by something else.
            return PickEvent.LOCK_GONE;
        }
        return null;
    }

    /** Takes the lock off and, if configured, opens the door or queues the chest to open. */
    private static void unlock(PickSession session) {
        // Sessions are created only for server players, so their level is assumed to be a server
        // level here.
        class_3218 level = (class_3218) session.level;
        class_2680 state = level.method_8320(session.lockPos);
        // The lock is read before end so the block state and lock match what the player just
        // picked.
        DoorLock lock = DoorLocks.lockOn(level, session.lockPos, state);

        // The session ends either way; the rest only follows if a lock is still there.
        end(session, PickEvent.UNLOCKED);
        if (lock == null) {
            return;
        }
        // The lock stays on the block, only marked unlocked, rather than being removed.
        DoorLocks.put(level, session.lockPos, lock.withLocked(false));
        level.method_8396(session.player, session.lockPos, ModSounds.LOCK_UNLOCK.get(), class_3419.field_15245, 0.8F, 1.0F);

        // A door is opened only if its type passes its own check and the config allows it; other
        // blocks fall to the chest branch.
        if (state.method_26204() instanceof class_2323 door && door.method_51169().comp_1471()
                && IntrusionConfig.OPEN_PICKED_DOORS.get()) {
            door.method_10033(null, level, state, session.lockPos, true);
        } else if (DoorLocks.isChest(state) && IntrusionConfig.OPEN_PICKED_CHESTS.get()) {
            // The chest opens CHEST_OPEN_DELAY_TICKS after the current game time; for example, a
            // lock picked at game time 1000 opens at 1022.
            CHEST_OPENINGS.add(new ChestOpening(
                    session.player, level, session.lockPos, level.method_8510() + CHEST_OPEN_DELAY_TICKS));
        }
    }

    /**
     * Opens each picked chest's contents once its delay has passed. The player is
     * checked again first, and nothing opens while they are in another session.
     */
    private static void openChests() {
        // Every due entry is removed whether or not its chest opened, so each opening is tried
        // exactly once; entries not yet due stay queued.
        CHEST_OPENINGS.removeIf(opening -> {
            if (opening.level.method_8510() < opening.at) {
                return false;
            }
            class_3222 player = opening.player;
            class_2680 state = opening.level.method_8320(opening.pos);
            // The player must still be alive, in the same level and within 6 blocks of the chest's
            // centre, and the block must still be an unlocked chest.
            boolean stillThere = !player.method_31481() && player.method_5805()
                    && player.method_37908() == opening.level
                    && player.method_5707(class_243.method_24953(opening.pos)) <= MAX_DISTANCE_SQR
                    && state.method_26204() instanceof class_2281
                    && !DoorLocks.isLocked(opening.level, opening.pos, state);
            if (stillThere && !SESSIONS.containsKey(player.method_5667())) {
                class_3908 menu = state.method_26196(opening.level, opening.pos);
                if (menu != null) {
                    player.method_17355(menu);
                }
            }
            return true;
        });
    }

    /** A pick snaps. The session goes on with a new pick unless none are left. */
    private static void breakPick(PickSession session) {
        class_3222 player = session.player;
        boolean creative = player.method_31549().field_7477;
        if (!creative) {
            consumePick(player);
        }
        // The session keeps running with a fresh pick, and tension is cleared so the player has to
        // press again.
        session.state.newPick();
        session.tension = false;
        session.level.method_8396(player, session.lockPos, ModSounds.PICK_BREAK.get(), class_3419.field_15248, 0.6F, 1.0F);

        // Picks are counted after one is spent, so the client is told the new total.
        int picks = countPicks(player);
        IntrusionNetwork.sendTo(player, new PickEventPacket(session.id, PickEvent.BROKEN, picks));
        // The BROKEN event is always sent before OUT_OF_PICKS, so the client sees the break first;
        // creative players never run out.
        if (picks <= 0 && !creative) {
            end(session, PickEvent.OUT_OF_PICKS);
        }
    }

    /** The player letting go of the lock: of their own accord, or the server's. */
    public static void close(class_3222 player, PickEvent reason) {
        PickSession session = SESSIONS.get(player.method_5667());
        if (session != null) {
            end(session, reason);
        }
    }

    /** Closes {@code player}'s session, but only if it is {@code sessionId}'s. */
    public static void close(class_3222 player, int sessionId, PickEvent reason) {
        PickSession session = SESSIONS.get(player.method_5667());
        if (session != null && session.id == sessionId) {
            end(session, reason);
        }
    }

    /** Closes every session on this lock. */
    public static void closeAt(class_1937 level, class_2338 lockPos, PickEvent reason) {
        if (SESSIONS.isEmpty()) {
            return;
        }
        // Iterates a copy because end removes entries from the map.
        for (PickSession session : new ArrayList<>(SESSIONS.values())) {
            if (session.level == level && session.lockPos.equals(lockPos)) {
                end(session, reason);
            }
        }
    }

    /** Whether this player has a picking session open. */
    public static boolean isPicking(class_3222 player) {
        return SESSIONS.containsKey(player.method_5667());
    }

    /** Drops a player's session and deferred chest openings without telling anyone. */
    public static void forget(class_3222 player) {
        SESSIONS.remove(player.method_5667());
        CHEST_OPENINGS.removeIf(opening -> opening.player == player);
    }

    /** Drops all sessions and deferred chest openings. */
    public static void clear() {
        SESSIONS.clear();
        CHEST_OPENINGS.clear();
    }

    /**
     * Ends a session once: the two-argument remove only succeeds if the map still holds this exact
     * session, so later calls for the same session do nothing. Everyone tracking the player is
     * stood back up, and a connected player also gets the reason and their current pick count.
     */
    private static void end(PickSession session, PickEvent reason) {
        if (!SESSIONS.remove(session.player.method_5667(), session)) {
            return;
        }
        sendPose(session.player, PickPosePacket.Kind.NONE);
        if (!session.player.method_14239()) {
            IntrusionNetwork.sendTo(session.player,
                    new PickEventPacket(session.id, reason, countPicks(session.player)));
        }
    }

    /**
     * Counts lockpicks in the player's server-side inventory; the number reported to clients
     * always comes from here.
     */
    public static int countPicks(class_3222 player) {
        return player.method_31548().method_18861(ModItems.LOCKPICK.get());
    }

    /** Spends one pick from the server's inventory. */
    private static void consumePick(class_3222 player) {
        class_1661 inventory = player.method_31548();
        // Takes one pick from the first slot that holds lockpicks, in slot order, and marks the
        // inventory changed; if none is found nothing happens.
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_31574(ModItems.LOCKPICK.get())) {
                stack.method_7934(1);
                inventory.method_5431();
                return;
            }
        }
    }
}
