/*
 * Decodes inbound mod payloads, applies them through execute, and sends outbound messages through
 * IntrusionNetwork. onClient reads a one-byte tag and decodes the matching packet at once on the
 * calling thread. It then queues a handler with execute rather than running it inline. Handlers
 * write into ClientLocks, the open LockpickScreen or the animation classes. Screen-directed
 * packets are ignored unless their session equals the open screen's. onDisconnect clears
 * server-synced config and then every client cache.
 */
package com.brarira.intrusion.client;

import com.brarira.intrusion.IntrusionConfig;
import com.brarira.intrusion.network.ApproachLockPacket;
import com.brarira.intrusion.network.ChunkLocksPacket;
import com.brarira.intrusion.network.ConfigSyncPacket;
import com.brarira.intrusion.network.IntrusionMessage;
import com.brarira.intrusion.network.IntrusionNetwork;
import com.brarira.intrusion.network.KickAnimationPacket;
import com.brarira.intrusion.network.KickSmokePacket;
import com.brarira.intrusion.network.LockUpdatePacket;
import com.brarira.intrusion.network.OpenLockpickPacket;
import com.brarira.intrusion.network.PickEventPacket;
import com.brarira.intrusion.network.PickFeedbackPacket;
import com.brarira.intrusion.network.PickPosePacket;

import io.netty.buffer.Unpooled;

import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_310;
import net.minecraft.class_634;

/** What each packet does on the client. */
public final class ClientPacketHandlers {

    private ClientPacketHandlers() {}

    /** Sends {@code message} on whichever registered channel it belongs to. */
    public static void sendToServer(IntrusionMessage message) {
        class_634 connection = class_310.method_1551().method_1562();

        // With no connection the message is dropped without error.
        if (connection == null) {
            return;
        }

        class_2596<?> packet = IntrusionNetwork.toServer(message);

        // A null from toServer sends nothing.
        if (packet != null) {
            connection.method_52787(packet);
        }
    }

    /** Entry point for every inbound play payload; the first byte picks the packet. */
    public static void onClient(byte[] data) {
        class_2540 buf = new class_2540(Unpooled.wrappedBuffer(data));

        // An empty payload has no tag byte, so it is ignored instead of failing in readByte.
        if (!buf.isReadable()) {
            return;
        }

        // Decoding finishes here and each lambda captures only the decoded packet, so buf is never
        // read after this method returns. For example, tag 3 decodes a PickFeedbackPacket and
        // queues handlePickFeedback with it. Unknown tags give null and are dropped.
        Runnable handler = switch (buf.readByte()) {
            case 0 -> { var p = ChunkLocksPacket.decode(buf); yield () -> handleChunkLocks(p); }
            case 1 -> { var p = LockUpdatePacket.decode(buf); yield () -> handleLockUpdate(p); }
            case 2 -> { var p = OpenLockpickPacket.decode(buf); yield () -> handleOpenLockpick(p); }
            case 3 -> { var p = PickFeedbackPacket.decode(buf); yield () -> handlePickFeedback(p); }
            case 4 -> { var p = PickEventPacket.decode(buf); yield () -> handlePickEvent(p); }
            case 5 -> { var p = KickAnimationPacket.decode(buf); yield () -> handleKickAnimation(p); }
            case 6 -> { var p = KickSmokePacket.decode(buf); yield () -> handleKickSmoke(p); }
            case 7 -> { var p = ApproachLockPacket.decode(buf); yield () -> handleApproachLock(p); }
            case 8 -> { var p = PickPosePacket.decode(buf); yield () -> handlePickPose(p); }
            // A null decode queues nothing and leaves the current server values in place.
            case 9 -> { var p = ConfigSyncPacket.decode(buf, IntrusionConfig.SPEC); yield p == null ? null : () -> IntrusionConfig.SPEC.applyServer(p.values()); }
            default -> null;
        };

        if (handler != null) {
            // Every handler runs through execute, not on the thread that received the bytes.
            class_310.method_1551().execute(handler);
        }
    }

    /** Drops server-sourced state so a reconnect starts clean. */
    public static void onDisconnect() {
        // Server config goes first, then the lock cache and animation state through onLogout.
        IntrusionConfig.SPEC.clearServer();
        ClientEvents.onLogout();
    }

    public static void handleChunkLocks(ChunkLocksPacket packet) {
        ClientLocks.setChunk(packet.chunk(), packet.locks());
    }

    public static void handleLockUpdate(LockUpdatePacket packet) {
        ClientLocks.set(packet.pos(), packet.lock());
    }

    public static void handleOpenLockpick(OpenLockpickPacket packet) {
        class_310 mc = class_310.method_1551();

        // With no client player no screen is opened and the request is discarded.
        if (mc.field_1724 == null) {
            return;
        }

        mc.method_1507(new LockpickScreen(packet));
    }

    /** Routes the server's verdict onto the matching open screen. */
    public static void handlePickFeedback(PickFeedbackPacket packet) {
        // Feedback is discarded if no LockpickScreen is open or its session differs from the
        // packet's.
        if (class_310.method_1551().field_1755 instanceof LockpickScreen screen
                && screen.session() == packet.session()) {
            screen.onFeedback(packet.attempt(), packet.maxTurn());
        }
    }

    /** Starts a kick animation on the local copy of {@code entityId}, if it is a loaded player. */
    public static void handleKickAnimation(KickAnimationPacket packet) {
        class_310 mc = class_310.method_1551();

        // The id is resolved in the local level. Ids that are unknown or are not players are
        // ignored.
        if (mc.field_1687 != null
                && mc.field_1687.method_8469(packet.entityId()) instanceof class_1657 player) {
            KickAnimation.start(player);
        }
    }

    /** Spawns a smoke ring at the contact point. */
    public static void handleKickSmoke(KickSmokePacket packet) {
        class_310 mc = class_310.method_1551();

        if (mc.field_1687 != null) {
            KickSmokeParticle.ring(mc.field_1687, packet.at(), packet.face(), packet.state(), packet.puffs());
        }
    }

    public static void handleApproachLock(ApproachLockPacket packet) {
        LockApproach.start(packet);
    }

    public static void handlePickPose(PickPosePacket packet) {
        PickHands.pose(packet.entityId(), packet.kind());
    }

    /** Routes a pick event onto the matching open screen. */
    public static void handlePickEvent(PickEventPacket packet) {
        // Same session guard as handlePickFeedback.
        if (class_310.method_1551().field_1755 instanceof LockpickScreen screen
                && screen.session() == packet.session()) {
            screen.onEvent(packet.event(), packet.picks());
        }
    }
}
