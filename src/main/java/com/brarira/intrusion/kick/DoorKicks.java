/*
 * Runs kicks on the server in two steps: request checks the per-player cooldown, broadcasts the
 * swing animation and sound, and queues a PendingKick; tick lands each one once its impact tick
 * arrives. land ray-casts at kick height for a door, then either fails, bursts the door open, or
 * adds a hit to the lock's tally in DAMAGE until kicksToBreak is reached. tick also expires
 * tallies that have gone quiet and clears their cracks. All state sits in three static
 * collections; forget drops one player's entries and clear empties all three.
 */
package com.brarira.intrusion.kick;

import com.brarira.intrusion.IntrusionConfig;
import com.brarira.intrusion.lock.DoorLock;
import com.brarira.intrusion.lock.DoorLocks;
import com.brarira.intrusion.network.IntrusionNetwork;
import com.brarira.intrusion.network.KickAnimationPacket;
import com.brarira.intrusion.network.KickSmokePacket;
import com.brarira.intrusion.registry.ModSounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_239;
import net.minecraft.class_2392;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4208;
import net.minecraft.server.MinecraftServer;

/**
 * Server side of kicking: rate-limits kicks, lands them a few ticks after the swing, and bursts doors open, wearing
 * down the difficulty-rated locks on them first. Doors that can't be opened by hand don't give.
 */
public final class DoorKicks {

    private record PendingKick(class_3222 player, class_3218 level, int impactTick) {}

    /**
     * The hits a lock has taken, and the server tick of the last one. A lock forgets its damage once nobody has
     * kicked it for the memory window.
     */
    private record Damage(int hits, int lastTick) {}

    /** Ticks without a hit before a lock forgets it. */
    private static final int DAMAGE_MEMORY_TICKS = 200;
    /** Cloud puffs per hit. */
    private static final int SMOKE_PUFFS = 7;
    /** Cloud puffs when a door bursts open. */
    private static final int BURST_SMOKE_PUFFS = 11;
    /** Ticks of leeway a kick gets against the configured cooldown. */
    private static final int COOLDOWN_SLACK_TICKS = 3;
    /**
     * Server tick of each player's last accepted kick, by UUID.
     */
    private static final Map<UUID, Integer> LAST_KICK = new HashMap<>();
    /**
     * Kicks queued by request and removed by tick once they come due.
     */
    private static final List<PendingKick> PENDING = new ArrayList<>();
    /**
     * Hits per lock, keyed by dimension and the door's lower-half position.
     */
    private static final Map<class_4208, Damage> DAMAGE = new HashMap<>();

    private DoorKicks() {}

    public static void request(class_3222 player) {
        if (!Kicks.canKick(player)) {
            return;
        }
        int now = player.field_13995.method_3780();
        Integer last = LAST_KICK.get(player.method_5667());
        // Example: with a cooldown of 10 the threshold is 7, so a request 6 ticks after the last
        // is dropped and one 7 ticks after is accepted; a cooldown of 3 or less lets every request
        // through.
        if (last != null && now - last < IntrusionConfig.KICK_COOLDOWN_TICKS.get() - COOLDOWN_SLACK_TICKS) {
            return;
        }
        // The time is recorded at the swing, so the cooldown runs from the swing and not from the
        // impact.
        LAST_KICK.put(player.method_5667(), now);
        class_3218 level = player.method_51469();
        IntrusionNetwork.sendToTracking(player, new KickAnimationPacket(player.method_5628()));
        level.method_43128(player, player.method_23317(), player.method_23318(), player.method_23321(),
                ModSounds.KICK_SWING.get(), class_3419.field_15248, 0.5F, 0.8F + level.method_8409().method_43057() * 0.15F);
        // The hit lands IMPACT_TICKS (3) ticks after the swing.
        PENDING.add(new PendingKick(player, level, now + Kicks.IMPACT_TICKS));
    }

