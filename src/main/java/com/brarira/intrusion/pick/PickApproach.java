/*
 * Decides where a player should stand and face to pick a door or chest lock, and either starts
 * picking in place or sends that spot to the client. A walk is remembered per player in PENDING
 * with an expiry in level ticks. When the client reports arrival, arrived consumes that entry,
 * rechecks the lock and the player's position, and only then starts. Every refusal to start plays
 * a rattle, except distance refusals, which send a get-closer message. tick, forget and clear keep
 * PENDING from holding stale or departed players.
 */
package com.brarira.intrusion.pick;

import com.brarira.intrusion.IntrusionConfig;
import com.brarira.intrusion.lock.DoorLock;
import com.brarira.intrusion.lock.DoorLockGeometry;
import com.brarira.intrusion.lock.DoorLocks;
import com.brarira.intrusion.network.ApproachLockPacket;
import com.brarira.intrusion.network.IntrusionNetwork;
import com.brarira.intrusion.registry.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_4050;

import org.jetbrains.annotations.Nullable;

/**
 * Walking the player up to a lock before picking it.
 * The client does the walking and reports arrival; the server then rechecks and
 * starts.
 */
public final class PickApproach {

    private PickApproach() {}

    /** Close enough to the stand point to pick from. */
    private static final double THERE = 0.2;
    /** How squarely the player must be facing to start in place. */
    private static final float FACING_DEGREES = 10.0F;
    // Where the picker stands relative to a door lock: at least this far out along
    // the face normal from the handle, and at least the clearance beyond the
    // block's face.
    private static final double DOOR_STAND = 0.75;
    /**
     * Added to the handle's distance to the block face, so a handle deep in its block still leaves
     * room past the door.
     */
    private static final double DOORWAY_CLEARANCE = 0.4;
    // Chest locks: the front of the block, crouching.
    private static final double CHEST_STAND = 0.6;
    /**
     * Height of the chest's look point above the block's base.
     */
    private static final double CHEST_LOCK_HEIGHT = 0.55;

    // Largest height difference allowed between the player and the stand point.
    private static final double MAX_RISE = 0.6;

    /** Where to stand and where to face, for the client. */
    public record Spot(class_243 stand, class_243 look, boolean crouch) {}

    /** How long a sent spot waits for its arrival, in ticks. */
    private static final int PENDING_TICKS = 3 * 20;
    /**
     * Horizontal tolerance on arrival; it is wider than THERE, which governs starting in place
     * without walking.
     */
    private static final double ARRIVED_SLACK = 0.75;

    /**
     * The level is kept so an arrival reported from a different level is rejected; expires is
     * compared against that level's time.
     */
    private record Pending(class_1937 level, class_2338 lockPos, Spot spot, long expires) {}

    /**
     * At most one pending walk per player UUID; a new walk to another lock, or one after expiry,
     * overwrites the old entry.
     */
    private static final Map<UUID, Pending> PENDING = new HashMap<>();

    /** Walk the player to the lock, or start (or rattle) where they stand. */
    public static void begin(class_3222 player, class_2338 lockPos, DoorLock lock) {
        // With WALK_TO_LOCK off, spot stays null and the player always starts or rattles where
        // they stand.
        class_3218 level = player.method_51469();
        Spot spot = IntrusionConfig.WALK_TO_LOCK.get()
                ? spot(level, lockPos, level.method_8320(lockPos), player.method_19538()) : null;
        // No known spot, or the pose's box does not fit at the stand point: skip walking rather
        // than send an unreachable spot.
        if (spot == null || !fits(player, spot)) {
            startOrRattle(player, lockPos, lock);
            return;
        }
        // Horizontal distance only; height is checked separately against MAX_RISE.
        double away = horizontal(player.method_19538(), spot.stand);

        // Close enough and already facing the lock: start right here.
        if (!spot.crouch && away <= THERE && Math.abs(player.method_23318() - spot.stand.field_1351) <= MAX_RISE
                && facing(player, spot)) {
            startOrRattle(player, lockPos, lock);
            return;
        }
        // Too far away or on the wrong level: ask the player to get closer.
        if (away > IntrusionConfig.WALK_DISTANCE.get() + THERE
                || Math.abs(player.method_23318() - spot.stand.field_1351) > MAX_RISE) {
            player.method_7353(
                    class_2561.method_43471("message.intrusion.pick.get_closer"), true);
            return;
        }
        // Checked before any packet is sent, so the player is not walked up to a lock that would
        // only rattle on arrival.
        if (!PickSessions.canStart(player, lockPos, lock)) {
            // Cannot start: the usual rattle.
            rattle(level, lockPos);
            return;
        }
        Pending pending = PENDING.get(player.method_5667());
        long now = level.method_8510();
        // Same level, same lock and not yet expired: the client is presumably still walking, so
        // the packet is not resent.
        if (pending != null && pending.level == level && pending.lockPos.equals(lockPos) && now < pending.expires) {
            return; // already sent, still waiting for arrival
        }
        PENDING.put(player.method_5667(), new Pending(level, lockPos.method_10062(), spot, now + PENDING_TICKS));
        IntrusionNetwork.sendTo(player,
                new ApproachLockPacket(lockPos, spot.stand, spot.look, spot.crouch));
    }

