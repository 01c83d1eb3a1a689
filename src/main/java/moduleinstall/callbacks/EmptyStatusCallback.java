/*
 * Binder status callback that settles a TaskCompletionSource from the Status it receives, through
 * TaskUtil.setResultOrApiException with a null result.
 */
package moduleinstall.callbacks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Completes the task with a null result on success. */
public final class EmptyStatusCallback extends IStatusCallback.Stub {
    public final TaskCompletionSource source;

    @Override
    public final void onResult(Status status) {
        // A non-success status fails the task with an ApiException instead of completing it.
        TaskUtil.setResultOrApiException(status, null, source);
    }

    public EmptyStatusCallback(TaskCompletionSource task) {
        this.source = task;
    }
}
