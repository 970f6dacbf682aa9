/*
 * Lists the outcomes of a picking session, each flagged with whether it ends the whole session or
 * only the current attempt, and each mapped to a message translation key.
 */
package com.brarira.intrusion.pick;

import java.util.Locale;

/** What can happen to a picking session. */
public enum PickEvent {
    /**
     * The only event that ends just the attempt; every other event ends the session.
     */
    BROKEN(false),
    UNLOCKED(true),
    OUT_OF_PICKS(true),
    INTERRUPTED(true),
    TOO_FAR(true),
    LOCK_GONE(true),
    LEFT(true);

    private final boolean ends;

    PickEvent(boolean ends) { this.ends = ends; }

    /** Whether the whole session is over, not just one attempt. */
    public boolean ends() { return ends; }

    /** The translation key of this event's message. */
    public String messageKey() {
        // Built from the constant's name; e.g. OUT_OF_PICKS gives
        // "message.intrusion.pick.out_of_picks", so renaming a constant changes its key.
        return "message.intrusion.pick." + name().toLowerCase(Locale.ROOT);
    }
}
