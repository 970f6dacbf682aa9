// Stand-in for Minecraft 1.21.1 net.minecraft.text.MutableText (intermediary class_5250): plain text with a style and appended siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/** A literal or a translation key with its arguments; nothing is translated. */
public final class class_5250 implements class_2561 {
    private final String content;
    private final boolean translatable;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String content, boolean translatable, Object[] args) {
        this.content = content;
        this.translatable = translatable;
        this.args = args;
    }

    /** append */
    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /** formatted */
    public class_5250 method_27692(class_124 formatting) {
        style = style.method_36139(formatting.colorValue());
        return this;
    }

    /** styled */
    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(content);
        for (class_2561 sibling : siblings) {
            text.append(sibling.getString());
        }
        return text.toString();
    }

    @Override
    public String toString() {
        return translatable && args.length > 0 ? getString() + java.util.Arrays.toString(args) : getString();
    }
}
