/*
 * The client's jobs, each from its start on the stand-in client and its integrated server: the
 * player's input (keys, mouse, right click) goes in, the mod's packets travel as the program joins
 * them, and what the player or the server would see is checked.
 */
package com.brarira.intrusion.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarira.intrusion.IntrusionClientConfig;
import com.brarira.intrusion.IntrusionConfig;
import com.brarira.intrusion.lock.DoorLock;
import com.brarira.intrusion.lock.DoorLocks;
import com.brarira.intrusion.lock.LockMaterial;
import com.brarira.intrusion.network.IntrusionNetwork;
import com.brarira.intrusion.network.KickPacket;
import com.brarira.intrusion.pick.PickSessions;
import com.brarira.intrusion.registry.ModItems;
import com.brarira.intrusion.registry.Registered;
import com.brarira.packengine.client.anim.ItemAnimations;
import com.brarira.packengine.common.item.PackEngineItem;
import com.brarira.packengine.engine.anim.AnimInstance;
import com.brarira.packengine.engine.geo.GeoBone;
import com.brarira.packengine.engine.geo.GeoModel;
import com.brarira.packengine.pack.definition.ItemDefinition;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1087;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2817;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3940;
import net.minecraft.class_434;
import net.minecraft.class_591;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientJobsTest {
    /**
     * Key codes handed to game.press: ESCAPE leaves the minigame, and G is the key the kick test
     * presses to kick.
     */
    private static final int ESCAPE = 256;
    private static final int G = 71;

    /**
     * The world's config for the minigame: picking where the player stands, and a copper lock
     * whose sweet spot is 170 of the 180 degrees, centred within 3 of the middle (the pick at the
     * centre opens it, the mouse pushing it to a stop jams it), snapping a jammed pick at once.
     */
    private static final String PICKING = """
            [lockpicking]
            walk_to_lock = false
            [lockpicking.very_easy]
            sweet_spot_degrees = 170.0
            partial_zone_degrees = 0.0
            pick_break_seconds = 0.05
            """;

    /**
     * The first-person lockpicking hands as a PackEngine content pack installs them: its rig item,
     * with the pick and wrench bones, registered before any client starts (the rig item is looked
     * up once).
     */
    private static final PackEngineItem HANDS = class_2378.method_10230(class_7923.field_41178,
            class_2960.method_60655("packengine", "intrusion_lockpick_hands"),
            new PackEngineItem(new class_1792.class_1793(), new ItemDefinition(new GeoModel(List.of(
                    new GeoBone("item_r", -1, 0.0F, 0.0F, 0.0F), new GeoBone("wrench", -1, 0.0F, 0.0F, 0.0F))),
                    Map.of())));

    /**
     * JUnit gives each test its own fresh directory, and every ClientGame is built on it, so no
     * world state carries from one test into the next.
     */
    @TempDir
    Path dir;

    /** Right click on the locked door with picks: the minigame opens. */
    private static LockpickScreen openPicking(ClientGame game, int picks) {
        // Copper is the default because the PICKING tier is written for it.
        return openPicking(game, LockMaterial.COPPER, picks);
    }

    /**
     * The steps run in a fixed order: a locked door, picks in hand, the player placed, one tick,
     * then the right click. The method then waits up to 5 ticks for the screen, because the server
     * has to answer before the client opens it.
     */
    private static LockpickScreen openPicking(ClientGame game, LockMaterial material, int picks) {
        game.door(new DoorLock(material, true));
        game.hold(ModItems.LOCKPICK.get(), picks);
        game.stand(0.5, 1.8, 0.0F, 0.0F);
        game.tick(1);
        game.use();
        // The cast on the next line relies on this assertion having passed.
        assertTrue(game.tickUntil(() -> game.client.field_1755 instanceof LockpickScreen, 5), "the minigame opens");
        return (LockpickScreen) game.client.field_1755;
    }

    @Test
    void holdingTheButtonWithThePickAtTheSweetSpotUnlocksTheDoor() {
        // Try-with-resources closes the client and its integrated server even when an assertion
        // fails midway.
        try (ClientGame game = new ClientGame(dir, PICKING)) {
            openPicking(game, 3);
            // The mouse hasn't moved, so the pick is still at the centre, which is inside the
            // 170-degree sweet spot; holding button 0 turns it there.
            game.client.field_1729.button(0, true);
            // This polls the server-side level, not the client's copy, for up to 40 ticks.
            assertTrue(game.tickUntil(() -> !DoorLocks.isLocked(game.level, ClientGame.DOOR,
                    game.level.method_8320(ClientGame.DOOR)), 40), "the turn unlocks the door on the server");
            assertInstanceOf(LockpickScreen.class, game.client.field_1755, "the screen stays for the unlock");
            assertTrue(game.tickUntil(() -> game.client.field_1755 == null, 40), "then closes by itself");
            assertFalse(ClientLocks.get(ClientGame.DOOR).locked(), "the client hears the lock is open");
            // A successful turn spends nothing: the stack is still the 3 picks it started with.
            assertEquals(3, game.player.method_6047().method_7947(), "no pick spent");
        }
    }

    @Test
    void aPickJammedAtTheStopBreaksUntilNoneAreLeft() {
        // This client options file sits in the working directory's config folder and is loaded
        // before the game starts; the finally block empties and reloads it so the DETAILED style
        // doesn't reach later tests.
        Path options = Path.of("config", "intrusion-client.toml");
        ClientGame.write(options, "[lockpicking]\nstyle = \"DETAILED\"\n");
        IntrusionClientConfig.SPEC.load(options);
        try (ClientGame game = new ClientGame(dir, PICKING)) {
            openPicking(game, 2);
            // With 2 picks, each snap leaves 1 and then 0, so left runs 1, 0 and names the count
            // expected after each snap.
            for (int left = 1; left >= 0; left--) {
                // The loop variable changes, so it is copied into an effectively final local for
                // the lambda.
                int picks = left;
                game.tick(16); // the pick goes in (after a snap, a new one is seated first)
                // The mouse's current x, so both moves are relative to wherever the cursor already
                // sits.
                double x = game.client.field_1729.method_1603();
                game.client.field_1729.move(x + 1, 0);
                game.client.field_1729.move(x + 601, 0); // 120 degrees right: against the stop
                // Pressing against the stop jams the pick, and with pick_break_seconds at 0.05 it
                // snaps within the 20-tick wait.
                game.client.field_1729.button(0, true);
                assertTrue(game.tickUntil(() -> game.player.method_6047().method_7947() == picks, 20),
                        "the jammed pick snaps");
                // The button is released before the next round, so the new pick isn't pressed as
                // soon as it is seated.
                game.client.field_1729.button(0, false);
                // Only while picks remain does the screen stay open; after the last snap it closes
                // by itself, as checked below.
                if (picks > 0) {
                    game.tick(1);
                    assertInstanceOf(LockpickScreen.class, game.client.field_1755, "picking goes on");
                }
            }
            assertTrue(game.tickUntil(() -> game.client.field_1755 == null, 40), "out of picks, the screen closes");
            // Every attempt jammed, so the door is still locked on the server.
            assertTrue(DoorLocks.isLocked(game.level, ClientGame.DOOR, game.level.method_8320(ClientGame.DOOR)));
        } finally {
            ClientGame.write(options, "");
            IntrusionClientConfig.SPEC.load(options);
        }
    }

    @Test
    void whilePickingTheHudHidesAndTheViewLeansInUntilEscapeLeaves() {
        try (ClientGame game = new ClientGame(dir, PICKING)) {
            openPicking(game, 1);
            // framesDrawn counts HUD draws, so an unchanged count after 8 ticks means the HUD drew
            // no frame.
            int hudFrames = game.client.field_1705.framesDrawn;
            game.tick(8);
            assertEquals(hudFrames, game.client.field_1705.framesDrawn, "no HUD while picking");
            class_746 me = game.client.field_1724;
            // This is the gap between the rendered camera and the player's eye position along
            // field_1350; more than 0.2 counts as leaning in.
            double lean = ClientGame.cameraPos.field_1350 - me.method_33571().field_1350;
            assertTrue(lean > 0.2, "the camera leans toward the lock: " + lean);

            // Escape clears the screen within the press itself, while the server needs the
            // following ticks to end the session.
            game.press(ESCAPE);
            assertNull(game.client.field_1755);
            game.tick(8);
            assertFalse(PickSessions.isPicking(game.player), "the server ended the session");
            assertTrue(game.client.field_1705.framesDrawn > hudFrames, "the HUD is back");
            // The camera must match the eye position exactly, so no leftover lean remains.
            assertEquals(me.method_33571(), ClientGame.cameraPos, "the camera is back at the eyes");
        }
    }

    @Test
    void whilePickingThePackEngineHandsComeInThenIdleInPlaceOfTheVanillaHandsUnlessTurnedOff() {
        try (ClientGame game = new ClientGame(dir, PICKING)) {
            // With a real lockpick in the main hand, turning the hands off later leaves that item
            // as the thing that is drawn.
            game.client.field_1724.method_6122(class_1268.field_5808, new class_1799(ModItems.LOCKPICK.get()));
            // This keeps a reference to the item renderer's list of drawn stacks, and later reads
            // see what it records after this point.
            List<class_1799> drawn = game.client.method_1561().method_43336().drawn;
            // The rig instance is fetched before picking opens so its clip can be polled; a null
            // clip means nothing is playing.
            AnimInstance rig = ItemAnimations.rig(HANDS, "intrusion_lockpick").instance();
            openPicking(game, 1);
            assertTrue(game.tickUntil(() -> "pick_in".equals(rig.clip), 3), "the hands come in");
            assertEquals(List.of(HANDS), drawn.stream().map(class_1799::method_7909).toList(), "the rig, no hand");
            assertTrue(game.tickUntil(() -> "pick_idle".equals(rig.clip), 12), "then idle at the lock");

            // One tick is enough for the option to stop the rig, and the finally block restores it
            // so other tests still see the hands.
            IntrusionClientConfig.FIRST_PERSON_HANDS.set(false);
            try {
                game.tick(1);
                assertNull(rig.clip, "hands turned off in the options");
                assertEquals(List.of(ModItems.LOCKPICK.get()), drawn.stream().map(class_1799::method_7909).toList());
            } finally {
                IntrusionClientConfig.FIRST_PERSON_HANDS.set(true);
            }
        }
    }

    @Test
    void theHandsStowingFromAModernLockKeepTheModernWrench() {
        try (ClientGame game = new ClientGame(dir, PICKING)) {
            // The item renderer records the models it draws; they are cleared after Escape so only
            // models drawn while the hands stow are checked.
            List<class_1087> models = game.client.method_1480().models;
            AnimInstance rig = ItemAnimations.rig(HANDS, "intrusion_lockpick").instance();
            openPicking(game, LockMaterial.MODERN, 1);
            assertTrue(game.tickUntil(() -> "pick_idle".equals(rig.clip), 15), "the hands idle at the lock");
            game.press(ESCAPE);
            models.clear();
            assertTrue(game.tickUntil(() -> rig.clip == null, 12), "the hands stow");
            assertTrue(models.contains(DoorLockRenderer.model(PickHands.WRENCH_MODERN)), "the modern wrench");
            assertFalse(models.contains(DoorLockRenderer.model(PickHands.WRENCH)), "never the standard one");
        }
    }

    @Test
    void usingAPickNearTheDoorWalksThePlayerToTheLockFacingItThenPickingStarts() {
        // An empty config keeps the defaults, which here make the player walk to the lock before
        // picking starts.
        try (ClientGame game = new ClientGame(dir, "")) {
            game.door(new DoorLock(LockMaterial.COPPER, true));
            game.hold(ModItems.LOCKPICK.get(), 1);
            // A yaw of -10 means the player doesn't face the handle yet, so the final yaw near 0
            // shows the walk turned them.
            game.stand(0.5, 1.8, -10.0F, 0.0F);
            game.tick(1);
            game.use();
            class_746 me = game.client.field_1724;
            // stand set this coordinate to 1.8, so passing 1.85 shows the first step of the walk.
            assertTrue(game.tickUntil(() -> me.method_23321() > 1.85, 5), "the player steps toward the lock");
            float yaw = me.method_36454();
            // A 2000-pixel sweep that leaves the yaw unchanged shows mouse look is held off during
            // the walk.
            game.client.field_1729.move(2000, 0);
            assertEquals(yaw, me.method_36454(), "the mouse doesn't turn the player on the way");

            // The walk gets up to 60 ticks, much longer than the 5 that openPicking allows when
            // picking starts in place.
            assertTrue(game.tickUntil(() -> game.client.field_1755 instanceof LockpickScreen, 60), "picking starts");
            // The spot in front of the handle, facing it from there.
            assertEquals(0.78, me.method_23317(), 0.15);
            assertEquals(2.6, me.method_23321(), 0.15);
            assertEquals(0.0, me.method_36454(), 3.0);
            assertEquals(25.0, me.method_36455(), 3.0);
        }
    }

    @Test
    void theKickKeyKicksTheDoorInWithSmokeAndTheViewDips() throws ReflectiveOperationException {
        try (ClientGame game = new ClientGame(dir, "")) {
            // A door with no lock, so the kick isn't held back by one.
            game.door(null);
            game.stand(0.5, 3.0, 0.0F, 0.0F);
            game.tick(1);
            game.press(G);
            // The camera pitch must fall more than 0.5 below the player's own pitch within 3
            // ticks: the dip is drawn only and doesn't turn the player.
            assertTrue(game.tickUntil(() -> ClientGame.cameraPitch < game.client.field_1724.method_36455() - 0.5F, 3),
                    "the camera dips back with the kick");
            assertTrue(game.tickUntil(game::doorOpen, 8), "the door bursts open on the server");
            assertTrue(game.tickUntil(() -> game.client.particleManager.particles.stream()
                    .anyMatch(KickSmokeParticle.class::isInstance), 3), "smoke puffs on the client");
            // One puff is kept and read again after 6 ticks, since new puffs may join the list
            // meanwhile.
            Object puff = game.client.particleManager.particles.stream()
                    .filter(KickSmokeParticle.class::isInstance).findFirst().orElseThrow();
            game.tick(6);
            assertTrue(floatField(puff, class_3940.class, "field_17867") >= floatField(puff, KickSmokeParticle.class,
                    "fullSize"), "a puff grows to its full size");
        }
    }

    /**
     * getDeclaredField finds only fields declared in that exact class, not inherited ones, so
     * callers name the declaring class, here class_3940 for the inherited size. setAccessible
     * opens private fields for reading.
     */
    private static float floatField(Object of, Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.getFloat(of);
    }

    @Test
    void anotherPlayersKickPosesTheirLegOnThisClient() {
        try (ClientGame game = new ClientGame(dir, "")) {
            // A second player with a random UUID joins the integrated server, so this client has
            // someone else to watch.
            class_3222 other = game.client.method_1576().join(new GameProfile(UUID.randomUUID(), "Other"), null);
            other.method_5808(3.5, 64.0, 1.5, 0.0F, 0.0F);
            // Two ticks let the client receive the other player before it is looked up by entity
            // id.
            game.tick(2);
            class_742 seen = (class_742) game.client.field_1687.method_8469(other.method_5628());
            class_591<class_742> model = game.client.method_1561().method_3953(seen).method_4038();

            // The packet is built the way a client would send it and then unwrapped to its
            // payload. It is delivered as if the other player had sent it, so the server has to
            // pass the kick back to this client.
            ServerPlayNetworking.deliver(other, ((class_2817) IntrusionNetwork.toServer(new KickPacket())).payload());
            assertTrue(game.tickUntil(() -> model.field_3392.field_3654 < -1.0F, 8), "the kicking leg swings up");
        }
    }

    @Test
    void locksComeWithTheirChunksAreDrawnAndGoWithChunkAndLevel() {
        try (ClientGame game = new ClientGame(dir, "")) {
            // x = 200 is outside the chunks this client has loaded at the start, so the lock isn't
            // sent until the player goes there.
            class_2338 far = new class_2338(200, 64, 3);
            game.door(far, new DoorLock(LockMaterial.COPPER, true));
            game.tick(1);
            assertNull(ClientLocks.get(far), "not sent yet");

            game.stand(200.5, 1.8, 0.0F, 0.0F);
            assertTrue(game.tickUntil(() -> ClientLocks.get(far) != null, 4), "the chunk brings its lock");
            game.tick(1);
            class_1087 model = game.client.method_1554().getModel(LockMaterial.COPPER.doorModel(true));
            // Being a different object from method_4744's result shows getModel returned a model
            // of its own for the lock.
            assertNotSame(game.client.method_1554().method_4744(), model, "the lock's model was baked");
            assertTrue(game.client.method_1541().method_3350().drawn.contains(model), "the lock is drawn on the door");

            // Going back to the origin unloads the far chunk, and its lock has to go with it.
            game.stand(0.5, 0.5, 0.0F, 0.0F);
            assertTrue(game.tickUntil(() -> ClientLocks.get(far) == null, 4), "dropped with its chunk");

            game.stand(200.5, 1.8, 0.0F, 0.0F);
            assertTrue(game.tickUntil(() -> ClientLocks.get(far) != null, 4));
            // Replacing the client's level has to empty ClientLocks at once, without waiting for
            // chunks to unload.
            game.client.method_1481(new class_638(game.client), class_434.class_9678.OTHER);
            assertTrue(ClientLocks.isEmpty(), "dropped with the level");
        }
    }

    @Test
    void theCreativeTabListsEveryModItem() {
        try (ClientGame game = new ClientGame(dir, "")) {
            // Lists are compared in order, so the tab must hold every item of ModItems.ALL in the
            // same sequence.
            assertEquals(ModItems.ALL.stream().map(Registered::get).toList(),
                    game.client.toolsTab.stacks.stream().map(class_1799::method_7909).toList());
        }
    }

    @Test
    void theServersConfigLiesOverTheClientsUntilDisconnect() {
        try (ClientGame game = new ClientGame(dir, "[kicking]\ncooldown_ticks = 40\n")) {
            game.tick(1);
            // This is set after joining; get still returns the server's 40, so the synced value
            // takes priority until disconnect brings back 16.
            IntrusionConfig.KICK_COOLDOWN_TICKS.set(16); // this side's own value
            assertEquals(40, IntrusionConfig.KICK_COOLDOWN_TICKS.get(), "synced on join");
            game.client.disconnect();
            assertEquals(16, IntrusionConfig.KICK_COOLDOWN_TICKS.get(), "dropped on disconnect");
        }
    }
}
