/*
 * Installs the client half of the mod: it replaces the no-op packet sink with the client packet
 * handler, gives the door-lock renderer a model lookup, and subscribes to mod-bus registration
 * events for setup, the kick key, extra models, the smoke particle and resource reloads. On the
 * game bus it forwards end-of-tick, chunk and level unloads, logout, world rendering and HUD
 * overlay events to the shared client classes. It is called once, from the common constructor
 * during mod construction, so every listener is in place before the mod bus fires setup and
 * registration events.
 */
package com.brarira.intrusion.forge;

import com.brarira.intrusion.client.ClientEvents;
import com.brarira.intrusion.client.ClientPacketHandlers;
import com.brarira.intrusion.client.ClientSetup;
import com.brarira.intrusion.client.DoorLockRenderer;
import com.brarira.intrusion.client.KickKeys;
import com.brarira.intrusion.client.KickSmokeParticle;
import com.brarira.intrusion.registry.ModParticles;

import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/** Forge client wiring — client-only references resolve here so a dedicated server never loads them. */
final class IntrusionForgeClient {

	private IntrusionForgeClient() {
	}

	/** Hooks the mod bus (setup, keys, models, particles, reload) and the game bus (tick, unload, disconnect, render, overlay). */
	static void init(IEventBus modBus) {
		// Clientbound packets are handled only on a client dist.
		IntrusionForge.clientReceiver = ClientPacketHandlers::onClient;

		// The lambda reaches the client instance and its model store only when the renderer asks
		// for a model, not while init runs.
		DoorLockRenderer.setModelLookup(id -> Minecraft.m_91087_()
				.m_91304_().getModel(id));

		modBus.addListener(
				EventPriority.NORMAL,
				false,
				FMLClientSetupEvent.class,
				event -> ClientSetup.init());

		modBus.addListener(
				EventPriority.NORMAL,
				false,
				RegisterKeyMappingsEvent.class,
				event -> {
					// With the in-game context, the kick key is checked for conflicts only against
					// other in-game keys, so it can share a binding with keys used in GUI screens.
					KickKeys.KICK.setKeyConflictContext(KeyConflictContext.IN_GAME);
					event.register(KickKeys.KICK);
				});

		// Models listed by ClientSetup.extraModels are requested here so they are loaded even
		// though no block state or item refers to them.
		modBus.addListener(
				EventPriority.NORMAL,
				false,
				ModelEvent.RegisterAdditional.class,
				event -> ClientSetup.extraModels().forEach(event::register));

		// The smoke particle's type is already registered when this event fires, so get() on the
		// bound entry resolves here.
		modBus.addListener(
				EventPriority.NORMAL,
				false,
				RegisterParticleProvidersEvent.class,
				event -> event.registerSpriteSet(
						ModParticles.KICK_SMOKE.get(), KickSmokeParticle.Provider::new));

		// Calls ClientSetup.onResourcesReloaded after each client resource reload; the cast
		// selects the single-method reload-listener form for the lambda.
		modBus.addListener(
				EventPriority.NORMAL,
				false,
				RegisterClientReloadListenersEvent.class,
				event -> event.registerReloadListener(
						(ResourceManagerReloadListener) manager -> ClientSetup.onResourcesReloaded()));

		IEventBus forgeBus = MinecraftForge.EVENT_BUS;
		forgeBus.addListener(EventPriority.NORMAL, false, TickEvent.ClientTickEvent.class, event -> {
			// Only the END phase is used, so client logic runs once per client tick.
			if (event.phase == TickEvent.Phase.END) {
				ClientEvents.onClientTick();
			}
		});

		forgeBus.addListener(EventPriority.NORMAL, false, ChunkEvent.Unload.class, event -> {
			if (event.getLevel().m_5776_()) {
				ClientEvents.onChunkUnload(event.getChunk().m_7697_());
			}
		});
		forgeBus.addListener(EventPriority.NORMAL, false, LevelEvent.Unload.class, event -> {
			if (event.getLevel().m_5776_()) {
				ClientEvents.onLevelUnload();
			}
		});

		// Resets client state when leaving a server or world.
		forgeBus.addListener(EventPriority.NORMAL, false, ClientPlayerNetworkEvent.LoggingOut.class,
				event -> ClientPacketHandlers.onDisconnect());

		forgeBus.addListener(
				EventPriority.NORMAL,
				false,
				RenderLevelStageEvent.class,
				event -> {
					// The lock renderer draws once per frame at the stage after block entities,
					// with the camera position and partial tick for interpolation; every other
					// stage returns early.
					if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES) {
						return;
					}
					DoorLockRenderer.render(
							event.getPoseStack(),
							event.getCamera().m_90583_(),
							event.getFrustum(),
							event.getPartialTick());
				});

		forgeBus.addListener(
				EventPriority.NORMAL,
				false,
				RenderGuiOverlayEvent.Pre.class,
				event -> {
					// While hideGui() is true, every overlay's pre-render event is cancelled, so
					// the whole HUD disappears.
					if (ClientEvents.hideGui()) {
						event.setCanceled(true);
					}
				});
	}
}
