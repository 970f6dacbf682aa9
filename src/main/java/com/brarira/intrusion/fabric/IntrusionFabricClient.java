/*
 * Client-side counterpart of the common initializer. It loads intrusion-client.toml from Fabric's
 * config directory before anything else in the method, runs ClientSetup.init, and gives
 * DoorLockRenderer a way to look up models. It then registers the payload receiver, the kick key
 * binding, extra models, the kick smoke particle factory and a resource reload listener. Finally
 * it forwards client tick, chunk unload, disconnect and post-entity world rendering to
 * ClientEvents, ClientPacketHandlers and DoorLockRenderer.
 */
package com.brarira.intrusion.fabric;

import com.brarira.intrusion.Intrusion;
import com.brarira.intrusion.IntrusionClientConfig;
import com.brarira.intrusion.client.ClientEvents;
import com.brarira.intrusion.client.ClientPacketHandlers;
import com.brarira.intrusion.client.ClientSetup;
import com.brarira.intrusion.client.DoorLockRenderer;
import com.brarira.intrusion.client.KickKeys;
import com.brarira.intrusion.client.KickSmokeParticle;
import com.brarira.intrusion.network.IntrusionPayload;
import com.brarira.intrusion.registry.ModParticles;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientChunkEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

public final class IntrusionFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        IntrusionClientConfig.SPEC.load(FabricLoader.getInstance()
                .getConfigDir().resolve("intrusion-client.toml"));
        ClientSetup.init();
        // The lookup fetches the client and its model manager on every call instead of capturing
        // them now, so it always sees the current models.
        DoorLockRenderer.setModelLookup(id -> class_310.method_1551().method_1554().getModel(id));

        // Server payloads go to ClientPacketHandlers with only their raw data; the context is not
        // used.
        ClientPlayNetworking.registerGlobalReceiver(IntrusionPayload.TYPE, (payload, context) ->
                ClientPacketHandlers.onClient(payload.data()));

        KeyBindingHelper.registerKeyBinding(KickKeys.KICK);

        // The ids from ClientSetup.extraModels() are added to model loading, so the lookup above
        // can resolve them.
        ModelLoadingPlugin.register(context -> context.addModels(ClientSetup.extraModels()));

        // ModParticles.KICK_SMOKE.get() only works here because Fabric runs the common
        // initializer, where register binds it, before client initializers.
        ParticleFactoryRegistry.getInstance().register(
                ModParticles.KICK_SMOKE.get(), KickSmokeParticle.Provider::new);

        // The listener is registered for client resources under the id smoke_colors, and
        // calls ClientSetup.onResourcesReloaded after every resource reload.
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(
                new SimpleSynchronousResourceReloadListener() {
                    @Override
                    public class_2960 getFabricId() {
                        return Intrusion.id("smoke_colors");
                    }

                    @Override
                    public void method_14491(class_3300 manager) {
                        ClientSetup.onResourcesReloaded();
                    }
                });

        ClientTickEvents.END_CLIENT_TICK.register(client -> ClientEvents.onClientTick());
        // Only the unloaded chunk's own chunk position is passed on; the
        // level is ignored.
        ClientChunkEvents.CHUNK_UNLOAD.register((level, chunk) ->
                ClientEvents.onChunkUnload(chunk.method_12004()));
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
                ClientPacketHandlers.onDisconnect());

        // After entities are drawn each frame, the renderer receives the pose stack, the camera
        // position, the frustum and the tick counter's partial tick.
        WorldRenderEvents.AFTER_ENTITIES.register(context ->
                DoorLockRenderer.render(context.matrixStack(), context.camera().method_19326(),
                        context.frustum(), context.tickCounter().method_60637(false)));
    }
}
