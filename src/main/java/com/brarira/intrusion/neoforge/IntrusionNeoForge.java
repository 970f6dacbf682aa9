/*
 * Hooks the lock mod into NeoForge from the mod constructor: it sets up the shared Platform,
 * builds the server and client configs, registers items, sounds, the particle and the recipe
 * serializer through deferred registers bound to the mod bus, and then attaches game-bus listeners
 * that pass interaction, block-break, chunk-load, tick, login and server lifecycle events to
 * LockEvents, LockGeneration, SelfTest and IntrusionNetwork. A single bidirectional payload
 * carries all network traffic: server-side receipts go to IntrusionNetwork, and client-side
 * receipts go to the swappable clientReceiver. Client-only wiring is delegated last, and only on
 * the client dist.
 */
package com.brarira.intrusion.neoforge;

import com.brarira.intrusion.IntrusionClientConfig;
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

import java.util.function.Consumer;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.HandlerThread;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

@Mod("intrusion")
public final class IntrusionNeoForge {
    /**
     * Sink for payloads that arrive without a server player; it stays a no-op until
     * IntrusionNeoForgeClient.init replaces it, so on a dedicated server such data is discarded.
     */
    static Consumer<byte[]> clientReceiver = data -> {};

    public IntrusionNeoForge(IEventBus modBus, ModContainer container, Dist dist) {
        Platform.init(id -> ModList.get().isLoaded(id), SelfTestPlayer::new);

        // When the server config reloads, the new values are pushed to clients; getCurrentServer
        // is null when no server is running, in which case nothing is sent, and execute moves the
        // send onto the server thread.
        NativeConfig.register(container, modBus, ModConfig.Type.SERVER, IntrusionConfig.SPEC, () -> {
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            if (server != null) server.execute(() -> IntrusionNetwork.sendConfig(server));
        });
        // The client config is registered only on the client dist, so a dedicated server never
        // creates or loads a client config.
        if (dist == Dist.CLIENT) {
            NativeConfig.register(container, modBus, ModConfig.Type.CLIENT, IntrusionClientConfig.SPEC, () -> {});
        }

        DeferredRegister<Item> items = DeferredRegister.create(Registries.ITEM, "intrusion");
        // Each Registered entry is bound to its deferred holder here; create is only a supplier
        // and runs later, when the registry event fires on the mod bus that the next line attaches
        // to.
        for (Registered<Item> item : ModItems.ALL) item.bind(items.register(item.name(), item::create));
        items.register(modBus);

        DeferredRegister<SoundEvent> sounds = DeferredRegister.create(Registries.SOUND_EVENT, "intrusion");
        for (Registered<SoundEvent> sound : ModSounds.ALL) sound.bind(sounds.register(sound.name(), sound::create));
        sounds.register(modBus);

        DeferredRegister<ParticleType<?>> particles =
                DeferredRegister.create(Registries.PARTICLE_TYPE, "intrusion");
        ModParticles.KICK_SMOKE.bind(
                particles.register(ModParticles.KICK_SMOKE.name(), ModParticles.KICK_SMOKE::create));
        particles.register(modBus);

        DeferredRegister<RecipeSerializer<?>> recipes =
                DeferredRegister.create(Registries.RECIPE_SERIALIZER, "intrusion");
        ModRecipes.KEY_COPY.bind(recipes.register(ModRecipes.KEY_COPY.name(), ModRecipes.KEY_COPY::create));
        recipes.register(modBus);

        // Runs after registration, so item.get() resolves; every item in ModItems.ALL goes into
        // the tools and utilities tab and into no other tab.
        modBus.addListener((BuildCreativeModeTabContentsEvent event) -> {
            if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
                for (Registered<Item> item : ModItems.ALL) event.accept(item.get());
            }
        });

        // Both directions share one payload type and codec, and the handler runs on the network
        // thread rather than the game thread. IntrusionNetwork.onServer and the client receiver
        // are therefore invoked off the main thread.
        modBus.addListener((RegisterPayloadHandlersEvent event) ->
                event.registrar("5").executesOn(HandlerThread.NETWORK)
                        .playBidirectional(IntrusionPayload.TYPE, IntrusionPayload.CODEC,
                                (payload, ctx) -> {
                                    // A ServerPlayer in the context means the payload came from a
                                    // client to this server; anything else is treated as
                                    // server-to-client data.
                                    if (ctx.player() instanceof ServerPlayer sp) {
                                        IntrusionNetwork.onServer(sp, payload.data());
                                    } else {
                                        clientReceiver.accept(payload.data());
                                    }
                                }));

        IEventBus bus = NeoForge.EVENT_BUS;
        bus.addListener((PlayerInteractEvent.RightClickBlock event) -> {
            InteractionResult r = LockEvents.useBlock(event.getEntity(), event.getLevel(),
                    event.getHand(), event.getHitVec());
            // A null result means LockEvents does not handle this click, so the event continues
            // untouched; any other result cancels normal interaction and reports that result
            // instead.
            if (r == null) return;
            event.setCanceled(true);
            event.setCancellationResult(r);
        });
        bus.addListener((BlockEvent.BreakEvent event) -> {
            // Only server levels are checked; a false from beforeBreak cancels the break, and
            // breaks in client-side levels are never cancelled here.
            if (event.getLevel() instanceof ServerLevel level
                    && !LockEvents.beforeBreak(level, event.getPlayer(),
                            event.getPos(), event.getState())) {
                event.setCanceled(true);
            }
        });
        bus.addListener((ChunkEvent.Load event) -> {
            // Restricted to fully loaded LevelChunk instances in server levels, so client chunk
            // loads and other chunk kinds never reach lock generation.
            if (event.getLevel() instanceof ServerLevel level
                    && event.getChunk() instanceof LevelChunk chunk) {
                LockGeneration.onChunkLoad(level, chunk);
            }
        });
        // Runs after each server tick, with LockEvents handled before SelfTest in the same tick.
        bus.addListener((ServerTickEvent.Post event) -> {
            LockEvents.onServerTick(event.getServer());
            SelfTest.onServerTick(event.getServer());
        });
        bus.addListener((PlayerEvent.PlayerLoggedInEvent event) -> {
            // Sends the current server config to each player as they join, which complements the
            // broadcast on reload above.
            if (event.getEntity() instanceof ServerPlayer sp) IntrusionNetwork.sendConfig(sp);
        });
        bus.addListener((PlayerEvent.PlayerLoggedOutEvent event) -> {
            if (event.getEntity() instanceof ServerPlayer sp) LockEvents.onLogout(sp);
        });
        bus.addListener((ServerStartedEvent event) -> SelfTest.onServerStarted(event.getServer()));
        bus.addListener((ServerStoppedEvent event) -> LockEvents.onServerStopped());

        if (dist == Dist.CLIENT) IntrusionNeoForgeClient.init(modBus);
    }
}
