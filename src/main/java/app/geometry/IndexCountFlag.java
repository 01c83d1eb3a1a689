/*
 * Immutable holder of an index, a count and a flag.
 */
package app.geometry;

public final class IndexCountFlag {
    public final int index;
    public final int count;
    public final boolean enabled;

    public IndexCountFlag(int index, int count, boolean enabled) {
        this.index = index;
        this.count = count;
        this.enabled = enabled;
    }

    /**
     * Sets the same fields with count and flag swapped: (2, true, 5) gives the same values as the
     * other constructor's (2, 5, true).
     */
    public IndexCountFlag(int index, boolean enabled, int count) {
        this.index = index;
        this.enabled = enabled;
        this.count = count;
    }
}
