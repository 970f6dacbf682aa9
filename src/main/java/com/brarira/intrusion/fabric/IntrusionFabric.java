/*
 * Connects the shared Intrusion code to Fabric when the mod starts. Platform first receives a
 * mod-loaded check and the SelfTestPlayer constructor. Sounds, the particle, the recipe entry and
 * the items then go into their registries. Fabric's networking, block use and break, chunk, tick,
 * connection and server lifecycle events are routed to LockEvents, LockGeneration,
 * IntrusionNetwork, SelfTest and IntrusionConfig. Every Registered entry is bound inside register,
 * so its get() only works after this method has run past that point.
 */
package com.brarira.intrusion.fabric;

import com.brarira.intrusion.Intrusion;
import com.brarira.intrusion.IntrusionConfig;
import com.brarira.intrusion.Platform;
import com.brarira.intrusion.SelfTest;
import com.brarira.intrusion.event.LockEvents;
import com.brarira.intrusion.gen.LockGeneration;
import com.brarira.intrusion.network.IntrusionNetwork;
import com.brarira.intrusion.network.IntrusionPayload;
import com.brarira.intrusion.registry.ModItems;
import com.brarira.intrusion.registry.ModParticles;
import com.brarira.intrusion.registry.ModRecipes;
import com.brarira.intrusion.registry.ModSounds;
import com.brarira.intrusion.registry.Registered;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_5218;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public final class IntrusionFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        // Platform is set up before anything else, so code reached from later steps can already
        // ask which mods are loaded and create self-test players.
        Platform.init(id -> FabricLoader.getInstance().isModLoaded(id), SelfTestPlayer::new);

        // Each entry goes through register, which binds the Registered object so that its get()
        // returns the instance stored in the registry.
        for (Registered<class_3414> sound : ModSounds.ALL) {
            register(class_7923.field_41172, sound);
        }
        register(class_7923.field_41180, ModParticles.KICK_SMOKE);
        register(class_7923.field_41189, ModRecipes.KEY_COPY);
        for (Registered<class_1792> item : ModItems.ALL) {
            register(class_7923.field_41178, item);
        }
        // The listener runs later, when the creative tab is filled. By then register has bound
        // every item, so item.get() returns the registered instance.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
            for (Registered<class_1792> item : ModItems.ALL) {
                entries.method_45421(item.get());
            }
        });

        // The same payload type and codec are registered for both directions. Incoming server-side
        // payloads pass the sending player and the raw data to IntrusionNetwork.onServer.
        PayloadTypeRegistry.playS2C().register(IntrusionPayload.TYPE, IntrusionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(IntrusionPayload.TYPE, IntrusionPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(IntrusionPayload.TYPE, (payload, context) ->
                IntrusionNetwork.onServer(context.player(), payload.data()));

        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            // LockEvents.useBlock may return null when it has nothing to decide. That case is
            // turned into a pass result so Fabric's callback always gets a non-null
            // result.
            class_1269 result = LockEvents.useBlock(player, level, hand, hit);
            return result == null ? class_1269.field_5811 : result;
        });
        // Returning true lets the break go ahead. Only server levels reach
        // LockEvents.beforeBreak, and any other level always allows the break.
        PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, blockEntity) ->
                !(level instanceof class_3218 serverLevel) || LockEvents.beforeBreak(serverLevel, player, pos, state));

        ServerChunkEvents.CHUNK_LOAD.register(LockGeneration::onChunkLoad);
        // At the end of every server tick, LockEvents runs before SelfTest.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            LockEvents.onServerTick(server);
            SelfTest.onServerTick(server);
        });
        // Both connection handlers pass the handler's player through as it stands: joining sends it
        // the config, and disconnecting hands it to LockEvents.onLogout.
        ServerPlayConnectionEvents.JOIN.register(
                (handler, sender, server) -> IntrusionNetwork.sendConfig(handler.field_14140));
        ServerPlayConnectionEvents.DISCONNECT.register(
                (handler, server) -> LockEvents.onLogout(handler.field_14140));

        // The server config is loaded per world from serverconfig/intrusion-server.toml under the
        // world's root save folder. This happens on SERVER_STARTING, before the
        // SERVER_STARTED self test runs.
        ServerLifecycleEvents.SERVER_STARTING.register(server ->
                IntrusionConfig.SPEC.load(server.method_27050(class_5218.field_24188)
                        .resolve("serverconfig").resolve("intrusion-server.toml")));
        ServerLifecycleEvents.SERVER_STARTED.register(SelfTest::onServerStarted);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> LockEvents.onServerStopped());
    }

    /**
     * entry.create() is called exactly once. The supplier passed to bind returns that same stored
     * instance, so later get() calls never create a second value.
     */
    private static <T> void register(class_2378<? super T> registry, Registered<T> entry) {
        T value = class_2378.method_10230(registry, Intrusion.id(entry.name()), entry.create());
        entry.bind(() -> value);
    }
}
