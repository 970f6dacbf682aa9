// Stand-in for Minecraft 1.21.1 net.minecraft.text.MutableText (intermediary class_5250): plain text; nothing draws it, so no style is kept.
package net.minecraft;

import java.util.function.UnaryOperator;

/** A literal or a translation key; nothing is translated. */
public final class class_5250 implements class_2561 {
    private final String content;

    class_5250(String content) {
        this.content = content;
    }

    /** formatted */
    public class_5250 method_27692(class_124 formatting) {
        return this;
    }

    /** styled */
    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        return this;
    }

    @Override
    public String method_10851() {
        return content;
    }
}
