package com.brarira.intrusion.lock;

/**
 * How a key opens a keyed lock.
 */
public enum KeyMode {
    /**
     * A fitting key anywhere in the inventory lets the player through.
     */
    INVENTORY,
    /**
     * A fitting key has to be held in a hand and used on the lock.
     */
    RIGHT_CLICK
}
