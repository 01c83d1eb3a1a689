/*
 * Iterates a zzes list in both directions, with the size read once at construction. The cursor
 * sits between elements: next returns the element at the cursor and then advances, and previous
 * steps back first and then returns. So nextIndex equals the cursor and previousIndex equals the
 * cursor minus one.
 */
package app.location;

import com.google.android.gms.internal.location.zzem;
import com.google.android.gms.internal.location.zzes;
import com.google.android.gms.internal.location.zzev;

import java.util.NoSuchElementException;

public final class ImmutableListIterator extends zzev {
    /**
     * hasNext compares against this stored size, so the list's size is read only once.
     */
    public final int size;
    public final zzes list;

    public int cursor;

    public ImmutableListIterator(zzes list, int index) {
        super();
        int size = list.size();
        // index may equal size, which puts the cursor after the last element; for a size of 3,
        // indices 0 through 3 are accepted and 4 throws.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(zzem.c(index, size, "index"));
        }
        this.size = size;
        this.cursor = index;
        this.list = list;
    }

    public final Object elementAt(int i) {
        return this.list.get(i);
    }

    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    public final Object next() {
        if (hasNext()) {
            int i = this.cursor;
            this.cursor = i + 1;
            return elementAt(i);
        } else {
            throw new NoSuchElementException();
        }
    }

    public final int nextIndex() {
        return this.cursor;
    }

    public final Object previous() {
        if (hasPrevious()) {
            int i = this.cursor - 1;
            this.cursor = i;
            return elementAt(i);
        } else {
            throw new NoSuchElementException();
        }
    }

    public final int previousIndex() {
        return this.cursor - 1;
    }
}
