/*
 * Fits a lock of one LockMaterial onto a lockable block. fit refuses blocks that aren't lockable,
 * blocks the player may not build on, and blocks that already carry a lock. On a server level
 * it then shuts the door, stores a new DoorLock at the lock position, plays a sound and spends one
 * item. Keyed materials get their id from cutKey, which reuses the id of a cut key in the off hand
 * or makes a new key for the player. The tooltip reports the material's difficulty, its kicks to
 * break and how it is used.
 */
package com.brarira.intrusion.item;

import com.brarira.intrusion.compat.spookydoors.SpookyDoorsCompat;
import com.brarira.intrusion.lock.DoorLock;
import com.brarira.intrusion.lock.DoorLocks;
import com.brarira.intrusion.lock.Keys;
import com.brarira.intrusion.lock.LockMaterial;
import com.brarira.intrusion.registry.ModSounds;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

public class LockItem extends class_1792 {

    private final LockMaterial material;

    public LockItem(LockMaterial material, class_1792.class_1793 properties) {
        super(properties);
        this.material = material;
    }

    public LockMaterial material() {
        return material;
    }

    public class_1269 fit(class_1799 stack, class_1838 context) {
        class_1937 level = context.method_8045();
        class_2338 clicked = context.method_8037();
        class_2680 clickedState = level.method_8320(clicked);
        // Non-lockable blocks return a pass result, a different result from the refusals below.
        if (!DoorLocks.isLockable(clickedState)) {
            return class_1269.field_5811;
        }
        class_1657 player = context.method_8036();
        // The permission checks run only when there is a player; fitting with a null player skips
        // them.
        if (player != null
                && (!player.method_7343(clicked, context.method_8038(), stack)
                || !level.method_8505(player, clicked))) {
            return class_1269.field_5814;
        }
        // The refusal message is sent only on the server, but the refusal itself
        // is returned on both sides.
        if (DoorLocks.lockOn(level, clicked, clickedState) != null) {
            if (player != null && !level.field_9236) {
                player.method_7353(class_2561.method_43471("message.intrusion.lock.already_fitted"), true);
            }
            return class_1269.field_5814;
        }
        // Every change below happens only on a server level; any other level changes nothing
        // and falls through to the result at the end.
        if (level instanceof class_3218 server) {
            // The lock is stored at DoorLocks.lockPos, and lockState is read there rather than at
            // the clicked block.
            class_2338 lockPos = DoorLocks.lockPos(level, clicked, clickedState);
            class_2680 lockState = level.method_8320(lockPos);

            // The instanceof test comes first, so the open property is read only from door blocks.
            if (lockState.method_26204() instanceof class_2323 door && lockState.method_11654(class_2323.field_10945)) {
                // Shut an open door before the lock goes on
                door.method_10033(null, level, lockState, lockPos, false);
            }

            // SpookyDoorsCompat.shutDoor runs for any block DoorLocks.isDoor accepts, not only
            // standard door blocks.
            if (DoorLocks.isDoor(lockState)) {
                SpookyDoorsCompat.shutDoor(server, lockPos);
            }

            // cutKey runs only for keyed materials, so unkeyed locks store a null id and never
            // hand out a key.
            DoorLocks.put(server, lockPos, new DoorLock(
                    material, true, material.keyed() ? cutKey(player) : null
            ));

            // Pitch varies between 0.95 and 1.05.
            level.method_8396(null, lockPos, ModSounds.LOCK_FIT.get(), class_3419.field_15245,
                    1.0F, 0.95F + level.method_8409().method_43057() * 0.1F);
            // The item is spent only when there is a player whose creative-mode ability is not
            // set; with a null player it is always spent.
            if (player == null || !player.method_31549().field_7477) {
                stack.method_7934(1);
            }
        }
        return class_1269.method_29236(level.field_9236);
    }

    /**
     * Picks the id for a keyed lock. A cut key already in the off hand wins and its id is reused.
     * Otherwise a random id is made, and with a null player it is returned with no key item. With
     * a player, a key for that id is cut from an off-hand blank or, without one, created outright.
     */
    private static UUID cutKey(@Nullable class_1657 player) {
        class_1799 offhand = player == null ? class_1799.field_8037 : player.method_5998(class_1268.field_5810);
        UUID cut = Keys.idOf(offhand);
        if (cut != null) {
            // A cut key in the off hand keys the lock to that same id
            message(player, cut, "message.intrusion.key.same");
            return cut;
        }
        UUID id = UUID.randomUUID();
        if (player == null) {
            return id;
        }
        if (Keys.isBlank(offhand)) {
            // Cut the new key from a blank held in the off hand
            class_1799 key = Keys.key(id);
            // A lone blank is swapped in place for the new key; from a larger stack one blank is
            // taken and the key goes to the inventory, or is dropped by the player when
            // the inventory has no room for it.
            if (offhand.method_7947() == 1) {
                player.method_6122(class_1268.field_5810, key);
            } else {
                offhand.method_7934(1);
                if (!player.method_31548().method_7394(key)) {
                    player.method_7328(key, false);
                }
            }
        } else {
            // Without a blank the key is still made, added to the inventory or dropped the same
            // way.
            class_1799 key = Keys.key(id);
            if (!player.method_31548().method_7394(key)) {
                player.method_7328(key, false);
            }
        }
        // Only new ids reach this line, so the "same" and "new" messages never both appear.
        message(player, id, "message.intrusion.key.new");
        return id;
    }

    private static void message(@Nullable class_1657 player, UUID id, String translationKey) {
        if (player != null) {
            player.method_7353(class_2561.method_43469(translationKey, Keys.label(id)), true);
        }
    }

    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43469("tooltip.intrusion.lock.difficulty", material.difficulty().displayName())
                .method_27692(class_124.field_1080));
        // A kicksToBreak of 0 or less is shown as kickproof, the same test DoorKicks uses to let a
        // lock hold.
        int kicks = material.difficulty().kicksToBreak();
        tooltip.add((kicks > 0
                ? class_2561.method_43469("tooltip.intrusion.lock.kicks", kicks)
                : class_2561.method_43471("tooltip.intrusion.lock.kickproof")).method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471(material.keyed()
                ? "tooltip.intrusion.lock.usage.player"
                : "tooltip.intrusion.lock.usage").method_27692(class_124.field_1063));
    }
}
