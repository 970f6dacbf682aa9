/*
 * Shared contract for every packet IntrusionNetwork sends; encode writes only the body, which
 * follows the index byte.
 */
package com.brarira.intrusion.network;

import net.minecraft.class_2540;

/**
 * One of Intrusion's packets. Each one writes its own body; decoding is a
 * static method on the packet record.
 */
public interface IntrusionMessage {

    void encode(class_2540 buf);
}
