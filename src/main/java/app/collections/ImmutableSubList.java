/*
 * Range view over a parent zzak list, made of the parent, a start offset and a length. Each index
 * is mapped by adding the offset, and e and d add the offset, or offset plus length, to the
 * parent's own e value.
 */
package app.collections;

import com.google.android.gms.internal.common.zzak;
import com.google.android.gms.internal.common.zzv;

public final class ImmutableSubList extends zzak {
    public final zzak parent;
    public final transient int offset;
    public final transient int length;

    public ImmutableSubList(zzak zzakVar, int i, int i2) {
        this.parent = zzakVar;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final int d() {
        return this.parent.e() + this.offset + this.length;
    }

    @Override
    public final int e() {
        return this.parent.e() + this.offset;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against length, not the parent's size. For example, get(2) on a
        // view at offset 5 reads parent index 7.
        zzv.a(i, this.length);
        return this.parent.get(i + this.offset);
    }

    @Override
    public final boolean k() {
        return true;
    }

    @Override
    public final Object[] m() {
        // Returns the parent's array rather than one of its own.
        return this.parent.m();
    }

    @Override
    public final zzak subList(int i, int i2) {
        zzv.c(i, i2, this.length);
        zzak zzakVar = this.parent;
        int i3 = this.offset;
        // Ranges are rebased onto the parent, so views never stack. For example, subList(1, 3) of
        // a view at offset 4 asks the parent for 5 to 7.
        return zzakVar.subList(i + i3, i2 + i3);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
