/*
 * Serves an object that is already in memory. getDataClass reports its runtime class, and loadData
 * delivers it at once.
 */
package app.glide.fetch;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * A {@link DataFetcher} that hands the wrapped object to the callback as is.
 */
public final class ObjectFetcher implements DataFetcher<Object> {

    public final Object data;

    public ObjectFetcher(Object data) {
        this.data = data;
    }

    @Override
    public Class getDataClass() {
        // The result is the runtime class of the object, so a null data throws
        // NullPointerException here.
        return data.getClass();
    }

    @Override
    public void cancel() {
        // No-op
    }

    @Override
    public void cleanup() {
        // No-op
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
        // The data is delivered synchronously on the calling thread, so no work remains for cancel
        // or cleanup.
        callback.onDataReady(data);
    }

}
