/*
 * Boots the mod on Forge: the constructor gives shared code its platform hooks, registers the
 * server config (and the client config on a client dist), binds every shared registry entry to a
 * Forge deferred register, and forwards Forge events to the shared lock, generation and self-test
 * logic. All traffic in both directions uses one message type whose body is an already-encoded
 * byte array, so the shared network code builds and reads the bytes and this class only moves
 * them. The one shared mutable piece is clientReceiver, a no-op until the client wiring replaces
 * it at the very end of the constructor.
 */
package com.brarira.intrusion.forge;

import com.brarira.intrusion.IntrusionClientConfig;
import com.brarira.intrusion.IntrusionConfig;
import com.brarira.intrusion.Platform;
import com.brarira.intrusion.SelfTest;
import com.brarira.intrusion.event.LockEvents;
import com.brarira.intrusion.gen.LockGeneration;
import com.brarira.intrusion.network.IntrusionNetwork;
import com.brarira.intrusion.registry.ModItems;
import com.brarira.intrusion.registry.ModParticles;
import com.brarira.intrusion.registry.ModRecipes;
import com.brarira.intrusion.registry.ModSounds;
import com.brarira.intrusion.registry.Registered;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

/** Forge entry point — wires the shared Intrusion classes onto the Forge event buses. */
@Mod("intrusion")
public final class IntrusionForge {

