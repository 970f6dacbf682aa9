/*
 * Declares the key copy recipe serializer as an unregistered entry built from KeyCopyRecipe's
 * constructor.
 */
package com.brarira.intrusion.registry;

import com.brarira.intrusion.item.KeyCopyRecipe;

import net.minecraft.class_1865;
import net.minecraft.class_1866;

public final class ModRecipes {
    private ModRecipes() {
    }

    public static final Registered<class_1865<KeyCopyRecipe>> KEY_COPY = new Registered<>("key_copy", () -> new class_1866<>(KeyCopyRecipe::new));
}
