/*
 * Binds a QueryInterceptorStatement into a Runnable that calls one of two static members when run:
 * b for kind 0, c for any other kind.
 */
package app.room.tasks;

import androidx.room.QueryInterceptorStatement;

public final class QueryInterceptorStatementTask implements Runnable {
    public final int kind;
    public final QueryInterceptorStatement statement;

    public QueryInterceptorStatementTask(QueryInterceptorStatement queryInterceptorStatement, int i) {
        this.kind = i;
        this.statement = queryInterceptorStatement;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        QueryInterceptorStatement queryInterceptorStatement = this.statement;
        // Only kind 0 is tested explicitly, so a mistyped kind selects c without any error.
        switch (i) {
            case 0:
                QueryInterceptorStatement.b(queryInterceptorStatement);
                return;
            default:
                QueryInterceptorStatement.c(queryInterceptorStatement);
                return;
        }
    }
}
