/*
 * API call that removes a LocationListener registration from the location client. n builds a
 * ListenerKey through ListenerHolders.b from the listener and the tag "LocationListener". Under
 * the lock on the client's a map, it removes the matching LocationListenerStub and then asks the
 * service to drop it. A TaskCompletionSource created for each call collects the reply, and a
 * ConfigBundle made from this call and 9 is passed to b on the source's a.
 */
package app.location;

import android.os.DeadObjectException;

import common.ConfigBundle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzdu;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.internal.location.zzed;
import com.google.android.gms.internal.location.zzv;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.zzo;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationListenerRemoval extends LocationApiMethod {
    public final LocationListener listener;

    public LocationListenerRemoval(GoogleApiClient client, LocationListener listener) {
        super(client);
        this.listener = listener;
    }

    @Override
    public final void n(Api.AnyClient anyClient) throws DeadObjectException {
        zzdu locationClient = (zzdu) anyClient;
        LocationListener locationListener = this.listener;

        String str = "LocationListener";
        ListenerHolder.ListenerKey key = ListenerHolders.b(locationListener, str);
        TaskCompletionSource source = new TaskCompletionSource();
        source.a.b(new ConfigBundle(this,9));

        synchronized (locationClient.a) {
            LocationListenerStub listenerStub = (LocationListenerStub) locationClient.a.remove(key);
            if (listenerStub != null) {

                ConfigBundle registration = listenerStub.registration;
                // The stub's registration holder receives a before any service request is made.
                registration.zza().a();

                // The zzo.b feature check selects the newer Y0 removal, which is identified by a
                // label, or the legacy j0 request with a BooleanTaskCallback; either reply reaches
                // the same source.
                if (locationClient.f(zzo.b)) {
                    zzv service = (zzv) locationClient.getService();
                    // The label is "ILocationListener@" plus the identity hash, for example
                    // ILocationListener@12345; the 18-character prefix matches the + 18 in the
                    // builder capacity.
                    int identityHashCode = System.identityHashCode(listenerStub);
                    StringBuilder sb = new StringBuilder(String.valueOf(identityHashCode).length() + 18);
                    sb.append("ILocationListener@");
                    sb.append(identityHashCode);
                    String sb2 = sb.toString();

                    zzdz removal = new zzdz(1, null, listenerStub, null, sb2);
                    Boolean b1 = Boolean.TRUE;
                    StatusResultCallback statusResultCallback = new StatusResultCallback(b1, source);

                    service.Y0(removal, statusResultCallback);
                } else {
                    zzv service = (zzv) locationClient.getService();
                    BooleanTaskCallback booleanTaskCallback = new BooleanTaskCallback(source);
                    // The legacy request puts the stub in zzed's third argument, while the
                    // callback removal in LocationCallbackHolder uses the fourth.
                    service.j0(new zzed(2, null, listenerStub, null, null, booleanTaskCallback, null));
                }
            } else {
                // No stub is stored for this listener's key, so false goes to the source's b and
                // the service is not called.
                source.b(false);
            }
        }
    }
}
