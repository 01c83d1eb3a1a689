/*
 * Stub named with the ILocationCallback interface descriptor that keeps the zzdm registration it
 * belongs to; notifyRemoval hands a CallbackRemovalNotifier to b on the registration's
 * ListenerHolder.
 */
package app.location;

import com.google.android.gms.internal.location.zzdm;
import com.google.android.gms.location.zzv;

public final class LocationCallbackStub extends zzv {
    public final zzdm registration;

    public LocationCallbackStub(zzdm registration) {
        super("com.google.android.gms.location.ILocationCallback");
        this.registration = registration;
    }

    public final void notifyRemoval() {
        registration.zza().b(new CallbackRemovalNotifier(this));
    }
}
