/*
 * Binder status callback that settles its TaskCompletionSource from the received Status through
 * TaskUtil.setResultOrApiException, using Boolean.TRUE as the result.
 */
package moduleinstall.callbacks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Completes the task with TRUE on success. */
public final class SuccessStatusCallback extends IStatusCallback.Stub {
    public final TaskCompletionSource source;

    @Override
    public final void onResult(Status status) {
        // A non-success status fails the task with an ApiException instead of TRUE.
        TaskUtil.setResultOrApiException(status, Boolean.TRUE, source);
    }

    public SuccessStatusCallback(TaskCompletionSource task) {
        this.source = task;
    }
}
