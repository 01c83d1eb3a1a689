package app.thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

// Implementación concreta para consultas de cursor de miniaturas
public final class ThumbnailCursorQuery implements ThumbnailQuery {
    // Proyección de columnas para miniaturas de video y de imagen
    public static final String[] IMAGE_PROJECTION = { "_data" };
    public static final String[] VIDEO_PROJECTION = { "_data" };

    // Selector para elegir entre consulta de imagen o de video
    public final int mode;
    public final ContentResolver resolver;

    /**
     * Mode 0 queries image thumbnails; any other value queries video thumbnails.
     */
    public ThumbnailCursorQuery(ContentResolver resolver, int mode) {
        this.mode = mode;
        this.resolver = resolver;
    }

    @Override
    public final Cursor query(Uri uri) {
        switch (mode) {
            case 0:
                // The last path segment is taken as the media id, e.g. ".../media/42" binds "42".
                // A URI without a path yields null here.
                String imageId = uri.getLastPathSegment();
                String[] imageArgs = { imageId };
                // The id is bound as a selection argument rather than placed in the SQL text. Rows
                // are also limited to kind 1.
                return resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, "kind = 1 AND image_id = ?", imageArgs, null);
            default:
                String videoId = uri.getLastPathSegment();
                String[] videoArgs = { videoId };
                return resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION, "kind = 1 AND video_id = ?", videoArgs, null);
        }
    }
}
