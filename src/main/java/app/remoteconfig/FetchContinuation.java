/*
 * Continuation that runs after the installation ID and auth token tasks, then performs a
 * remote-config fetch. A failed ID or token task short-circuits into Tasks.d with a client
 * exception carrying that task's k() result as cause. Otherwise it calls the handler with both
 * results, the fetch time and the headers. A response whose field a is nonzero is wrapped by
 * Tasks.e. Field a of 0 chains ActionCallable and ScaleChangeListener on the cache client's
 * executor, then PushCallbackDispatcher on the handler's field c.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import app.tasks2.ActionCallable;
import app.analytics.events.ScaleChangeListener;
import app.onboarding.PushCallbackDispatcher;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class FetchContinuation implements Continuation {

    public final ConfigFetchHandler fetchHandler;
    public final Task installIdTask;
    public final Task authTokenTask;
    public final java.util.Date fetchTime;
    public final HashMap customHeaders;

    public FetchContinuation(
            ConfigFetchHandler fetchHandler,
            Task installIdTask,
            Task authTokenTask,
            java.util.Date fetchTime,
            HashMap customHeaders) {
        this.fetchHandler = fetchHandler;
        this.installIdTask = installIdTask;
        this.authTokenTask = authTokenTask;
        this.fetchTime = fetchTime;
        this.customHeaders = customHeaders;
    }

    @Override
    public Object then(Task task) {

        var handler = fetchHandler;
        var fetchTime = this.fetchTime;
        var customHeaders = this.customHeaders;
        int[] retryableErrorCodes = ConfigFetchHandler.j;

        // The ID task is checked first, so when both fail the reported error is the installation
        // ID one.
        if (!installIdTask.p()) {
            return Tasks.d(
                    new FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation ID for fetch.",
                            installIdTask.k()));
        }
        if (!authTokenTask.p()) {
            return Tasks.d(
                    new FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation auth token for fetch.",
                            authTokenTask.k()));
        }
        // The casts assume a String and an InstallationTokenResult; any other result type throws
        // ClassCastException, which the catch below does not handle.
        String installIdObj =
                (String) installIdTask.l();
        String authToken =
                ((InstallationTokenResult) authTokenTask.l()).a();
        try {
            var fetchResponse =
                    handler.a(installIdObj, authToken, fetchTime, customHeaders);
            // A nonzero field a skips the cache-client chain entirely.
            if (fetchResponse.a != 0) {
                return Tasks.e(fetchResponse);
            }
            ConfigCacheClient activatedClient = handler.e;
            final ConfigContainer container = fetchResponse.b;
            Executor executor = activatedClient.a;
            Callable action =
                    new ActionCallable(6, activatedClient, container);
            // Each stage attaches to the task the previous call returned, so the three run in the
            // order written.
            return Tasks.c(action, executor)
                    .q(
                            executor,
                            new ScaleChangeListener(3, activatedClient, container))
                    .q(handler.c, new PushCallbackDispatcher(fetchResponse, 13));
        } catch (FirebaseRemoteConfigException exception) {
            // Only FirebaseRemoteConfigException from the handler call becomes a task here;
            // runtime exceptions propagate out of then.
            return Tasks.d(exception);
        }
    }
}
