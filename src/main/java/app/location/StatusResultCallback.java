/*
 * Callback that settles a TaskCompletionSource from a Status: onResult hands the status, the fixed
 * value and the source to TaskUtil.setResultOrApiException, which sets the value on success and an
 * ApiException otherwise.
 */
package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusResultCallback extends IStatusCallback.Stub {
    public final Object value;
    public final TaskCompletionSource source;

    public StatusResultCallback(Boolean value, TaskCompletionSource source) {
        super();
        this.value = value;
        this.source = source;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, value, source);
    }
}
