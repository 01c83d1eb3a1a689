/*
 * Holder that bundles the item list, thumbnail query, Glide ArrayPool and ContentResolver for
 * thumbnail loading, in final fields.
 */
package app.thumbnail;

import android.content.ContentResolver;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.ArrayList;

// Dependencias para la carga de miniaturas
public final class ThumbnailLoadParams {
    public final ContentResolver resolver;
    public final ThumbnailQuery query;
    public final ArrayList items;
    public final ArrayPool arrayPool;

    /**
     * Parameter order (items, query, arrayPool, resolver) differs from field order, so positional
     * callers must follow this signature.
     */
    public ThumbnailLoadParams(ArrayList items, ThumbnailQuery query, ArrayPool arrayPool, ContentResolver resolver) {
        this.query = query;
        this.arrayPool = arrayPool;
        this.resolver = resolver;
        this.items = items;
    }
}
