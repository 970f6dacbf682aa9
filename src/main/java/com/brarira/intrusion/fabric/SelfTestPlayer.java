/*
 * FakePlayer for SelfTest, created through the constructor reference handed to Platform. Its menu
 * opening sends nothing over the network and installs the created menu directly under container id
 * 1.
 */
package com.brarira.intrusion.fabric;

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.entity.FakePlayer;
import net.minecraft.class_1703;
import net.minecraft.class_3218;
import net.minecraft.class_3908;

/**
 * Fake player for the self test that opens menus directly, always under container id 1.
 */
final class SelfTestPlayer extends FakePlayer {

    SelfTestPlayer(class_3218 level, GameProfile profile) {
        super(level, profile);
    }

    @Override
    public OptionalInt method_17355(@Nullable class_3908 menuProvider) {
        if (menuProvider == null) {
            return OptionalInt.empty();
        }
        // Any menu other than the player's inventory menu is closed first, so only one menu is ever open.
        if (field_7512 != field_7498) {
            method_7346();
        }
        class_1703 menu = menuProvider.createMenu(1, method_31548(), this);
        // If the provider creates no menu, the current menu is left unchanged and the result is empty.
        if (menu == null) {
            return OptionalInt.empty();
        }
        field_7512 = menu;
        return OptionalInt.of(1);
    }
}
