/*
 * Stub named with the ILocationListener interface descriptor that keeps its ConfigBundle
 * registration; notifyRemoval hands a ListenerRemovalNotifier to b on the registration's holder.
 */
package app.location;

import com.google.android.gms.location.zzy;

import common.ConfigBundle;

public final class LocationListenerStub extends zzy {
    public final ConfigBundle registration;

    public LocationListenerStub(ConfigBundle bundle) {
        super("com.google.android.gms.location.ILocationListener");
        this.registration = bundle;
    }

    public final void notifyRemoval() {
        this.registration.zza().b(new ListenerRemovalNotifier(this));
    }
}
