// Stand-in for Minecraft 1.21.1 net.minecraft.state.property.BooleanProperty (intermediary class_2746): false or true.
package net.minecraft;

import java.util.List;

public class class_2746 extends class_2769<Boolean> {
    protected class_2746(String name) {
        super(name, Boolean.class, List.of(false, true));
    }

    public static class_2746 of(String name) {
        return new class_2746(name);
    }
}
