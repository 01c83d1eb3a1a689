/*
 * A window onto a parent zzes list: index i maps to parent index i + offset, and the size is
 * length. It shares the parent's backing array through d, and e and f give the window's start and
 * end positions within that array.
 */
package app.location;

import com.google.android.gms.internal.location.zzem;
import com.google.android.gms.internal.location.zzes;

public final class ImmutableSubList extends zzes {
    public final transient int length;
    public final transient int offset;
    public final zzes parent;

    public ImmutableSubList(zzes parent, int offset, int length) {
        super();
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    public final Object[] d() {
        return parent.d();
    }

    public final int e() {
        return parent.e() + offset;
    }

    public final int f() {
        return parent.e() + offset + length;
    }

    public final Object get(int i) {
        zzem.a(i, length);
        return parent.get(i + offset);
    }

    public final boolean k() {
        return true;
    }

    public final zzes subList(int fromIndex, int toIndex) {
        zzem.b(fromIndex, toIndex, length);
        int i = this.offset;
        // Nested sublists shift both bounds by offset and go straight to the parent; with offset
        // 2, subList(1, 3) becomes parent.subList(3, 5).
        return parent.subList(fromIndex + i, toIndex + i);
    }

    public final int size() {
        return length;
    }
}
