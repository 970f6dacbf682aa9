// Stand-in for Minecraft 1.21.1 net.minecraft.entity.player.PlayerEntity (intermediary class_1657): inventory, abilities, menus and messages.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;

import javax.annotation.Nullable;

/** A player: its hands are the inventory's selected slot and off-hand slot. */
public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    /** playerScreenHandler: the menu a player has when no other is open. */
    public final class_1723 field_7498 = new class_1723();
    /** currentScreenHandler */
    public class_1703 field_7512 = field_7498;

    public class_1657(class_1937 world, GameProfile profile) {
        super(world);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    /** getGameProfile */
    public GameProfile method_7334() {
        return profile;
    }

    /** getInventory */
    public class_1661 method_31548() {
        return inventory;
    }

    /** getAbilities */
    public class_1656 method_31549() {
        return abilities;
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_5438(inventory.field_7545) : inventory.method_5438(class_1661.OFF_HAND);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        inventory.method_5447(hand == class_1268.field_5808 ? inventory.field_7545 : class_1661.OFF_HAND, stack);
    }

    /** shouldCancelInteraction: sneaking skips the block's own use. */
    public boolean method_21823() {
        return method_5715();
    }

    /** canPlaceOn: players may build anywhere here. */
    public boolean method_7343(class_2338 pos, class_2350 facing, class_1799 stack) {
        return true;
    }

    /** sendMessage: a plain player shows it nowhere. */
    public void method_7353(class_2561 message, boolean overlay) {
    }

    /** openHandledScreen: a plain player opens nothing; the server player does. */
    public OptionalInt method_17355(@Nullable class_3908 factory) {
        return OptionalInt.empty();
    }

    /** closeHandledScreen: back to the player's own menu. */
    public void method_7346() {
        field_7512 = field_7498;
    }

    /** dropItem: the stack falls out of the player as an item entity in the world; null for an empty stack. */
    @Nullable
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) {
            return null;
        }
        class_1542 item = new class_1542(method_37908(), method_23317(), method_33571().field_1351 - 0.3, method_23321(), stack);
        method_37908().method_8649(item);
        return item;
    }

    /** isPartVisible: every part shows. */
    public boolean method_7348(class_1664 part) {
        return true;
    }
}