    /** The client reached the spot: re-derive everything and start. */
    public static void arrived(class_3222 player, class_2338 lockPos) {
        // Removed up front so one pending walk can be consumed at most once, whatever the outcome
        // below.
        Pending pending = PENDING.remove(player.method_5667());
        class_1937 level = player.method_37908();
        if (pending == null || pending.level != level || !pending.lockPos.equals(lockPos)
                || level.method_8510() >= pending.expires) {
            return; // an unsolicited arrival: no free starts
        }
        // Recheck: the lock must still be there and locked.
        class_2680 state = level.method_8320(lockPos);
        // The lock is looked up afresh because the block may have changed or been unlocked during
        // the walk.
        DoorLock lock = DoorLocks.lockOn(level, lockPos, state);
        if (lock == null || !lock.locked()) {
            return;
        }
        // Position is judged against the stored spot, not a recomputed one, within ARRIVED_SLACK
        // horizontally and MAX_RISE vertically.
        if (horizontal(player.method_19538(), pending.spot.stand) > ARRIVED_SLACK
                || Math.abs(player.method_23318() - pending.spot.stand.field_1351) > MAX_RISE) {
            player.method_7353(
                    class_2561.method_43471("message.intrusion.pick.get_closer"), true);
            return;
        }
        startOrRattle(player, lockPos, lock);
    }

    /**
     * Start the session, or rattle if it cannot start.
     */
    public static void startOrRattle(class_3222 player, class_2338 lockPos, DoorLock lock) {
        // Whether a session can start is left to PickSessions.start; a false result becomes the
        // rattle.
        if (!PickSessions.start(player, lockPos, lock)) {
            rattle(player.method_37908(), lockPos);
        }
    }

    /** The lock rattle played when picking cannot start. */
    private static void rattle(class_1937 level, class_2338 lockPos) {
        // Volume 0.8, with the pitch at 0.9 plus a random share of 0.2, so repeated rattles vary
        // slightly.
        level.method_8396(null, lockPos, ModSounds.LOCK_RATTLE.get(), class_3419.field_15245,
                0.8F, 0.9F + level.method_8409().method_43057() * 0.2F);
    }

