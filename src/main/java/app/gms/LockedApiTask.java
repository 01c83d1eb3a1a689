/*
 * Runs a subclass's execute() while holding the zaaw manager's lock b. The call is skipped if the
 * thread has been interrupted.
 */
package app.gms;

import com.google.android.gms.common.api.internal.zaaw;

import java.util.concurrent.locks.Lock;

public abstract class LockedApiTask implements Runnable {
    public final zaaw manager;

    public LockedApiTask(zaaw manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        zaaw uiManager = manager;
        Lock lock = uiManager.b;

        lock.lock();
        try {
            // Thread.interrupted() also clears the thread's interrupt flag.
            if (!Thread.interrupted()) {
                execute();
            }
        } catch (RuntimeException exception) {
            // The exception is not thrown here. It is sent as message 2, with the exception as
            // obj, to handler a.e, and the finally block still releases the lock.
            uiManager.a.e.sendMessage(uiManager.a.e.obtainMessage(2, exception));
        } finally {
            lock.unlock();
        }
    }

    public abstract void execute();
}
