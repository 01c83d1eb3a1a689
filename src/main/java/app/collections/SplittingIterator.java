/*
 * Lazily splits a string at each occurrence of one character and yields the pieces as strings.
 * hasNext computes the next piece, caches it in current and sets state to 1. next hands that piece
 * out and sets state back to 2, so repeated hasNext calls never skip a piece. searchPos marks
 * where scanning resumes, and omitEmpty, taken from the zzaa argument, drops empty pieces.
 */
package app.collections;

import com.google.android.gms.internal.common.zzaa;
import com.google.android.gms.internal.common.zzv;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SplittingIterator implements Iterator {
    public String current;
    /**
     * Starts at Integer.MAX_VALUE and is only ever decremented. The final-piece branch runs once
     * it has fallen to 1.
     */
    public int limit;
    public final CharMatcherSingle matcher;
    public final boolean omitEmpty;
    public final String toSplit;

    /**
     * A value of -1 means the end of the string has already been consumed.
     */
    public int searchPos;
    /**
     * 1 means a piece is cached, 2 means one must be computed, 3 means exhausted, and 4 means a
     * computation is under way.
     */
    public int state = 2;

    public SplittingIterator(zzaa zzaaVar, String str, CharMatcherSingle charMatcherSingle) {
        this.matcher = charMatcherSingle;
        this.searchPos = 0;
        this.omitEmpty = zzaaVar.a;
        this.limit = Integer.MAX_VALUE;
        this.toSplit = str;
    }

    @Override
    public final boolean hasNext() {
        int i = this.state;
        if (i == 4) {
            throw new IllegalStateException();
        }
        if (i == 0) {
            throw null;
        }
        // Maps state 1 to the cached piece and state 3 to false. State 2 computes a new piece.
        switch (i - 1) {
            case 0:
                return true;
            case 2:
                return false;
            default:
                this.state = 4;
                String next = null;
                // i2 marks the start of the candidate piece.
                int i2 = this.searchPos;
                while (true) {
                    int i3 = this.searchPos;
                    if (i3 == -1) {
                        this.state = 3;
                        break;
                    }
                    String str = this.toSplit;
                    int length = str.length();
                    zzv.b(i3, length);
                    // Linear scan for the separator from i3, leaving -1 when none remains.
                    while (true) {
                        if (i3 >= length) {
                            i3 = -1;
                            break;
                        } else if (str.charAt(i3) == this.matcher.character) {
                            break;
                        } else {
                            i3++;
                        }
                    }
                    // With no separator left, the piece runs to the end and searchPos becomes -1,
                    // so the next call stops. Otherwise scanning resumes just past the separator.
                    if (i3 == -1) {
                        i3 = str.length();
                        this.searchPos = -1;
                    } else {
                        this.searchPos = i3 + 1;
                    }
                    int i4 = this.searchPos;
                    // If scanning would resume at the piece's own start, it moves one character
                    // further and ends once past the string length.
                    if (i4 == i2) {
                        int i5 = i4 + 1;
                        this.searchPos = i5;
                        if (i5 > str.length()) {
                            this.searchPos = -1;
                        }
                        continue;
                    }
                    // The segment ends are read but nothing is trimmed
                    if (i2 < i3) {
                        str.charAt(i2);
                    }
                    if (i2 < i3) {
                        str.charAt(i3 - 1);
                    }
                    // For "a,,b" split on ',', the middle piece is empty and gets skipped, giving
                    // "a" and "b". Without omitEmpty the result is "a", "", "b", and a trailing
                    // ',' adds a final "".
                    if (this.omitEmpty && i2 == i3) {
                        i2 = this.searchPos;
                        continue;
                    }
                    // Once limit has reached 1, this piece takes the whole rest of the string and
                    // iteration ends after it.
                    if (this.limit == 1) {
                        i3 = str.length();
                        this.searchPos = -1;
                        if (i3 > i2) {
                            str.charAt(i3 - 1);
                        }
                    } else {
                        this.limit--;
                    }
                    next = str.subSequence(i2, i3).toString();
                    break;
                }
                // next stays null only when the loop left with state 3, so current is null exactly
                // when false is returned.
                this.current = next;
                if (this.state != 3) {
                    this.state = 1;
                    return true;
                }
                return false;
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Resetting to 2 makes the following hasNext compute a fresh piece, and clearing
            // current releases the returned string.
            this.state = 2;
            String str = this.current;
            this.current = null;
            return str;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
