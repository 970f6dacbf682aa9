// Stand-in for Minecraft 1.21.1 net.minecraft.network.RegistryByteBuf (intermediary class_9129): a PacketByteBuf that carries the registries.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import javax.annotation.Nullable;

public class class_9129 extends class_2540 {
    @Nullable
    private final class_5455 registryManager;

    public class_9129(ByteBuf buf, @Nullable class_5455 registryManager) {
        super(buf);
        this.registryManager = registryManager;
    }

    /** Stub-only: without registries. */
    public class_9129(ByteBuf buf) {
        this(buf, null);
    }

    /** Stub-only: the registries given at construction, or null. */
    @Nullable
    public class_5455 registryManager() {
        return registryManager;
    }
}