    public static void tick(MinecraftServer server) {
        int now = server.method_3780();
        Iterator<PendingKick> pending = PENDING.iterator();
        while (pending.hasNext()) {
            PendingKick kick = pending.next();
            // Kicks not yet due stay queued; the iterator lets due ones be removed during the
            // walk.
            if (now < kick.impactTick) {
                continue;
            }
            pending.remove();
            class_3222 player = kick.player;
            // A due kick is always removed, but it lands only if the player is still present, on
            // the same level and still able to kick.
            if (!player.method_31481() && player.method_51469() == kick.level && Kicks.canKick(player)) {
                land(player);
            }
        }
        Iterator<Map.Entry<class_4208, Damage>> damage = DAMAGE.entrySet().iterator();
        while (damage.hasNext()) {
            Map.Entry<class_4208, Damage> entry = damage.next();
            // Example: a last hit at tick 1000 is kept until tick 1200, when the tally is dropped
            // and the cracks are cleared so the door stops looking damaged.
            if (now - entry.getValue().lastTick < DAMAGE_MEMORY_TICKS) {
                continue;
            }
            damage.remove();
            class_3218 level = server.method_3847(entry.getKey().comp_2207());
            // Cracks are cleared only when the dimension lookup returns a level.
            if (level != null) {
                showCracks(level, entry.getKey().comp_2208(), -1);
            }
        }
    }

    private static void land(class_3222 player) {
        class_3218 level = player.method_51469();
        double reach = IntrusionConfig.KICK_REACH.get();
        class_243 eye = player.method_33571();
        // The look ray runs from the eye for reach plus the player's standing eye height.
        class_243 end = eye.method_1019(player.method_5828(1.0F).method_1021(reach + player.method_5751()));
        class_3965 hit = level.method_17742(new class_3959(eye, end, class_3959.class_3960.field_17559,
                class_3959.class_242.field_1348, player));

        // top is the feet height plus MAX_HEIGHT (1.2); a hit above it counts as a miss.
        double top = player.method_23318() + Kicks.MAX_HEIGHT;
        if (hit.method_17783() != class_239.class_240.field_1332 || hit.method_17784().field_1351 > top) {
            // Nothing low enough along the look: try a level ray at kick height instead
            class_243 from = new class_243(player.method_23317(), top, player.method_23321());
            // The direction uses only the yaw with a pitch of 0, so the fallback ray stays level
            // whatever the player's pitch.
            class_243 ahead = from.method_1019(class_243.method_1030(0.0F, player.method_36454()).method_1021(reach));
            hit = level.method_17742(new class_3959(from, ahead, class_3959.class_3960.field_17559,
                    class_3959.class_242.field_1348, player));
        }
        if (hit.method_17783() != class_239.class_240.field_1332) {
            return;
        }
        class_243 at = hit.method_17784();
        // Reach is measured horizontally from the player to the hit point
        if (Math.hypot(at.field_1352 - player.method_23317(), at.field_1350 - player.method_23321()) > reach) {
            return;
        }
        class_2680 hitState = level.method_8320(hit.method_17777());
        // Doors the player may not modify here take no kick at all: no sound, no smoke.
        if (DoorLocks.isDoor(hitState) && level.method_8505(player, hit.method_17777())) {
            // Everything below works on the lower half, where the lock and the damage tally live.
            class_2338 lower = DoorLocks.lowerHalf(hit.method_17777(), hitState);
            class_2680 state = level.method_8320(lower);
            if (!(state.method_26204() instanceof class_2323 door)) {
                return;
            }
            level.method_14199(new class_2388(class_2398.field_11217, hitState),
                    at.field_1352, at.field_1351, at.field_1350, 10, 0.12, 0.12, 0.12, 0.1);
            KickSmokePacket smoke = new KickSmokePacket(at, hit.method_17780(), hitState, SMOKE_PUFFS);
            if (!door.method_51169().comp_1471()) {
                // Doors that can't be opened by hand don't give to a kick
                playAt(level, lower, ModSounds.KICK_DOOR_METAL.get(), 0.8F);
                sendSmoke(level, lower, smoke);
                return;
            }
            if (state.method_11654(class_2323.field_10945)) {
                // An open door has nothing to break
                playAt(level, lower, ModSounds.KICK_DOOR.get(), 0.5F);
                sendSmoke(level, lower, smoke);
                return;
            }
            DoorLock lock = DoorLocks.lockOn(level, lower, state);
            // A lock that isn't locked is passed over, and the door is kicked as if unlocked.
            if (lock != null && lock.locked()) {
                int needed = lock.material().difficulty().kicksToBreak();
                // The thud that connects with the door still reads; the lock's metal rings out over it.
                playAt(level, lower, ModSounds.KICK_DOOR.get(), 0.8F);
                level.method_8396(null, lower, ModSounds.LOCK_RATTLE.get(), class_3419.field_15245,
                        0.7F, 0.85F + level.method_8409().method_43057() * 0.2F);
                if (needed <= 0) {
                    // A kickproof lock holds; the smoke still shows the hit landed.
                    player.method_7353(class_2561.method_43471("message.intrusion.kick.lock_holds"), true);
                    sendSmoke(level, lower, smoke);
                    return;
                }

                // An immutable copy gives the key its own position value, so it is not tied to the
                // lower passed in.
                class_4208 key = class_4208.method_19443(level.method_27983(), lower.method_10062());
                Damage before = DAMAGE.get(key);
                int hits = (before == null ? 0 : before.hits) + 1;
                // Example with needed 4: hit 1 shows stage 1*10/4-1 = 1, hit 2 stage 4, hit 3
                // stage 6, and hit 4 reaches needed and breaks the lock; with needed 20 the first
                // hit gives stage -1, so no crack shows yet.
                if (hits < needed) {
                    // lastTick is refreshed on every hit, so each kick restarts the memory window.
                    DAMAGE.put(key, new Damage(hits, level.method_8503().method_3780()));
                    // Vanilla's stages run 0-9; this stretches one hit at a time up to the final crack
                    showCracks(level, lower, hits * 10 / needed - 1);
                    sendSmoke(level, lower, smoke);
                    return;
                }

                // The tally and cracks are cleared before the lock is removed, so no stale damage
                // remains on the door.
                DAMAGE.remove(key);
                showCracks(level, lower, -1);
                DoorLocks.remove(level, lower);
                // The lock bursts apart in a shower of its own parts
                level.method_14199(new class_2392(class_2398.field_11218,
                                new class_1799(lock.material().item())),
                        at.field_1352, at.field_1351, at.field_1350, 14, 0.1, 0.1, 0.1, 0.12);
                level.method_8396(null, lower, class_3417.field_15075, class_3419.field_15245, 0.9F, 0.7F);
                sendSmoke(level, lower, burstSmoke(smoke));
                burstOpen(level, door, lower);
                return;
            }
            // An unlocked door bursts open on the first hit
            sendSmoke(level, lower, burstSmoke(smoke));
            burstOpen(level, door, lower);
        }
    }

