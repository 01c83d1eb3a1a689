package app.thumbnail;

import android.database.Cursor;
import android.net.Uri;

/**
 * Callers must close the returned Cursor and handle a null result.
 */
public interface ThumbnailQuery {
    // Consulta el cursor de miniatura para la URI dada
    Cursor query(Uri uri);
}
