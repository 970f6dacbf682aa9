/*
 * Cuts copies of a keyed original onto blank keys in a crafting grid. Both matches and assemble
 * rebuild their view of the grid from blanks and original, so a grid matches only when every
 * filled slot is a key, at least one is blank and exactly one carries an id. The result is built
 * from the original, sized to the blank count and stamped with the original's id, while
 * getRemainingItems hands one copy of the cut key back to its slot so the original survives the
 * craft. The generic-input overrides cast their input to a crafting input and delegate to the named
 * methods.
 */
package com.brarira.intrusion.item;

import com.brarira.intrusion.lock.Keys;
import com.brarira.intrusion.registry.ModRecipes;


import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_9694;
import net.minecraft.class_9695;

/**
 * Stamping copies onto blank keys. Any number of blanks plus exactly one cut key cuts as many copies as there are
 * blanks.
 */
public class KeyCopyRecipe extends class_1852 {

    public KeyCopyRecipe(class_7710 category) {
        super(category);
    }

    public boolean matches(class_9694 input, class_1937 level) {
        // blanks returns -1 when any filled slot is not a key, so the > 0 test also rejects mixed
        // grids; original returns null for zero cut keys or for two or more.
        return blanks(input) > 0 && original(input) != null;
    }

    public class_1799 assemble(class_9694 input, class_7225.class_7874 registries) {
        int blanks = blanks(input);
        class_1799 original = original(input);
        // Repeats the matches test, so an invalid grid yields the empty stack rather than a stamped
        // stack.
        if (blanks <= 0 || original == null) {
            return class_1799.field_8037;
        }
        // Example: three blanks and one cut key give blanks 3, so the output is built from the
        // original with count 3 before Keys.cut stamps the original's id on it.
        class_1799 copies = original.method_46651(blanks);
        return Keys.cut(copies, Keys.idOf(original));
    }

    public class_2371<class_1799> getRemainingItems(class_9694 input) {
        // Every slot starts as an empty stack, so only the slot set below gives anything back and the
        // blanks are consumed.
        class_2371<class_1799> left = class_2371.method_10213(input.method_59983(), class_1799.field_8037);
        for (int slot = 0; slot < left.size(); slot++) {
            class_1799 stack = input.method_59984(slot);
            // Any stack with an id counts as the original; since matches allows only one, exactly
            // one slot gets a key back.
            if (Keys.idOf(stack) != null) {
                // The cut key is handed back
                left.set(slot, stack.method_46651(1));
            }
        }
        return left;
    }

    /**
     * Empty slots are skipped and cut keys add nothing, so an empty grid gives 0; the first
     * non-key stack ends the scan with -1.
     */
    private static int blanks(class_9694 input) {
        int blanks = 0;
        for (int slot = 0; slot < input.method_59983(); slot++) {
            class_1799 stack = input.method_59984(slot);
            if (stack.method_7960()) {
                continue;
            }
            if (!Keys.isKey(stack)) {
                return -1;
            }
            if (Keys.isBlank(stack)) {
                blanks++;
            }
        }
        return blanks;
    }

    /**
     * Returns the single stack with an id, or null when there is none or a second one is met, so
     * two cut keys never match, even with the same id.
     */
    private static class_1799 original(class_9694 input) {
        class_1799 original = null;
        for (int slot = 0; slot < input.method_59983(); slot++) {
            class_1799 stack = input.method_59984(slot);
            if (Keys.idOf(stack) == null) {
                continue;
            }
            if (original != null) {
                return null;
            }
            original = stack;
        }
        return original;
    }

    @Override
    public boolean method_8113(int width, int height) {
        // A blank and the original need at least two slots: a 1x1 grid gives 1 and is refused, a
        // 2x1 grid gives 2.
        return width * height >= 2;
    }

    @Override
    public class_1865<?> method_8119() {
        return ModRecipes.KEY_COPY.get();
    }

    @Override
    public class_2371<class_1799> method_8111(class_9695 input) {
        return getRemainingItems((class_9694) input);
    }

    @Override
    public class_1799 method_8116(class_9695 input, class_7225.class_7874 registries) {
        return assemble((class_9694) input, registries);
    }

    public boolean method_8115(class_9695 input, class_1937 level) {
        return matches((class_9694) input, level);
    }
}
