/*
 * Declares the mod's items as unregistered entries: one lockpick, one lock item per LockMaterial
 * and one key. The static block builds them in a fixed order and keeps it in ALL; no item is
 * created until a loader calls an entry's factory.
 */
package com.brarira.intrusion.registry;

import com.brarira.intrusion.item.KeyItem;
import com.brarira.intrusion.item.LockItem;
import com.brarira.intrusion.item.LockpickItem;
import com.brarira.intrusion.lock.LockMaterial;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1814;

/** The items Intrusion adds. */
public final class ModItems {
    private ModItems() {
    }

    public static final List<Registered<class_1792>> ALL;

    public static final Registered<class_1792> LOCKPICK;

    /**
     * Read-only map from each material to its lock item, filled in the enum's declaration order.
     */
    public static final Map<LockMaterial, Registered<class_1792>> LOCKS;

    public static final Registered<class_1792> KEY;

    static {
        List<Registered<class_1792>> all = new ArrayList<>();
        LOCKPICK = new Registered<>("lockpick", () -> new LockpickItem(new class_1792.class_1793()));
        all.add(LOCKPICK);
        Map<LockMaterial, Registered<class_1792>> map = new EnumMap<>(LockMaterial.class);
        for (LockMaterial material : LockMaterial.values()) {
            // Each material's factory captures its own loop value, so every lock item is built
            // with its own material.
            Registered<class_1792> item = new Registered<>(material.itemName(), () -> new LockItem(material, lockProperties(material)));
            map.put(material, item);
            all.add(item);
        }
        LOCKS = Collections.unmodifiableMap(map);
        KEY = new Registered<>("key", () -> new KeyItem(new class_1792.class_1793().method_7889(16)));
        all.add(KEY);
        // ALL is an immutable copy in order lockpick, then locks by material, then key.
        ALL = List.copyOf(all);
    }

    private static class_1792.class_1793 lockProperties(LockMaterial material) {
        // Lock items stack to 16; NETHERITE locks also get extra properties that the other
        // materials don't.
        class_1792.class_1793 properties = new class_1792.class_1793().method_7889(16);
        if (material == LockMaterial.NETHERITE) {
            properties.method_24359().method_7894(class_1814.field_8907);
        }
        return properties;
    }
}
