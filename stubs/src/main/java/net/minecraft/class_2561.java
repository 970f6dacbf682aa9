// Stand-in for Minecraft 1.21.1 net.minecraft.text.Text (intermediary class_2561): plain text; getString (method_10851) is the literal or the translation key.
package net.minecraft;

public interface class_2561 {

    /** translatable */
    static class_5250 method_43471(String key) {
        return new class_5250(key);
    }

    /** translatable, with arguments */
    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key);
    }

    /** getString: the plain string, the literal or the translation key. */
    String method_10851();
}
