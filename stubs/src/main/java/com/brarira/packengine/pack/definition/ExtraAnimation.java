// Stand-in for PackEngine's ExtraAnimation: a named extra clip of an item definition, with its length in ticks.
package com.brarira.packengine.pack.definition;

public record ExtraAnimation(int duration) {
}
