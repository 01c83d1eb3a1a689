/*
 * Immutable pair of long start and end values.
 */
package com.jwplayer.pub.api.ui.models;

public class SeekRange {

    public final long start;

    public final long end;

    public SeekRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
