/*
 * Pairs an ApiKey with a TaskCompletionSource created for this holder alone, so each key gets its
 * own task to complete.
 */
package app.gms;

import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ApiTaskHolder {
    public final ApiKey key;
    public final TaskCompletionSource source = new TaskCompletionSource<>();
    public ApiTaskHolder(ApiKey key) {
        this.key = key;
    }
}
