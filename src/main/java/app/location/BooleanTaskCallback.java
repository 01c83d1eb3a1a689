/*
 * Relays a location reply to a stored TaskCompletionSource: X0 hands the reply's status and
 * Boolean.TRUE to TaskUtil.a together with the source, while zze does nothing.
 */
package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzl;
import com.google.android.gms.internal.location.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanTaskCallback extends zzq {
    public final TaskCompletionSource source;

    public BooleanTaskCallback(TaskCompletionSource source) {
        super();
        this.source = source;
    }

    public final void X0(zzl zzl) {
        Status status = zzl.a;
        Boolean value = Boolean.TRUE;
        TaskUtil.a(status, value, source);
    }

    public final void zze() {

    }
}
