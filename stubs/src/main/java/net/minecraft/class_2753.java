// Stand-in for Minecraft 1.21.1 net.minecraft.state.property.DirectionProperty (intermediary class_2753): some directions.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2753 extends class_2754<class_2350> {
    protected class_2753(String name, List<class_2350> values) {
        super(name, class_2350.class, values);
    }

    /** The four horizontal directions, clockwise from north. */
    public static class_2753 horizontal(String name) {
        List<class_2350> values = new ArrayList<>();
        for (class_2350 d = class_2350.field_11043; values.size() < 4; d = d.method_10170()) {
            values.add(d);
        }
        return new class_2753(name, values);
    }
}
