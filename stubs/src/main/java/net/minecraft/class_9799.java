// Stand-in for Minecraft 1.21.1 net.minecraft.client.util.BufferAllocator (intermediary class_9799): holds nothing.
package net.minecraft;

public class class_9799 {

    public class_9799(int size) {
    }
}
