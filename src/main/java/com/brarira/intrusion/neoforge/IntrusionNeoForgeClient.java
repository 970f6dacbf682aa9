/*
 * Wires up the client: incoming payloads are routed to ClientPacketHandlers, and DoorLockRenderer
 * gets a model lookup. Mod-bus listeners register the kick key, the extra standalone models, the
 * smoke particle sprites and a resource reload hook. Game-bus listeners forward client ticks,
 * client-side chunk and level unloads, and logout to ClientEvents and ClientPacketHandlers. The
 * renderer draws once per frame after block entities, and the whole GUI is suppressed while
 * ClientEvents asks for that.
 */
package com.brarira.intrusion.neoforge;

import com.brarira.intrusion.client.ClientEvents;
import com.brarira.intrusion.client.ClientPacketHandlers;
import com.brarira.intrusion.client.ClientSetup;
import com.brarira.intrusion.client.DoorLockRenderer;
import com.brarira.intrusion.client.KickKeys;
import com.brarira.intrusion.client.KickSmokeParticle;
import com.brarira.intrusion.registry.ModParticles;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.level.LevelEvent;

final class IntrusionNeoForgeClient {
    private IntrusionNeoForgeClient() {}

    static void init(IEventBus modBus) {
        // Replaces the no-op receiver, so from now on server-to-client payloads reach
        // ClientPacketHandlers, still on the network thread.
        IntrusionNeoForge.clientReceiver = ClientPacketHandlers::onClient;
        // The lookup wraps each id as a standalone model location, the same form used in
        // ModelEvent.RegisterAdditional below, so the extra models registered there are the ones
        // found here.
        DoorLockRenderer.setModelLookup(id -> Minecraft.getInstance().getModelManager()
                .getModel(ModelResourceLocation.standalone(id)));

        modBus.addListener((FMLClientSetupEvent event) -> ClientSetup.init());
        modBus.addListener((RegisterKeyMappingsEvent event) -> {
            // The conflict context is set before registration, limiting the key's conflict checks
            // to in-game use.
            KickKeys.KICK.setKeyConflictContext(KeyConflictContext.IN_GAME);
            event.register(KickKeys.KICK);
        });
        modBus.addListener((ModelEvent.RegisterAdditional event) ->
                ClientSetup.extraModels().forEach(id ->
                        event.register(ModelResourceLocation.standalone(id))));
        modBus.addListener((RegisterParticleProvidersEvent event) ->
                event.registerSpriteSet(ModParticles.KICK_SMOKE.get(), KickSmokeParticle.Provider::new));
        modBus.addListener((RegisterClientReloadListenersEvent event) ->
                event.registerReloadListener((ResourceManagerReloadListener)
                        manager -> ClientSetup.onResourcesReloaded()));

        IEventBus bus = NeoForge.EVENT_BUS;
        bus.addListener((ClientTickEvent.Post event) -> ClientEvents.onClientTick());
        // Chunk and level unloads are posted on the shared game bus for both sides; the
        // isClientSide checks keep server unloads from clearing client state.
        bus.addListener((ChunkEvent.Unload event) -> {
            if (event.getLevel().isClientSide()) ClientEvents.onChunkUnload(event.getChunk().getPos());
        });
        bus.addListener((LevelEvent.Unload event) -> {
            if (event.getLevel().isClientSide()) ClientEvents.onLevelUnload();
        });
        bus.addListener((ClientPlayerNetworkEvent.LoggingOut event) -> ClientPacketHandlers.onDisconnect());
        bus.addListener((RenderLevelStageEvent event) -> {
            // The event fires once per render stage, so filtering to AFTER_BLOCK_ENTITIES makes
            // the door locks draw exactly once per frame.
            if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES) return;
            DoorLockRenderer.render(event.getPoseStack(), event.getCamera().getPosition(),
                    event.getFrustum(), event.getPartialTick().getGameTimeDeltaPartialTick(false));
        });
        bus.addListener((RenderGuiEvent.Pre event) -> {
            // Cancelling the Pre event skips drawing the whole GUI for that frame.
            if (ClientEvents.hideGui()) event.setCanceled(true);
        });
    }
}
