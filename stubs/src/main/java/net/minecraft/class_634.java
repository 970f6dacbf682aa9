// Stand-in for Minecraft 1.21.1 net.minecraft.client.network.ClientPlayNetworkHandler (intermediary class_634): hands sent packets to a stub connection.
package net.minecraft;

import java.util.function.Consumer;

public class class_634 {

    /** Stub-only: where sent packets go; null drops them. */
    public Consumer<class_2596<?>> connection;

    public void method_52787(class_2596<?> packet) {
        Consumer<class_2596<?>> to = connection;
        if (to != null) {
            to.accept(packet);
        }
    }
}
