/*
 * Holds a database and a SQL string so that a later run passes both to one of two static
 * QueryInterceptorDatabase members, c for kind 0 and l otherwise. The string is stored as given,
 * with no null or empty check.
 */
package app.room.tasks;

import androidx.room.QueryInterceptorDatabase;

public final class QueryInterceptorStringTask implements Runnable {
    public final int kind;
    public final QueryInterceptorDatabase database;
    public final String sql;

    public QueryInterceptorStringTask(QueryInterceptorDatabase queryInterceptorDatabase, String str, int i) {
        this.kind = i;
        this.database = queryInterceptorDatabase;
        this.sql = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                QueryInterceptorDatabase.c(this.database, this.sql);
                return;
            default:
                QueryInterceptorDatabase.l(this.database, this.sql);
                return;
        }
    }
}
