/*
 * Bidirectional list iterator over a zzak list. Its cursor runs from 0 to the size read at
 * construction. next reads at the cursor and then advances, while previous steps back and then
 * reads, so alternating the two calls returns the same element.
 */
package app.collections;

import com.google.android.gms.internal.common.zzak;
import com.google.android.gms.internal.common.zzao;
import com.google.android.gms.internal.common.zzv;

import java.util.NoSuchElementException;

public final class ImmutableListIterator extends zzao {
    public final int size;
    public int index;
    public final zzak list;

    public ImmutableListIterator(zzak zzakVar, int i) {
        // The size is read once and kept, and elements are fetched through list.get on each call.
        int size = zzakVar.size();
        // The start index is passed with the size to zzv.b before it is stored.
        zzv.b(i, size);
        this.size = size;
        this.index = i;
        this.list = zzakVar;
    }

    public final Object elementAt(int i) {
        return this.list.get(i);
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.index;
            this.index = i + 1;
            return elementAt(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // The cursor is decremented before the read, so previous right after next returns that
        // same element.
        int i = this.index - 1;
        this.index = i;
        return elementAt(i);
    }

    @Override
    public final int previousIndex() {
        // Returns -1 when the cursor is at 0.
        return this.index - 1;
    }
}
