/*
 * Stub named with the ILocationStatusCallback descriptor that keeps a TaskCompletionSource; it
 * declares no methods of its own that use it.
 */
package app.location;

import com.google.android.gms.internal.location.zzy;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationStatusCallback extends zzy {
    public final TaskCompletionSource source;

    public LocationStatusCallback(TaskCompletionSource source) {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
        this.source = source;
    }
}
