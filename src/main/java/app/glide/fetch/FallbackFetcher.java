/*
 * Chains several DataFetchers so one load falls back through them. loadData starts the fetcher at
 * index with this object as its callback. A null result or a failure then calls fetchNext, which
 * advances index and re-enters loadData. After the last fetcher, fetchNext reports a
 * GlideException to the caller's callback. The fields priority, callback, exceptions, index and
 * cancelled are the state these re-entrant calls share, and the data class and source are taken
 * from the first fetcher.
 */
package app.glide.fetch;

import androidx.core.util.Pools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link DataFetcher} that tries its fetchers in order, moving to the next one when a fetcher
 * fails or returns null, and reports all collected exceptions once every fetcher has failed.
 */
public final class FallbackFetcher implements DataFetcher, DataFetcher.DataCallback {

    /**
     * The constructor rejects an empty list, so get(0) in getDataClass and getDataSource is always
     * in range.
     */
    public final ArrayList<DataFetcher> fetchers;

    public final Pools.Pool<List> listPool;
    public Priority priority;
    public DataCallback callback;
    /**
     * This list is acquired from listPool in loadData and released in cleanup; it is null before
     * the first load and after cleanup.
     */
    public List exceptions;
    /**
     * Index of the fetcher now loading; it is set to 0 only in the constructor and only ever
     * increases.
     */
    public int index;
    public boolean cancelled;

    public FallbackFetcher(ArrayList fetchers, Pools.Pool listPool) {
        this.listPool = listPool;
        // An empty list throws here, after listPool has already been assigned.
        if (fetchers.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.fetchers = fetchers;
        index = 0;
    }

    @Override
    public Class getDataClass() {
        return fetchers.get(0).getDataClass();
    }

    @Override
    public void cleanup() {
        // The list goes back to the pool only if one is held, and the reference is then dropped so
        // a second cleanup cannot release the same list twice.
        if (exceptions != null) {
            listPool.release(exceptions);
        }
        exceptions = null;
        // Every fetcher is cleaned up, including ones that were never started.
        for (DataFetcher fetcher : fetchers) {
            fetcher.cleanup();
        }
    }

    @Override
    public void onLoadFailed(Exception e) {
        // If a failure arrives while no list is held, for example after cleanup, checkNotNull
        // throws NullPointerException instead of recording it.
        Preconditions.checkNotNull(exceptions, "Argument must not be null").add(e);
        fetchNext();
    }

    @Override
    public void cancel() {
        cancelled = true;
        for (DataFetcher fetcher : fetchers) {
            fetcher.cancel();
        }
    }

    @Override
    public DataSource getDataSource() {
        return fetchers.get(0).getDataSource();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void loadData(Priority priority, DataCallback callback) {
        this.priority = priority;
        this.callback = callback;
        exceptions = listPool.acquire();
        // Passing this as the callback routes the delegate's result back into onDataReady or
        // onLoadFailed here.
        fetchers.get(index).loadData(priority, this);

        // Propagate an earlier cancellation to the fetcher just started
        if (cancelled) {
            // cancel() sets the flag again and forwards to every fetcher, including the one just
            // started.
            cancel();
        }
    }

    @Override
    public void onDataReady(Object data) {
        // A null result moves on to the next fetcher like a failure does, but adds no exception.
        if (data != null) {
            callback.onDataReady(data);
        } else {
            fetchNext();
        }
    }

    public void fetchNext() {
        // Once cancelled, no further fetcher starts and the callback receives no failure.
        if (cancelled) {
            return;
        }
        // Example: with three fetchers, a failure at index 0 or 1 moves on to index 1 or 2, and a
        // failure at index 2 is reported.
        if (index < fetchers.size() - 1) {
            index++;
            loadData(priority, callback);
        } else {
            Preconditions.checkNotNull(exceptions);
            // The exceptions are copied into a new ArrayList, so releasing the pooled list in
            // cleanup does not change what the callback holds.
            callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList(exceptions)));
        }
    }
}
