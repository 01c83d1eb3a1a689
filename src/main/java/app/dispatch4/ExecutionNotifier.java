/*
 * ExecutionListener that queues a kind 0 BackgroundTask on the given executor for each execution
 * callback. The task carries the scheduler list, the finished work's generational id, the
 * configuration and the database. The boolean argument is not read, so every callback leads to the
 * same scheduler pass.
 */
package app.dispatch4;

import androidx.work.Configuration;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;

import java.util.List;
import java.util.concurrent.Executor;

public final class ExecutionNotifier implements ExecutionListener {

    public final Executor executor;
    public final List schedulers;
    public final Configuration configuration;
    public final WorkDatabase database;

    public ExecutionNotifier(SerialExecutor SERIAL_EXECUTOR, List list, Configuration configuration, WorkDatabase WORK_DATABASE) {
        this.executor = SERIAL_EXECUTOR;
        this.schedulers = list;
        this.configuration = configuration;
        this.database = WORK_DATABASE;
    }

    @Override
    public final void c(WorkGenerationalId workGenerationalId, boolean z) {
        String tag = Schedulers.a;
        // Uses the five-argument constructor, so the slots hold kind and then first to fourth,
        // which kind 0 reads as list, id, configuration and database.
        BackgroundTask task = new BackgroundTask(0, schedulers, workGenerationalId, configuration, database);
        this.executor.execute(task);
    }

}
