/*
 * Mutable holder pairing a counter that starts at zero with a raw-typed map that starts empty.
 */
package com.longtailvideo.jwplayer.event.convert;

import java.util.HashMap;

public final class PendingState {
    public int count;
    public final HashMap pending = new HashMap<>();
}
