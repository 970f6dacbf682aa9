// Stand-in for Minecraft 1.21.1 net.minecraft.text.Text (intermediary class_2561): plain text; getString() is the literal or the translation key.
package net.minecraft;

public interface class_2561 {

    /** literal */
    static class_5250 method_43470(String text) {
        return new class_5250(text, false, new Object[0]);
    }

    /** translatable */
    static class_5250 method_43471(String key) {
        return new class_5250(key, true, new Object[0]);
    }

    /** translatable, with arguments */
    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, true, args);
    }

    /** The plain string: the literal, or the translation key, followed by any appended text. */
    String getString();

    /** getStyle */
    class_2583 method_10866();

    /** getString, as the contract names it. */
    default String method_10851() {
        return getString();
    }
}
