package app.glide.fetch;

import com.bumptech.glide.util.Util;

import java.util.ArrayDeque;

/**
 * Wraps an object key; instances are pooled to reduce allocations.
 */
public final class PooledKey {

    /**
     * Mutable so pooled instances can be reused. A key must not change while it sits in a map, or
     * its hash no longer matches.
     */
    public Object key;
    public static final ArrayDeque pool;
    static {
        char[] utilChars = Util.a;
        pool = new ArrayDeque(0);
    }

    /**
     * Takes an instance from the pool, or creates one, and sets its key.
     * @param obj Key
     * @return PooledKey
     */
    public static PooledKey obtain(Object obj) {
        PooledKey pooledKey = null;
        // Only the poll is locked. The key is set afterwards, on an instance already removed from
        // the pool.
        synchronized (pool) {
            pooledKey = (PooledKey) pool.poll();
        }

        if (pooledKey == null) {
            pooledKey = new PooledKey();
        }

        pooledKey.key = obj;
        return pooledKey;
    }


    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PooledKey)) return false;
        final Object otherPooledKey = ((PooledKey) o).key;
        // A null key throws here and in hashCode.
        return key.equals(otherPooledKey);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

}
