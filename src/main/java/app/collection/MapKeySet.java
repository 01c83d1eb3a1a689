/*
 * Presents the keys of an ArrayMap as a live Set. Reads, removals and clear go straight to the
 * wrapped map. add and addAll throw because a key cannot be inserted without a value. Iteration
 * uses ArrayMapIterator with kind 0, so removing through the iterator deletes the whole entry.
 */
package app.collection;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set {
    public final ArrayMap map;

    public MapKeySet(ArrayMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object key) {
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
    public final boolean contains(Object key) {
        return this.map.containsKey(key);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        ArrayMap arrayMap = this.map;
        if (this == obj) {
            return true;
        }
        // Equal to any Set that has the same size and whose every element is a key here. A
        // NullPointerException or ClassCastException from the other set's elements counts as not
        // equal, as the Set contract allows.
        if (obj instanceof Set) {
            Set set = (Set) obj;
            try {
                if (arrayMap.size() != set.size() || !arrayMap.containsAll(set)) {
                    return false;
                }
                return true;
            } catch (NullPointerException e) {
                return false;
            } catch (ClassCastException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Sums the key hash codes, with a null key counted as 0, to match the Set.hashCode
        // contract and stay consistent with equals. For example, keys with hashes 3 and 5 give 8.
        int i = 0;
        SimpleArrayMap simpleArrayMap = this.map;
        for (int size = simpleArrayMap.size() - 1; size >= 0; size--) {
            Object key = simpleArrayMap.keyAt(size);
            i += key == null ? 0 : key.hashCode();
        }
        return i;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ArrayMapIterator(this.map, 0);
    }

    @Override
    public final boolean remove(Object key) {
        SimpleArrayMap simpleArrayMap = this.map;
        // indexOfKey is negative when the key is absent, so nothing is removed and false is
        // returned.
        int index = simpleArrayMap.indexOfKey(key);
        if (index >= 0) {
            simpleArrayMap.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.map.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return this.map.retainAll(collection);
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
            array[i] = simpleArrayMap.keyAt(i);
        }
        return array;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        SimpleArrayMap simpleArrayMap = this.map;
        int size = simpleArrayMap.size();
        // A too-small array is replaced by a new one of the same component type, so a String[]
        // argument still yields a String[] result.
        if (array.length < size) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            array[i] = simpleArrayMap.keyAt(i);
        }
        // When the array has spare room, the slot right after the last key is set to null, as
        // Collection.toArray requires. With 3 keys and length 5, index 3 becomes null and index 4
        // keeps its old value.
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }
}
