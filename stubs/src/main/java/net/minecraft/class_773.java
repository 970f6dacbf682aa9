// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.block.BlockModels (intermediary class_773): a blank particle sprite for every block state.
package net.minecraft;

public class class_773 {

    private final class_1058 missing = new class_1058(new class_7764(new class_1011(16, 16)));

    public class_1058 method_3339(class_2680 state) {
        return missing;
    }
}
