/*
 * Keeps a database, a SupportSQLiteQuery and a QueryInterceptorProgram together, so that a
 * Runnable can later pass all three to one of two static QueryInterceptorDatabase members.
 */
package app.room.tasks;

import androidx.room.QueryInterceptorDatabase;
import androidx.room.QueryInterceptorProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class QueryInterceptorQueryTask implements Runnable {
    public final int kind;
    public final QueryInterceptorDatabase database;
    public final SupportSQLiteQuery query;
    public final QueryInterceptorProgram program;

    public QueryInterceptorQueryTask(QueryInterceptorDatabase queryInterceptorDatabase, SupportSQLiteQuery supportSQLiteQuery, QueryInterceptorProgram queryInterceptorProgram, int i) {
        this.kind = i;
        this.database = queryInterceptorDatabase;
        this.query = supportSQLiteQuery;
        this.program = queryInterceptorProgram;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // All three fields are passed exactly as captured, so the query and program must be ready
        // when the task is built; kind 0 runs t and any other value runs v.
        switch (this.kind) {
            case 0:
                QueryInterceptorDatabase.t(this.database, this.query, this.program);
                return;
            default:
                QueryInterceptorDatabase.v(this.database, this.query, this.program);
                return;
        }
    }
}