	/** The Intrusion network channel on the Forge transport, protocol version 5. */
	static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
			IntrusionNetwork.CHANNEL, () -> "5", "5"::equals, "5"::equals);

	/** Client-side packet sink. Set in {@link IntrusionForgeClient#init} on client dists; stays a no-op on a dedicated server. */
	static Consumer<byte[]> clientReceiver = data -> {
	};

	/** A single message type wrapping an already-encoded byte body. */
	record Packet(byte[] data) {

		void write(FriendlyByteBuf buf) {
			buf.m_130087_(data);
		}

		static Packet read(FriendlyByteBuf buf) {
			return new Packet(buf.m_130052_());
		}

		/**
		 * The context has a sender only when the packet arrived on the server, so a null sender
		 * means this is the client side and the bytes go to clientReceiver; otherwise they go to
		 * the shared server handler together with the sending player.
		 */
		void handle(Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			ServerPlayer sender = context.getSender();
			if (sender == null) {
				clientReceiver.accept(data);
			} else {
				IntrusionNetwork.onServer(sender, data);
			}
			// Set in both branches so the network layer treats every message of this type as
			// consumed.
			context.setPacketHandled(true);
		}
	}

	public IntrusionForge() {
		// Runs first so shared code already has a mod-loaded check backed by ModList and a
		// fake-player source before anything below registers.
		Platform.init(modid -> ModList.get().isLoaded(modid), FakePlayerFactory::get);

		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		// NativeConfig copies the reloaded values into IntrusionConfig before calling this
		// callback, so sendConfig sends the fresh values; with no running server, for example on a
		// client before a world opens, nothing is sent.
		NativeConfig.register(modBus, ModConfig.Type.SERVER, IntrusionConfig.SPEC, () -> {
			// Pushes the reloaded config to clients, deferred to the server thread.
			MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
			if (server != null) {
				server.execute(() -> IntrusionNetwork.sendConfig(server));
			}
		});
		// The client config exists only on a client dist, and its reload callback has nothing to
		// do after the values are copied.
		if (FMLEnvironment.dist == Dist.CLIENT) {
			NativeConfig.register(modBus, ModConfig.Type.CLIENT, IntrusionClientConfig.SPEC, () -> {
			});
		}

		DeferredRegister<Item> items = DeferredRegister.create(ForgeRegistries.ITEMS, "intrusion");
		// Each shared entry is bound to the RegistryObject that register returns, so later get()
		// calls resolve through Forge; item::create runs only when Forge fires the item
		// registration. Without the register(modBus) call after the loop, none of these entries
		// would be created.
		for (Registered<Item> item : ModItems.ALL) {
			item.bind(items.register(item.name(), item::create));
		}
		items.register(modBus);

		// Sounds follow the same bind-then-attach order as items.
		DeferredRegister<SoundEvent> sounds = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "intrusion");
		for (Registered<SoundEvent> sound : ModSounds.ALL) {
			sound.bind(sounds.register(sound.name(), sound::create));
		}
		sounds.register(modBus);

		DeferredRegister<ParticleType<?>> particles =
				DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "intrusion");
		// There is exactly one particle type and one recipe serializer, so each is bound directly
		// instead of through a loop.
		ModParticles.KICK_SMOKE.bind(
				particles.register(ModParticles.KICK_SMOKE.name(), ModParticles.KICK_SMOKE::create));
		particles.register(modBus);

		DeferredRegister<RecipeSerializer<?>> recipes =
				DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "intrusion");
		ModRecipes.KEY_COPY.bind(
				recipes.register(ModRecipes.KEY_COPY.name(), ModRecipes.KEY_COPY::create));
		recipes.register(modBus);

		// Adds every mod item, in ModItems.ALL order, to the one tab matched by identity; the
		// listener ignores the event for all other tabs.
		modBus.addListener(EventPriority.NORMAL, false, BuildCreativeModeTabContentsEvent.class, event -> {
			if (event.getTabKey() == CreativeModeTabs.f_256869_) {
				for (Registered<Item> item : ModItems.ALL) {
					event.m_246326_(item.get());
				}
			}
		});

		// Discriminator 0 is the only message, used in both directions, which is why handle has to
		// tell the directions apart by the sender.
		CHANNEL.registerMessage(0, Packet.class, Packet::write, Packet::read, Packet::handle);
		// The shared network code gets one factory per direction that wraps raw bytes into a
		// vanilla packet, so it can send without knowing about SimpleChannel.
		IntrusionNetwork.setClientbound(
				data -> CHANNEL.toVanillaPacket(new Packet(data), NetworkDirection.PLAY_TO_CLIENT));

		IntrusionNetwork.setServerbound(
				data -> CHANNEL.toVanillaPacket(new Packet(data), NetworkDirection.PLAY_TO_SERVER));

		IEventBus forgeBus = MinecraftForge.EVENT_BUS;
		// A null result from useBlock means the click is not a lock interaction. Any other result
		// cancels the normal handling and becomes the reported outcome, so vanilla block use does
		// not also run.
		forgeBus.addListener(EventPriority.NORMAL, false, PlayerInteractEvent.RightClickBlock.class, event -> {
			InteractionResult result = LockEvents.useBlock(
					event.getEntity(), event.getLevel(), event.getHand(), event.getHitVec());
			if (result == null) {
				return; // not ours: the event carries on as usual
			}
			event.setCanceled(true);
			event.setCancellationResult(result);
		});

		forgeBus.addListener(EventPriority.NORMAL, false, BlockEvent.BreakEvent.class, event -> {
			// Only handled on the server.
			LevelAccessor levelAccess = event.getLevel();
			// beforeBreak returning false vetoes the break; on a non-server level the pattern
			// match fails and the event is left alone.
			if (levelAccess instanceof ServerLevel level
					&& !LockEvents.beforeBreak(
					level, event.getPlayer(), event.getPos(), event.getState())) {
				event.setCanceled(true);
			}
		});

		forgeBus.addListener(EventPriority.NORMAL, false, ChunkEvent.Load.class, event -> {
			LevelAccessor rawLevel = event.getLevel();
			// Generation runs only for server levels and loaded LevelChunk instances; any other
			// ChunkAccess kind is skipped.
			if (rawLevel instanceof ServerLevel level) {
				ChunkAccess rawChunk = event.getChunk();
				if (rawChunk instanceof LevelChunk chunk) {
					LockGeneration.onChunkLoad(level, chunk);
				}
			}
		});

		forgeBus.addListener(EventPriority.NORMAL, false, TickEvent.ServerTickEvent.class, event -> {
			// The tick event fires in both phases; only END is used so each server tick is handled
			// once, with the lock logic running before the self-test.
			if (event.phase != TickEvent.Phase.END) {
				return;
			}
			LockEvents.onServerTick(event.getServer());
			SelfTest.onServerTick(event.getServer());
		});

		// Config goes down on every join.
		forgeBus.addListener(EventPriority.NORMAL, false, PlayerEvent.PlayerLoggedInEvent.class, event -> {
			Player entity = event.getEntity();
			if (entity instanceof ServerPlayer player) {
				IntrusionNetwork.sendConfig(player);
			}
		});

		forgeBus.addListener(EventPriority.NORMAL, false, PlayerEvent.PlayerLoggedOutEvent.class, event -> {
			Player entity = event.getEntity();
			// Passes the departing server player to the lock code's logout handling; other player
			// types are ignored.
			if (entity instanceof ServerPlayer player) {
				LockEvents.onLogout(player);
			}
		});

		forgeBus.addListener(EventPriority.NORMAL, false, ServerStartedEvent.class,
				event -> SelfTest.onServerStarted(event.getServer()));

		forgeBus.addListener(EventPriority.NORMAL, false, ServerStoppedEvent.class,
				event -> LockEvents.onServerStopped());

		// IntrusionForgeClient is referenced only behind this dist check, so a dedicated server
		// never loads it or its client-only imports; it runs last, after the channel and
		// clientbound factory exist.
		if (FMLEnvironment.dist == Dist.CLIENT) {
			IntrusionForgeClient.init(modBus);
		}
	}
}
