// Stand-in for Minecraft 1.21.1 net.minecraft.client.option.GameOptions (intermediary class_315): the key bindings and options the code reads.
package net.minecraft;

/**
 * Only these eight bindings exist here, with fixed keys; the game's options hold many more and
 * load user settings from options.txt.
 */
public class class_315 {

    private static final String MOVEMENT = "key.categories.movement";

    public final class_304 field_1894 = new class_304("key.forward", class_3675.class_307.field_1668, 87, MOVEMENT);
    public final class_304 field_1913 = new class_304("key.left", class_3675.class_307.field_1668, 65, MOVEMENT);
    public final class_304 field_1881 = new class_304("key.back", class_3675.class_307.field_1668, 83, MOVEMENT);
    public final class_304 field_1849 = new class_304("key.right", class_3675.class_307.field_1668, 68, MOVEMENT);
    public final class_304 field_1903 = new class_304("key.jump", class_3675.class_307.field_1668, 32, MOVEMENT);
    public final class_304 field_1832 = new class_304("key.sneak", class_3675.class_307.field_1668, 340, MOVEMENT);
    /** useKey: the right mouse button. */
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672, 1,
            "key.categories.gameplay");
    public final class_304 field_1822 = new class_304("key.inventory", class_3675.class_307.field_1668, 69,
            "key.categories.inventory");

    private final class_7172<Double> mouseSensitivity = new class_7172<>(0.5);
    /**
     * Fixed here, unlike the game, where the perspective key cycles it.
     */
    private final class_5498 perspective = class_5498.field_26664;

    public class_7172<Double> method_42495() {
        return mouseSensitivity;
    }

    public class_5498 method_31044() {
        return perspective;
    }
}
