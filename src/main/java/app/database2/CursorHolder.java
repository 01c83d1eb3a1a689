/*
 * Holds one mutable Cursor reference that callers can read and replace.
 */
package app.database2;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;
}
