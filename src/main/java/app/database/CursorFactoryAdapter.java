/*
 * Adapts one of two targets to the framework's CursorFactory. Kind 0 treats target as a
 * SupportSQLiteQuery and any other kind treats it as a Function4. Each is handed, with the cursor
 * arguments, to a static FrameworkSQLiteDatabase helper.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import kotlin.jvm.functions.Function4;

public final class CursorFactoryAdapter implements SQLiteDatabase.CursorFactory {
    public final int kind;
    public final Object target;

    public CursorFactoryAdapter(Object obj, int index) {
        this.kind = index;
        this.target = obj;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        // The target must match the type cast for its kind, or newCursor throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return FrameworkSQLiteDatabase.b((SupportSQLiteQuery) this.target, db, masterQuery, editTable, query);
            default:
                return FrameworkSQLiteDatabase.c((Function4) this.target, db, masterQuery, editTable, query);
        }
    }
}
