/*
 * The mixin config plugin of the Spooky Doors mixins. Their targets are Spooky Doors' own classes,
 * so each mixin applies only when that mod is present. The check runs while mixins are being
 * prepared, before any entrypoint has called Platform.init, so it asks the loader directly through
 * Platform.isModPresentEarly.
 */
package com.brarira.intrusion.compat.spookydoors;

import com.brarira.intrusion.Platform;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public final class SpookyDoorsMixinPlugin implements IMixinConfigPlugin {

    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        return Platform.isModPresentEarly(SpookyDoorsCompat.MODID);
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }
}
