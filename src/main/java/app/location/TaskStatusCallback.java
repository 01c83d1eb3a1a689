/*
 * Reply handler tied to a TaskCompletionSource and a stub target, where kind decides the target's
 * type. X0 passes the reply's status and null to TaskUtil.a with the source for every kind. zze
 * casts the target to LocationCallbackStub when kind is 0 and to LocationListenerStub otherwise,
 * then calls its notifyRemoval.
 */
package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzb;
import com.google.android.gms.internal.location.zzl;
import com.google.android.gms.internal.location.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskStatusCallback extends zzq {
    public final int kind;
    public final TaskCompletionSource source;
    public final zzb target;

    public TaskStatusCallback(TaskCompletionSource source, zzb target, int kind)
    {
        super();
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    public final void X0(zzl zzl) {
        Status status;
        switch (kind) {
            case 0:
                status = zzl.a;
                TaskCompletionSource taskCompletionSource1 = this.source;
                TaskUtil.a(status, null, taskCompletionSource1);
                break;
            default:
                status = zzl.a;
                TaskCompletionSource taskCompletionSource2 = this.source;
                TaskUtil.a(status, null, taskCompletionSource2);
                break;
        }
    }

    public final void zze() {
        // If kind does not match the target's actual type, the cast throws ClassCastException;
        // LocationUpdatesRequest passes 1 together with a LocationListenerStub.
        switch (kind) {
            case 0:
                ((LocationCallbackStub) this.target).notifyRemoval();
                break;
            default:
                ((LocationListenerStub) this.target).notifyRemoval();
                break;
        }
    }
}
