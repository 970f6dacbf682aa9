/*
 * Mixin generates this getter's body, so callers cast a sprite contents instance to this interface
 * to read the stored image.
 */
package com.brarira.intrusion.mixin.client;

import net.minecraft.class_1011;
import net.minecraft.class_7764;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the source image retained by the sprite contents.
 */
@Mixin(class_7764.class)
public interface SpriteContentsAccessor {
    @Accessor("field_40539")
    class_1011 intrusion$originalImage();
}
