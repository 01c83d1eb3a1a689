/*
 * Holds a copy-on-write set that d_2 walks as its timed-metadata listeners.
 */
package com.longtailvideo.jwplayer.d.a;

import java.util.concurrent.CopyOnWriteArraySet;

public final class c_2 {
    public CopyOnWriteArraySet a;
}
