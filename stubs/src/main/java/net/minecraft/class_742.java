// Stand-in for Minecraft 1.21.1 net.minecraft.client.network.AbstractClientPlayerEntity (intermediary class_742): a player in a client world.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_742 extends class_1657 {

    private static final class_8685 DEFAULT_SKIN =
            new class_8685(class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png"));

    public class_742(class_638 world, GameProfile profile) {
        super(world, profile);
    }

    public class_8685 method_52814() {
        return DEFAULT_SKIN;
    }
}
