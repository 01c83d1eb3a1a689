/*
 * Presents the values of an ArrayMap as a live Collection. clear, remove, removeAll and retainAll
 * delete whole entries from the wrapped map. add and addAll throw, since a value cannot be added
 * without a key. Iteration uses ArrayMapIterator with kind 1, so it yields values.
 */
package app.collection;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesCollection implements Collection {
    public final ArrayMap map;

    public MapValuesCollection(ArrayMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object value) {
        // A non-negative result from indexOfValue(value) counts as found.
        return this.map.__restricted$indexOfValue(value) >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        // Stops at the first element not found here. An empty collection gives true.
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ArrayMapIterator(this.map, 1);
    }

    @Override
    public final boolean remove(Object value) {
        SimpleArrayMap simpleArrayMap = this.map;
        // Only the single entry at the index found is removed, so other entries holding an equal
        // value stay in the map.
        int index = simpleArrayMap.__restricted$indexOfValue(value);
        if (index >= 0) {
            simpleArrayMap.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        SimpleArrayMap simpleArrayMap = this.map;
        boolean changed = false;
        // Walks from the last index down because removeAt shifts later entries left. Those entries
        // have already been checked, so none is skipped. Walking upward would skip the entry after
        // each removal.
        for (int size = simpleArrayMap.size() - 1; size >= 0; size--) {
            if (collection.contains(simpleArrayMap.valueAt(size))) {
                simpleArrayMap.removeAt(size);
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        SimpleArrayMap simpleArrayMap = this.map;
        boolean changed = false;
        // Uses the same downward walk as removeAll but removes entries whose value is not in the
        // given collection. An empty collection therefore empties the map.
        for (int size = simpleArrayMap.size() - 1; size >= 0; size--) {
            if (!collection.contains(simpleArrayMap.valueAt(size))) {
                simpleArrayMap.removeAt(size);
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final Object[] toArray() {
        SimpleArrayMap simpleArrayMap = this.map;
        int size = simpleArrayMap.size();
        Object[] array = new Object[size];
        for (int i = 0; i < size; i++) {
            array[i] = simpleArrayMap.valueAt(i);
        }
        return array;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        SimpleArrayMap simpleArrayMap = this.map;
        int size = simpleArrayMap.size();
        // Grows and null-terminates the array the same way the key view does, but fills it with
        // values. With 2 values and length 4, index 2 becomes null.
        if (array.length < size) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            array[i] = simpleArrayMap.valueAt(i);
        }
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }
}
