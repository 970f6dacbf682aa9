// Stand-in for Minecraft 1.21.1 net.minecraft.server.network.ServerPlayerEntity (intermediary class_3222): a player on the server.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    /** server */
    public final MinecraftServer field_13995;
    /** networkHandler: packets to it go nowhere until the server connects a client to its {@code connection}. */
    public class_3244 field_13987;
    /** interactionManager */
    public final class_3225 field_13974;
    private class_1934 gameMode = class_1934.field_9215;
    private int nextSyncId;
    private boolean disconnected;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.field_13995 = server;
        this.field_13987 = new class_3244(server, this);
        this.field_13974 = new class_3225(this);
    }

    /** getServerWorld */
    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    /** changeGameMode: false when already in it; creative mode and invulnerability follow. */
    public boolean method_7336(class_1934 mode) {
        if (mode == gameMode) {
            return false;
        }
        gameMode = mode;
        method_31549().field_7477 = mode == class_1934.field_9220;
        method_31549().field_7480 = mode == class_1934.field_9220 || mode == class_1934.field_9219;
        return true;
    }

    @Override
    public boolean method_7325() {
        return gameMode == class_1934.field_9219;
    }

    /** damage: refused while the player's abilities make it invulnerable, else taken (the hook point for what reacts to it). */
    public boolean method_5643(class_1282 source, float amount) {
        return !method_31549().field_7480;
    }

    /** sendMessage: the game message packet on the player's connection. */
    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        field_13987.method_14364(new class_7439(message, overlay));
    }

    /** openHandledScreen: closes any open menu and opens the factory's under a new sync id. */
    @Override
    public OptionalInt method_17355(@Nullable class_3908 factory) {
        if (factory == null) {
            return OptionalInt.empty();
        }
        if (field_7512 != field_7498) {
            method_7346();
        }
        nextSyncId = nextSyncId % 100 + 1;
        class_1703 menu = factory.createMenu(nextSyncId, method_31548(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        field_7512 = menu;
        return OptionalInt.of(nextSyncId);
    }

    /** isDisconnected: marked when the server disconnects the player. */
    public boolean method_14239() {
        return disconnected;
    }

    /** Stub-only: the server has disconnected the player. */
    public void markDisconnected() {
        disconnected = true;
    }
}
