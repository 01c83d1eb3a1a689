/*
 * Receives a Status and PendingIntent through o and passes the status, a fresh zzt and the stored
 * TaskCompletionSource to TaskUtil.a; the PendingIntent is never read.
 */
package app.fido.callbacks;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzt;
import com.google.android.gms.internal.fido.zzu;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * IU2fAppCallbacks stub that completes the given {@link TaskCompletionSource}
 * from the returned {@link Status}.
 */
public final class U2fAppCallback extends zzu {
    public final int kind;

    /**
     * The same TaskCompletionSource is handed to TaskUtil.a on every call to o for the life of
     * this object.
     */
    public final TaskCompletionSource callback;

    public U2fAppCallback(int kind, TaskCompletionSource callback) {
        // The interface name string goes to the superclass before either field is assigned.
        super("com.google.android.gms.fido.u2f.internal.regular.IU2fAppCallbacks");
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void o(Status status, PendingIntent pendingIntent) {
        switch (kind) {
            case 0:
                TaskUtil.a(status, new zzt(), callback);
                break;
            default:
                TaskUtil.a(status, new zzt(), callback);
        }
    }
}
