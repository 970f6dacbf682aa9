// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtList (intermediary class_2499): plain data.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list of NBT values that all share one type, fixed by the first one added. */
public final class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();
    private byte type;

    @Override
    public byte method_10711() {
        return 9;
    }

    /** The type id of the elements, 0 while the list has never held one. */
    byte heldType() {
        return type;
    }

    @Override
    public class_2520 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 value : values) {
            copy.add(value.method_10707());
        }
        return copy;
    }

    /** getCompound: an empty compound when the index holds none. */
    public class_2487 method_10602(int index) {
        if (index >= 0 && index < values.size() && values.get(index) instanceof class_2487 compound) {
            return compound;
        }
        return new class_2487();
    }

    @Override
    public class_2520 get(int index) {
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public void add(int index, class_2520 element) {
        check(element);
        values.add(index, element);
    }

    private void check(class_2520 element) {
        if (element.method_10711() == 0) {
            throw new UnsupportedOperationException("Can't add an end tag to a list");
        }
        if (type == 0) {
            type = element.method_10711();
        } else if (type != element.method_10711()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + element.method_10711()
                    + " to list of " + type);
        }
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