    /**
     * Reads the door state at lower again rather than reusing the state read in land.
     */
    private static void burstOpen(class_3218 level, class_2323 door, class_2338 lower) {
        playAt(level, lower, ModSounds.KICK_BREAK_IN.get(), 0.7F);
        door.method_10033(null, level, level.method_8320(lower), lower, true);
    }

    /**
     * Same hit point, face and state as the hit's smoke, with more puffs.
     */
    private static KickSmokePacket burstSmoke(KickSmokePacket smoke) {
        return new KickSmokePacket(smoke.at(), smoke.face(), smoke.state(), BURST_SMOKE_PUFFS);
    }

    /**
     * Goes to the players tracking the chunk at pos.
     */
    private static void sendSmoke(class_3218 level, class_2338 pos, KickSmokePacket smoke) {
        IntrusionNetwork.sendToTracking(level.method_8500(pos), smoke);
    }

    /** Plays a block sound at the door with a slightly varied pitch. */
    private static void playAt(class_3218 level, class_2338 pos, class_3414 sound, float volume) {
        level.method_8396(null, pos, sound, class_3419.field_15245, volume,
                0.9F + level.method_8409().method_43057() * 0.15F);
    }

    /** The two break rings a door owns: one per half. A stage of -1 clears them. */
    private static void showCracks(class_3218 level, class_2338 lower, int stage) {
        // Half 0 marks lower and half 1 the block directly above it.
        level.method_8517(crackId(lower, 0), lower, stage);
        level.method_8517(crackId(lower, 1), lower.method_10084(), stage);
    }

    /**
     * A negative breaker id derived from the door's position, so kicking the same door again always updates its own
     * rings.
     */
    private static int crackId(class_2338 lower, int half) {
        // The top bit makes the id negative, the position hash is shifted left with its top bit
        // masked off, and bit 0 holds the half; example: a hash of 5 gives 10, so the ids are
        // 0x8000000A for the lower half and 0x8000000B for the upper.
        return 0x80000000 | (Long.hashCode(lower.method_10063()) << 1 & 0x7FFFFFFE) | half;
    }

    /**
     * DAMAGE is kept by door, not by player, so it is left alone here.
     */
    public static void forget(class_3222 player) {
        LAST_KICK.remove(player.method_5667());
        PENDING.removeIf(kick -> kick.player == player);
    }

    /**
     * Empties every queue and tally without clearing any cracks already shown.
     */
    public static void clear() {
        LAST_KICK.clear();
        PENDING.clear();
        DAMAGE.clear();
    }
}
