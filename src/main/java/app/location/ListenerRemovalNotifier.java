/*
 * Created by LocationListenerStub.notifyRemoval for its registration's listener holder; a casts
 * the delivered object to LocationListener, and the stub is kept in listenerStub.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationListener;

public final class ListenerRemovalNotifier implements ListenerHolder.Notifier {
    public final LocationListenerStub listenerStub;

    public ListenerRemovalNotifier(LocationListenerStub listenerStub) { this.listenerStub = listenerStub; }

    public final void a(Object o) {
        LocationListener listener = (LocationListener) o;
    }
}