    /**
     * Where to stand to pick a lock: in front of the door, facing the handle, or
     * in front of a chest, crouching and facing its lock. Null for anything else.
     */
    public static @Nullable Spot spot(class_1937 level, class_2338 lockPos, class_2680 state, class_243 from) {
        if (DoorLocks.isDoor(state)) {
            // The handle sits one block above lockPos, offset by the placement's x and z within
            // the block.
            DoorLockGeometry.Placement placement = DoorLockGeometry.of(state);
            // The handle, in world coordinates.
            class_243 handle = new class_243(lockPos.method_10263() + placement.x(), lockPos.method_10264() + 1.0,
                    lockPos.method_10260() + placement.z());
            // The axis of the face normal.
            class_2350.class_2351 normal = placement.faceAlongX() ? class_2350.class_2351.field_11048
                    : class_2350.class_2351.field_11051;
            // Stand facing the handle, whichever side the player is already on.
            double side = normal == class_2350.class_2351.field_11048 ? from.field_1352 - handle.field_1352
                    : from.field_1350 - handle.field_1350;
            // A player exactly level with the handle along the normal counts as the positive side.
            int sign = side >= 0 ? 1 : -1;
            // The handle's position along the normal within its own block.
            double inBlock = normal == class_2350.class_2351.field_11048 ? handle.field_1352 - lockPos.method_10263()
                    : handle.field_1350 - lockPos.method_10260();
            // Distance from the handle to the block face on the player's side; e.g. inBlock 0.9
            // gives 0.1 on the positive side and 0.9 on the negative side.
            double toFace = sign > 0 ? 1.0 - inBlock : inBlock;
            // Continuing that example: positive side gives max(0.75, 0.5) = 0.75; negative side
            // gives -max(0.75, 1.3) = -1.3.
            double out = sign * Math.max(DOOR_STAND, toFace + DOORWAY_CLEARANCE);
            class_243 n = normal == class_2350.class_2351.field_11048 ? new class_243(1, 0, 0)
                    : new class_243(0, 0, 1);
            class_243 stand = handle.method_1019(n.method_1021(out));
            // The stand point is dropped to the block's base height; the look point sits 0.1 past
            // the handle toward the player's side.
            return new Spot(new class_243(stand.field_1352, lockPos.method_10264(), stand.field_1350),
                    handle.method_1019(n.method_1021(0.1 * sign)), false);
        }
        if (DoorLocks.isChest(state)) {
            double x = lockPos.method_10263() + 0.5;
            double z = lockPos.method_10260() + 0.5;
            // For a double chest, the centre is averaged between both halves, so the player stands
            // in front of the middle.
            class_2338 other = DoorLocks.otherChestHalf(level, lockPos, state);
            if (other != null) {
                x = (x + other.method_10263() + 0.5) / 2.0;
                z = (z + other.method_10260() + 0.5) / 2.0;
            }
            class_2350 facing = state.method_11654(class_2281.field_10768);
            // The front is half a block from the centre along the chest's facing, at
            // CHEST_LOCK_HEIGHT above the base.
            class_243 front = new class_243(x + facing.method_10148() * 0.5, lockPos.method_10264() + CHEST_LOCK_HEIGHT,
                    z + facing.method_10165() * 0.5);
            // E.g. a single chest at x = 10 facing +x: centre 10.5, front 11.0, stand 11.6.
            class_243 stand = new class_243(front.field_1352 + facing.method_10148() * CHEST_STAND, lockPos.method_10264(),
                    front.field_1350 + facing.method_10165() * CHEST_STAND);
            return new Spot(stand, front, true);
        }
        return null;
    }

    private static boolean fits(class_3222 player, Spot spot) {
        // Uses the crouching or standing pose's box, placed at the stand point, to ask the level
        // whether the player fits there.
        class_4050 pose = spot.crouch ? class_4050.field_18081 : class_4050.field_18076;
        return player.method_37908().method_8587(player, player.method_18377(pose).method_30757(spot.stand));
    }

    /**
     * Looking squarely at the spot's look point, within {@link #FACING_DEGREES}
     * of the yaw and pitch that point takes from the eye.
     */
    private static boolean facing(class_3222 player, Spot spot) {
        // The wanted angles are taken from the eye height of the spot's pose, standing or
        // crouching.
        float[] want = angles(spot,
                player.method_18381(spot.crouch ? class_4050.field_18081 : class_4050.field_18076));
        // The yaw difference is wrapped so facing across the ±180 seam still counts; pitch is
        // compared directly.
        return Math.abs(class_3532.method_15393(want[0] - player.method_36454())) <= FACING_DEGREES
                && Math.abs(want[1] - player.method_36455()) <= FACING_DEGREES;
    }

    /** The yaw and pitch facing the spot takes from an assumed eye height. */
    public static float[] angles(Spot spot, float eyeHeight) {
        return angles(spot.stand, spot.look, eyeHeight);
    }

    /** The yaw and pitch facing look from stand, the eye at assumed height. */
    public static float[] angles(class_243 stand, class_243 look, float eyeHeight) {
        double dx = look.field_1352 - stand.field_1352;
        double dy = look.field_1351 - (stand.field_1351 + eyeHeight);
        double dz = look.field_1350 - stand.field_1350;
        // Minus 90 turns the atan2 angle into the game's yaw; e.g. look straight toward +z (dx 0,
        // dz 1) gives 90 - 90 = 0.
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90F;
        // Negated so looking down is positive; e.g. dy -0.5 over a horizontal 0.5 gives atan2 of
        // -45, so pitch 45.
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        return new float[] { class_3532.method_15393(yaw), pitch };
    }

    private static double horizontal(class_243 a, class_243 b) {
        // Ignores height, which callers check separately against MAX_RISE.
        return Math.hypot(a.field_1352 - b.field_1352, a.field_1350 - b.field_1350);
    }

    public static void tick() {
        // Each entry expires by its own level's time, so entries from different levels are judged
        // independently.
        PENDING.values().removeIf(p -> p.level.method_8510() >= p.expires);
    }

    public static void forget(class_3222 player) {
        // Drops only this player's pending walk; any later arrival for it then starts nothing.
        PENDING.remove(player.method_5667());
    }

    public static void clear() {
        PENDING.clear();
    }
}
