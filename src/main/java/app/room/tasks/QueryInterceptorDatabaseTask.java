/*
 * Defers one of four static QueryInterceptorDatabase members as a Runnable bound to a single
 * database instance, so the call runs on whatever executor receives the task.
 */
package app.room.tasks;

import androidx.room.QueryInterceptorDatabase;

public final class QueryInterceptorDatabaseTask implements Runnable {
    public final int kind;
    public final QueryInterceptorDatabase database;

    public QueryInterceptorDatabaseTask(QueryInterceptorDatabase queryInterceptorDatabase, int i) {
        this.kind = i;
        this.database = queryInterceptorDatabase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        QueryInterceptorDatabase queryInterceptorDatabase = this.database;
        // Kinds 0, 1 and 2 run g, i and h in that order, not alphabetically; kind 3 and every
        // other value, negatives included, reach j.
        switch (i) {
            case 0:
                QueryInterceptorDatabase.g(queryInterceptorDatabase);
                return;
            case 1:
                QueryInterceptorDatabase.i(queryInterceptorDatabase);
                return;
            case 2:
                QueryInterceptorDatabase.h(queryInterceptorDatabase);
                return;
            default:
                QueryInterceptorDatabase.j(queryInterceptorDatabase);
                return;
        }
    }
}
