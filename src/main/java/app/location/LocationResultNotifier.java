/*
 * Delivers one LocationResult to a LocationCallback: notifyListener casts the registered listener
 * and calls onLocationResult with the stored result, while a failed delivery is ignored without
 * any action.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class LocationResultNotifier implements ListenerHolder.Notifier {
    public final LocationResult locationResult;

    public LocationResultNotifier(LocationResult locationResult) {
        this.locationResult = locationResult;
    }

    @Override
    public final void notifyListener(Object v) {
        ((LocationCallback) v).onLocationResult(locationResult);
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
