// Stand-in for Mojang authlib's com.mojang.authlib.GameProfile: a player's id (the name isn't kept).
package com.mojang.authlib;

import java.util.UUID;

/** Nothing reads the name back in the stand-ins, so it isn't kept. */
public final class GameProfile {
    private final UUID id;

    public GameProfile(UUID id, String name) {
        this.id = id;
    }

    public UUID getId() {
        return id;
    }
}
