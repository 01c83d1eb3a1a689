package app.glide.fetch;

import com.bumptech.glide.util.LruCache;

import java.util.ArrayDeque;

/**
 * LRU cache that returns evicted {@link PooledKey} instances to their pool.
 */
public final class EntryPoolCache extends LruCache<PooledKey, Object> {
    public EntryPoolCache(long maxSize) {
        super(maxSize);
    }


    /**
     * Evicted keys go back to the shared pool for reuse by obtain, under the pool's own lock.
     */
    @Override
    public final void onItemEvicted(PooledKey key, Object object) {
        ArrayDeque pool = PooledKey.pool;
        synchronized (pool) {
            pool.offer(key);
        }
    }
}
