/*
 * Runnable that starts one REALTIME remote-config fetch for an auto-fetch owner and attaches a
 * completion listener. Under the owner's lock it requests a fetch task from field c and a second
 * task from field d. It combines both through Tasks.g and registers AutoFetchCompleteListener,
 * given both tasks, the token and the reduced level, with field f as first argument.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigAutoFetch;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class AutoFetchRunnable implements Runnable {

    public final ConfigAutoFetch owner;
    public final int attempt;
    public final long timestamp;

    public AutoFetchRunnable(ConfigAutoFetch owner, int backoffLevel, long realtimeToken) {
        this.owner = owner;
        this.attempt = backoffLevel;
        this.timestamp = realtimeToken;
    }

    @Override
    public void run() {
        var autoFetch = owner;
        int backoffLevel = attempt;
        long realtimeToken = timestamp;

        // Holding the owner's monitor keeps this setup from interleaving with other code that
        // synchronizes on the same owner.
        synchronized (autoFetch) {
            int level = backoffLevel - 1;
            // The listener gets attempt minus one. Example: attempt 3 gives level 2 and a count of
            // 1 for the fetch; attempt 1 gives level 0 and 3.
            int initialBackoff = 3 - level;
            Task autoFetchTask = autoFetch.c.c(ConfigFetchHandler.FetchType.REALTIME, initialBackoff);
            Task rolloutStateTask = autoFetch.d.b();
            var completionListener =
                    new AutoFetchCompleteListener(
                            autoFetch, autoFetchTask, rolloutStateTask, realtimeToken, level);
            Tasks.g(autoFetchTask, rolloutStateTask)
                    .j(autoFetch.f, completionListener);
        }
    }
}
