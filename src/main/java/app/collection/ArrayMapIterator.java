/*
 * Walks an ArrayMap by index, yielding keys when kind is 0 and values otherwise.
 * IndexBasedArrayIterator drives the index, starting from the size read at construction.
 */
package app.collection;

import androidx.collection.ArrayMap;
import androidx.collection.IndexBasedArrayIterator;

public final class ArrayMapIterator extends IndexBasedArrayIterator {
    public final int kind;
    public final ArrayMap map;

    public ArrayMapIterator(ArrayMap map, int index) {
        super(map.size());
        this.kind = index;
        switch (index) {
            case 1:
                this.map = map;
                break;
            default:
                this.map = map;
                break;
        }
    }

    @Override
    public final Object elementAt(int i) {
        switch (this.kind) {
            case 0:
                return this.map.keyAt(i);
            default:
                return this.map.valueAt(i);
        }
    }

    @Override
    public final void removeAt(int i) {
        // Either branch removes the whole entry, so a removal through a key iterator or a value
        // iterator deletes the full mapping.
        switch (this.kind) {
            case 0:
                this.map.removeAt(i);
                break;
            default:
                this.map.removeAt(i);
                break;
        }
    }
}
