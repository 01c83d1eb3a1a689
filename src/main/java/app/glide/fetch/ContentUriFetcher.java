/*
 * Resolves a content Uri to a File for Glide. It queries the content resolver for the media data
 * column and passes the first row's path to the callback, or passes a FileNotFoundException when
 * no path comes back. The query runs synchronously inside loadData, so when it returns there is
 * nothing left to cancel or clean up.
 */
package app.glide.fetch;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.FileNotFoundException;

public final class ContentUriFetcher implements DataFetcher<File> {

    /**
     * This is a one-column projection; the column index is looked up by name below, so its
     * position in this array does not matter.
     */
    public static final String[] PROJECTION = { MediaStore.Images.Media.DATA };

    public final Context context;
    public final Uri uri;

    public ContentUriFetcher(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public Class<File> getDataClass() {
        return File.class;
    }

    @Override
    public void cancel() {
        // No-op.
    }

    @Override
    public void cleanup() {
        // No-op.
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super File> callback) {
        // query may return null, which skips the read and leaves result null so the failure branch
        // reports it.
        Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null, null);
        String result = null;
        if (cursor != null) {
            try {
                // Only the first row is read; an empty cursor leaves result null.
                if (cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks
                    // the column, and that exception leaves loadData after the finally block
                    // closes the cursor.
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    result = cursor.getString(columnIndex);
                }
            } finally {
                // The cursor is closed in finally so it is released even when reading a row
                // throws.
                cursor.close();
            }
        }
        // isEmpty treats both null and "" as no path, so either one reports a failure.
        if (TextUtils.isEmpty(result)) {
            callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + uri));
        } else {
            callback.onDataReady(new File(result));
        }
    }
}
