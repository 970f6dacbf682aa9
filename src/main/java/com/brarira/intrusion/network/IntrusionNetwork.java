/*
 * Routes all of the mod's packets through one channel. To send, bytes() finds the message's class
 * in the list for its direction, writes that position as a one-byte prefix and appends the
 * message's own body. The current factory then wraps those bytes into a vanilla packet, and the
 * send helpers deliver it to one player, a chunk's watchers, an entity's trackers, or a player and
 * their trackers. On receipt, onServer reads the prefix, decodes the matching serverbound record
 * and queues its handler on the server. The order of TO_SERVER must match the switch cases in
 * onServer.
 */
package com.brarira.intrusion.network;

import com.brarira.intrusion.Intrusion;
import com.brarira.intrusion.IntrusionConfig;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.function.Function;

import net.minecraft.class_1297;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_2658;
import net.minecraft.class_2817;
import net.minecraft.class_2818;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * The networking shim. Messages encode themselves into plain bytes, prefixed
 * with their index in the list for their direction; the factories set through
 * {@link #setClientbound} / {@link #setServerbound} turn those bytes into the
 * wire packet. Serverbound messages are decoded here in {@link #onServer}.
 */
public final class IntrusionNetwork {

    /** The one payload channel everything rides on. */
    public static final class_2960 CHANNEL = Intrusion.id("main");

    /** Wire version. */
    public static final String PROTOCOL = "5";

    /**
     * The two directions keep separate lists so each packet's index is its position in its own list, never the
     * whole set's. The server only decodes indices of serverbound packets.
     */
    public static final List<Class<? extends IntrusionMessage>> TO_CLIENT = List.of(
        ChunkLocksPacket.class,
        LockUpdatePacket.class,
        OpenLockpickPacket.class,
        PickFeedbackPacket.class,
        PickEventPacket.class,
        KickAnimationPacket.class,
        KickSmokePacket.class,
        ApproachLockPacket.class,
        PickPosePacket.class,
        ConfigSyncPacket.class
    );

    /**
     * Positions here are the index bytes onServer switches on: 0 tension, 1 close, 2 kick, 3
     * approach done. Reordering this list without changing the switch would decode the wrong
     * record.
     */
    public static final List<Class<? extends IntrusionMessage>> TO_SERVER = List.of(
        PickTensionPacket.class,
        PickClosePacket.class,
        KickPacket.class,
        ApproachDonePacket.class
    );

    // Defaults build the vanilla custom payload packets.
    private static Function<byte[], class_2596<?>> clientbound =
        d -> new class_2658(new IntrusionPayload(d));
    /**
     * Both factories are read on every send, so any later send uses whichever factory was set
     * last.
     */
    private static Function<byte[], class_2596<?>> serverbound =
        d -> new class_2817(new IntrusionPayload(d));

    private IntrusionNetwork() {}

    /** Swap in the packet constructors. */
    public static void setClientbound(Function<byte[], class_2596<?>> factory) {
        clientbound = factory;
    }

    public static void setServerbound(Function<byte[], class_2596<?>> factory) {
        serverbound = factory;
    }

    /**
     * Wraps a client message as a serverbound packet.
     */
    public static class_2596<?> toServer(IntrusionMessage message) {
        return serverbound.apply(bytes(TO_SERVER, message));
    }

    /** The server end of the channel: decode by index, then handle on the server thread. */
    public static void onServer(class_3222 player, byte[] data) {
        // The received array is wrapped without copying, so reading advances over the caller's
        // bytes.
        var buf = new class_2540(Unpooled.wrappedBuffer(data));
        // An empty payload has no index byte, so it is dropped.
        if (!buf.isReadable()) {
            return;
        }
        // decode reads the body here; the handler runs on the server thread so
        // world and config are not touched racing the tick
        Runnable task = switch (buf.readByte()) {
            case 0 -> {
                PickTensionPacket packet = PickTensionPacket.decode(buf);
                yield () -> packet.handle(player);
            }
            case 1 -> {
                PickClosePacket packet = PickClosePacket.decode(buf);
                yield () -> packet.handle(player);
            }
            case 2 -> {
                KickPacket packet = KickPacket.decode(buf);
                yield () -> packet.handle(player);
            }
            case 3 -> {
                ApproachDonePacket packet = ApproachDonePacket.decode(buf);
                yield () -> packet.handle(player);
            }
            // Indices beyond the serverbound list are ignored.
            default -> null;
        };
        if (task != null) {
            player.field_13995.execute(task);
        }
    }

    // Encode a message with its direction index prefix into raw bytes.
    static byte[] bytes(List<Class<? extends IntrusionMessage>> types, IntrusionMessage message) {
        // A message from the other direction's list gives -1 and throws, so a clientbound record
        // cannot be sent toward the server by mistake.
        int index = types.indexOf(message.getClass());
        if (index < 0) {
            throw new IllegalArgumentException(message.getClass() + " is not registered in that direction");
        }
        var buf = new class_2540(Unpooled.buffer());
        // The index is written as a single byte, matching onServer's readByte.
        buf.method_52997(index);
        message.encode(buf);
        // Copies exactly the readable bytes, the index plus the body, into an array of the right
        // size.
        var data = new byte[buf.readableBytes()];
        buf.method_52979(data);
        return data;
    }

    private static class_2596<?> toClient(IntrusionMessage message) {
        return clientbound.apply(bytes(TO_CLIENT, message));
    }

    /** Send to one player. */
    public static void sendTo(class_3222 player, IntrusionMessage message) {
        var packet = toClient(message);
        // A factory may return null, in which case nothing is sent.
        if (packet != null) {
            player.field_13987.method_14364(packet);
        }
    }

    /** Send to every player watching the chunk. */
    public static void sendToTracking(class_2818 chunk, IntrusionMessage message) {
        if (!(chunk.method_12200() instanceof class_3218 level)) {
            return;
        }
        // Looks up the players currently watching this chunk; the packet is built only when at
        // least one is found.
        var tracking = level.method_14178().field_17254.method_17210(chunk.method_12004(), false);
        if (tracking.isEmpty()) {
            return;
        }
        var packet = toClient(message);
        if (packet == null) {
            return;
        }
        for (var player : tracking) {
            player.field_13987.method_14364(packet);
        }
    }

    /** Send to every player tracking an entity. */
    public static void sendToTracking(class_1297 entity, IntrusionMessage message) {
        if (!(entity.method_37908() instanceof class_3218 level)) {
            return;
        }
        var packet = toClient(message);
        if (packet != null) {
            // The chunk source forwards the packet to every player tracking the entity, not to the
            // entity itself.
            level.method_14178().method_18754(entity, packet);
        }
    }

    public static void sendToTrackingAndSelf(class_3222 player, IntrusionMessage message) {
        var packet = toClient(message);
        if (packet != null) {
            // Unlike the entity overload above, this also delivers to the player themself.
            player.method_51469().method_14178().method_18751(player, packet);
        }
    }

    /** Push the server's config to one player. */
    public static void sendConfig(class_3222 player) {
        // the singleplayer host already runs this config
        if (player.field_13995.method_19466(player.method_7334())) {
            return;
        }
        sendTo(player, ConfigSyncPacket.of(IntrusionConfig.SPEC));
    }

    /** Push the server's config to everyone. */
    public static void sendConfig(MinecraftServer server) {
        // Goes through the per-player overload, so the singleplayer host is skipped here too.
        for (var player : server.method_3760().method_14571()) {
            sendConfig(player);
        }
    }
}
