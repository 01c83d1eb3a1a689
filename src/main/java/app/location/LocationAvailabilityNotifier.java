/*
 * Delivers one LocationAvailability snapshot to a LocationCallback: notifyListener casts the
 * registered listener and passes it the stored availability, and a failed notification is ignored.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;

public final class LocationAvailabilityNotifier implements ListenerHolder.Notifier {
    public final LocationAvailability availability;

    public LocationAvailabilityNotifier(LocationAvailability locationAvailability) { this.availability = locationAvailability; }

    @Override
    public final void notifyListener(Object v) {
        ((LocationCallback) v).onLocationAvailability(availability);
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
