/*
 * Server jobs the self test doesn't reach, driven through IntrusionFabric's callbacks as the stand-in
 * server fires them: the walk to a lock and the arrival reported over the network, damage while
 * picking, logout (and the busy lock's message), locks sent to players, lock generation in new and
 * saved chunks, the player lock's recipe, item tooltips, and the client's own call of the block-use rules.
 */
package com.brarira.intrusion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarira.intrusion.TestGame.Joined;
import com.brarira.intrusion.client.ClientLocks;
import com.brarira.intrusion.lock.ChunkLocks;
import com.brarira.intrusion.lock.DoorLock;
import com.brarira.intrusion.lock.DoorLocks;
import com.brarira.intrusion.lock.KeyMode;
import com.brarira.intrusion.lock.Keys;
import com.brarira.intrusion.lock.LockMaterial;
import com.brarira.intrusion.network.ApproachDonePacket;
import com.brarira.intrusion.network.ApproachLockPacket;
import com.brarira.intrusion.network.ChunkLocksPacket;
import com.brarira.intrusion.network.LockUpdatePacket;
import com.brarira.intrusion.network.OpenLockpickPacket;
import com.brarira.intrusion.network.PickEventPacket;
import com.brarira.intrusion.pick.PickApproach;
import com.brarira.intrusion.pick.PickEvent;
import com.brarira.intrusion.pick.PickSessions;
import com.brarira.intrusion.registry.ModItems;
import com.mojang.authlib.GameProfile;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_1715;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3956;
import net.minecraft.class_3965;
import net.minecraft.class_7439;
import net.minecraft.class_9694;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ServerJobsTest {
    /**
     * Holds every player this test joined, so leave() can take them off the shared server.
     */
    private final List<class_3222> joined = new ArrayList<>();

    @AfterEach
    void leave() {
        for (class_3222 player : joined) {
            // A player is disconnected only while still on the server's player list, which skips
            // players a test has already disconnected. Players left behind would carry their
            // sessions into the next test on the same server.
            if (TestGame.server().method_3760().method_14571().contains(player)) {
                TestGame.server().disconnect(player);
            }
        }
        // Restoring runs after every test, so a value set with TestGame.set never reaches another
        // test.
        TestGame.restoreConfig();
    }

    private Joined join(String name) {
        Joined player = TestGame.join(name);
        joined.add(player.player());
        return player;
    }

    /** A joined player holding lockpicks, standing at (x, z). */
    private Joined picker(String name, double x, double z) {
        Joined picker = join(name);
        picker.player().method_6122(class_1268.field_5808, new class_1799(ModItems.LOCKPICK.get(), 3));
        // Every picker stands at y 64, the height where lockedDoor puts its doors, facing yaw 0
        // and pitch 0.
        picker.player().method_5808(x, 64, z, 0.0F, 0.0F);
        return picker;
    }

    private static class_2338 lockedDoor(int x, int z) {
        class_2338 door = new class_2338(x, 64, z);
        TestGame.door(TestGame.level(), door);
        // The true flag means locked here: the client test at the end treats the same lock with
        // false as unlocked.
        DoorLocks.put(TestGame.level(), door, new DoorLock(LockMaterial.IRON, true));
        return door;
    }

    /** Where the door's lock is picked from when approached from the north. */
    private static PickApproach.Spot northSpot(class_2338 door) {
        class_3218 level = TestGame.level();
        // The approach is computed from the door's centre moved three blocks along negative z. The
        // tests compare what the server sends with this spot.
        return PickApproach.spot(level, door, level.method_8320(door), class_243.method_24953(door).method_1031(0, 0, -3));
    }

    @Test
    void aLockpickWalksThePlayerToTheLockAndArrivalStartsPicking() {
        TestGame.set(IntrusionConfig.WALK_TO_LOCK, true);
        TestGame.set(IntrusionConfig.WALK_DISTANCE, 1.0);
        class_2338 door = lockedDoor(2, 2);
        PickApproach.Spot spot = northSpot(door);
        // The picker starts 0.8 blocks from the stand point along z. From there, using the door
        // sends a walk instead of starting to pick.
        Joined picker = picker("walker", spot.stand().field_1352, spot.stand().field_1350 - 0.8);
        class_3222 player = picker.player();

        // An arrival nobody asked for starts nothing.
        TestGame.fromClient(player, new ApproachDonePacket(door));
        // Picking is checked only after a tick, which is also when a genuine arrival is shown to
        // take effect below.
        TestGame.server().tick();
        assertFalse(PickSessions.isPicking(player));

        TestGame.use(player, door);
        List<ApproachLockPacket> walks = picker.messages(ApproachLockPacket.class).stream()
                .map(ApproachLockPacket::decode).toList();
        // Record equality compares every field, so the lock, the stand point, the look point and
        // crouch false must all match the spot exactly.
        assertEquals(List.of(new ApproachLockPacket(door, spot.stand(), spot.look(), false)), walks);
        assertFalse(PickSessions.isPicking(player), "picking starts only on arrival");

        // The player is moved onto the stand point before the arrival is reported, as a finished
        // walk would leave it.
        player.method_5808(spot.stand().field_1352, spot.stand().field_1351, spot.stand().field_1350, 0.0F, 0.0F);
        TestGame.fromClient(player, new ApproachDonePacket(door));
        TestGame.server().tick();
        assertTrue(PickSessions.isPicking(player));
        // The first OpenLockpickPacket sent to the picker names the door being picked.
        assertEquals(door, OpenLockpickPacket.decode(picker.messages(OpenLockpickPacket.class).get(0)).pos());
    }

    @Test
    void damageInterruptsPickingWhileTheSettingIsOn() {
        // With walking off, use starts picking at once, so the damage checks need no arrival.
        TestGame.set(IntrusionConfig.WALK_TO_LOCK, false);
        class_2338 door = lockedDoor(6, 2);
        Joined picker = picker("hurt", 6.5, 0.5);
        class_3222 player = picker.player();
        TestGame.use(player, door);
        assertTrue(PickSessions.isPicking(player));

        TestGame.set(IntrusionConfig.INTERRUPT_ON_DAMAGE, false);
        player.method_5643(new class_1282("generic"), 1.0F);
        // With the setting off, a hit lands and the session survives it.
        assertTrue(PickSessions.isPicking(player));

        TestGame.set(IntrusionConfig.INTERRUPT_ON_DAMAGE, true);
        player.method_5643(new class_1282("generic"), 1.0F);
        assertFalse(PickSessions.isPicking(player));
        List<PickEventPacket> events = picker.messages(PickEventPacket.class).stream().map(PickEventPacket::decode).toList();
        // The newest PickEventPacket is the one that records why picking ended.
        assertEquals(PickEvent.INTERRUPTED, events.get(events.size() - 1).event());

        // A hit the game refuses (a creative player is invulnerable) doesn't end picking.
        player.method_7336(class_1934.field_9220);
        // The earlier hit ended the session, so the door is used again to start a fresh one.
        TestGame.use(player, door);
        player.method_5643(new class_1282("generic"), 1.0F);
        assertTrue(PickSessions.isPicking(player));
    }

    @Test
    void logoutForgetsThePlayersSessionAndWalk() {
        TestGame.set(IntrusionConfig.WALK_TO_LOCK, false);
        class_2338 door = lockedDoor(10, 2);
        class_3222 leaver = picker("leaver", 10.5, 0.5).player();
        Joined busy = picker("other", 10.5, 0.0);
        class_3222 other = busy.player();
        TestGame.use(leaver, door);
        // The second use comes while leaver is still picking the same door.
        TestGame.use(other, door);
        assertFalse(PickSessions.isPicking(other), "the lock is busy");
        // An overlay system message is shown above the hotbar; the check matches the translation
        // key it carries.
        assertTrue(busy.sent().stream().anyMatch(packet -> packet instanceof class_7439 message && message.overlay()
                && message.content().method_10851().equals("message.intrusion.lock.busy")), "and is told so above the hotbar");

        TestGame.server().disconnect(leaver);
        assertFalse(PickSessions.isPicking(leaver));
        TestGame.use(other, door);
        // The leaver's session was the only thing holding the lock.
        assertTrue(PickSessions.isPicking(other), "the leaver's lock is free again");

        // A walk asked for before leaving is dropped with the player.
        TestGame.set(IntrusionConfig.WALK_TO_LOCK, true);
        class_2338 second = lockedDoor(14, 2);
        Joined walker = picker("walker2", 14.5, northSpot(second).stand().field_1350 - 0.5);
        TestGame.use(walker.player(), second);
        // The stand point comes from the first walk packet, so the arrival below happens where a
        // real walk would stop.
        ApproachLockPacket walk = ApproachLockPacket.decode(walker.messages(ApproachLockPacket.class).get(0));
        TestGame.server().disconnect(walker.player());
        walker.player().method_5808(walk.stand().field_1352, walk.stand().field_1351, walk.stand().field_1350, 0.0F, 0.0F);
        TestGame.fromClient(walker.player(), new ApproachDonePacket(second));
        TestGame.server().tick();
        // Being at the stand point and reporting arrival after disconnecting still starts nothing.
        assertFalse(PickSessions.isPicking(walker.player()));
    }

    @Test
    void locksReachPlayersOnJoinAndWhenTheyChange() {
        // The door is locked before the watcher joins, so its lock has to arrive with the
        // join-time chunk packets.
        class_2338 door = lockedDoor(2, 10);
        Joined watcher = join("watcher");
        List<ChunkLocksPacket> chunks = watcher.messages(ChunkLocksPacket.class).stream().map(ChunkLocksPacket::decode).toList();
        // class_1923 of the door is the chunk that contains it; orElseThrow fails the test if that
        // chunk's locks were never sent.
        ChunkLocksPacket home = chunks.stream().filter(p -> p.chunk().equals(new class_1923(door))).findFirst().orElseThrow();
        assertEquals(new DoorLock(LockMaterial.IRON, true), home.locks().get(door));
        assertTrue(chunks.stream().noneMatch(p -> p.locks().isEmpty()), "a chunk without locks sends nothing");

        // Another player fits a lock in view: the watcher hears of it.
        class_2338 fresh = new class_2338(5, 64, 10);
        TestGame.door(TestGame.level(), fresh);
        class_3222 fitter = join("fitter").player();
        fitter.method_6122(class_1268.field_5808, new class_1799(LockMaterial.GOLD.item()));
        // fitter holds a gold lock item, and using the unlocked door with it fits that lock.
        TestGame.use(fitter, fresh);
        List<LockUpdatePacket> updates = watcher.messages(LockUpdatePacket.class).stream().map(LockUpdatePacket::decode).toList();
        // Only the newest update is compared, so earlier updates don't affect the result.
        assertEquals(new LockUpdatePacket(fresh, new DoorLock(LockMaterial.GOLD, true)), updates.get(updates.size() - 1));
    }

    @Test
    void newChunksGetLocksOnceAndSavedChunksKeepTheirs() {
        // Only the entrypoints are needed; this test runs its own two servers on its own world
        // folder.
        TestGame.init();
        Path world = TestGame.tempDir("generation");
        MinecraftServer first = new MinecraftServer(world);
        first.start();
        // The settings are wrapped so they can be applied again after the second server starts. A
        // chance of 1.0 with "gold:1" as the only entry makes every roll a locked gold lock.
        Runnable settings = () -> {
            TestGame.set(IntrusionConfig.DOOR_CHANCE, 1.0);
            TestGame.set(IntrusionConfig.LOCKS, List.of("gold:1"));
        };
        settings.run();
        class_3218 level = first.method_30002();
        // Chunk (40, 40) covers blocks 640 to 655 on x and z, so the door at (643, 643) lies
        // inside it.
        class_2818 fresh = level.method_8497(40, 40);
        assertTrue(ChunkLocks.of(fresh).pendingGeneration(), "a newly generated chunk is marked");
        // The roll comes on the next tick, so what is built meanwhile is rolled too.
        class_2338 door = new class_2338(643, 64, 643);
        TestGame.door(level, door);
        // The tick performs the pending roll, which reaches the door placed after the chunk was
        // generated.
        first.tick();
        assertEquals(new DoorLock(LockMaterial.GOLD, true), DoorLocks.lockOn(level, door, level.method_8320(door)));
        assertFalse(ChunkLocks.of(fresh).pendingGeneration());

        // A chunk saved before its roll keeps the mark.
        level.method_8497(41, 40);
        // Block 659 lies in chunk 41, which covers 656 to 671 on x. The server shuts down before
        // any tick, so that chunk is saved still marked.
        class_2338 unrolled = new class_2338(659, 64, 643);
        TestGame.door(level, unrolled);
        first.shutdown();

        // The second server opens the same world folder and loads both chunks from the save.
        MinecraftServer second = new MinecraftServer(world);
        second.start();
        settings.run();
        class_3218 again = second.method_30002();
        class_2818 loaded = again.method_8497(40, 40);
        assertFalse(ChunkLocks.of(loaded).pendingGeneration());
        // The gold lock rolled before the shutdown was saved and loaded back.
        assertEquals(new DoorLock(LockMaterial.GOLD, true), DoorLocks.lockOn(again, door, again.method_8320(door)));
        class_2338 later = new class_2338(646, 64, 643);
        TestGame.door(again, later);
        again.method_8497(41, 40);
        second.tick();
        // The door at 646 is in the already rolled chunk 40, so this tick leaves it without a
        // lock.
        assertNull(DoorLocks.lockOn(again, later, again.method_8320(later)), "a loaded chunk isn't rolled again");
        assertNotNull(DoorLocks.lockOn(again, unrolled, again.method_8320(unrolled)), "the marked chunk is rolled");
        second.shutdown();
    }

    @Test
    void sixIronIngotsInTheRecipesShapeCraftAPlayerLock() {
        class_3218 level = TestGame.level();
        // A bare 3x3 crafting grid with no menu behind it; the craft supplier reads the grid each
        // time it is called.
        class_1715 grid = new class_1715(null, 3, 3);
        Supplier<class_1799> craft = () -> {
            class_9694 input = grid.method_59961();
            // The first matching crafting recipe is assembled; with no match the result is the
            // empty stack.
            return level.method_8433().method_8132(class_3956.field_17545, input, level)
                    .map(recipe -> recipe.comp_1933().method_8116(input, level.method_30349())).orElse(class_1799.field_8037);
        };
        // Slots count row by row from 0, so this fills the top middle, the middle left and right,
        // and the whole bottom row: a six-ingot shape.
        for (int slot : new int[] {1, 3, 5, 6, 7, 8}) {
            grid.method_5447(slot, new class_1799(class_1802.field_8620));
        }
        assertTrue(craft.get().method_31574(LockMaterial.PLAYER.item()));
        grid.method_5447(1, class_1799.field_8037);
        // Moving one ingot from slot 1 to slot 0 keeps six ingots but changes the shape.
        grid.method_5447(0, new class_1799(class_1802.field_8620));
        assertTrue(craft.get().method_7960(), "another shape crafts nothing");
    }

    @Test
    void tooltipsTellALocksKicksAndUseAndAKeysCutAndKeyMode() {
        // Starting the shared server makes sure registries and config are ready before tooltips
        // are read.
        TestGame.server();
        // Tooltips are built with all three arguments null and reduced to their translation keys,
        // so only the order and choice of lines is compared.
        Function<class_1799, List<String>> tooltip = stack -> stack.method_7950(null, null, null).stream()
                .map(class_2561::method_10851).toList();
        assertEquals(List.of("item.intrusion.player_lock", "tooltip.intrusion.lock.difficulty", "tooltip.intrusion.lock.kicks",
                "tooltip.intrusion.lock.usage.player"), tooltip.apply(new class_1799(LockMaterial.PLAYER.item())));
        assertEquals(List.of("item.intrusion.diamond_lock", "tooltip.intrusion.lock.difficulty",
                "tooltip.intrusion.lock.kickproof", "tooltip.intrusion.lock.usage"), tooltip.apply(new class_1799(LockMaterial.DIAMOND.item())));

        assertEquals(List.of("item.intrusion.key.blank", "tooltip.intrusion.key.blank"),
                tooltip.apply(new class_1799(ModItems.KEY.get())));
        // A key cut for a random id, with the key mode setting changed around it.
        class_1799 cut = Keys.key(UUID.randomUUID());
        TestGame.set(IntrusionConfig.KEY_MODE, KeyMode.INVENTORY);
        assertEquals(List.of("item.intrusion.key", "tooltip.intrusion.key.cut", "tooltip.intrusion.key.usage.inventory"),
                tooltip.apply(cut));
        TestGame.set(IntrusionConfig.KEY_MODE, KeyMode.RIGHT_CLICK);
        // Only the third line depends on the key mode.
        assertEquals("tooltip.intrusion.key.usage.right_click", tooltip.apply(cut).get(2));
    }

    @Test
    void theClientDecidesTheSameWithoutSideEffects() {
        TestGame.init();
        // A level made as the client's, with no server behind it; ClientLocks is where DoorLocks
        // looks up locks from here on.
        class_1937 client = new class_1937(true) {};
        DoorLocks.setClientLookup(ClientLocks::get);
        class_2338 door = new class_2338(1, 64, 1);
        TestGame.door(client, door);
        class_1657 me = new class_1657(client, new GameProfile(UUID.randomUUID(), "me")) {};
        // The Fabric block-use callback chain is invoked directly, with a hit on the north face at
        // the door's centre.
        Supplier<class_1269> use = () -> UseBlockCallback.EVENT.invoker().interact(me, client, class_1268.field_5808,
                new class_3965(class_243.method_24953(door), class_2350.field_11043, door, false));

        ClientLocks.set(door, new DoorLock(LockMaterial.IRON, true));
        assertEquals(class_1269.field_5812, use.get(), "a locked door refuses the click, which goes on to the server");
        me.method_6122(class_1268.field_5808, new class_1799(ModItems.LOCKPICK.get()));
        assertEquals(class_1269.field_5812, use.get(), "a lockpick on a locked lock");

        ClientLocks.set(door, new DoorLock(LockMaterial.IRON, false));
        me.method_6122(class_1268.field_5808, class_1799.field_8037);
        me.method_5660(true);
        assertEquals(class_1269.field_5812, use.get(), "sneaking takes an unlocked lock off");
        // The lock is still recorded in ClientLocks: the client alone doesn't remove it.
        assertEquals(new DoorLock(LockMaterial.IRON, false), ClientLocks.get(door));
        // The main hand stays empty after the sneaking use.
        assertTrue(me.method_6047().method_7960(), "only the server hands out the lock");

        me.method_5660(false);
        assertEquals(class_1269.field_5811, use.get(), "an unlocked door is the door's business");
        // ClientLocks is static, so the door's entry is cleared for any test that follows.
        ClientLocks.set(door, null);
    }
}
