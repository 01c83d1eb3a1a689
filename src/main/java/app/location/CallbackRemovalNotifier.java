/*
 * Built by LocationCallbackStub.notifyRemoval and handed to b on the registration's
 * ListenerHolder; when run, a casts the listener to LocationCallback, then calls zzc on the stub's
 * registration.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;

public final class CallbackRemovalNotifier implements ListenerHolder.Notifier {
    public final LocationCallbackStub callbackStub;

    public CallbackRemovalNotifier(LocationCallbackStub callbackStub) { this.callbackStub = callbackStub; }

    public final void a(Object o) {
        LocationCallback callback = (LocationCallback) o;
        callbackStub.registration.zzc();
    }
}
