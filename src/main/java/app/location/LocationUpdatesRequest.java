/*
 * API call that registers a LocationListener, held by a ListenerHolder, for location updates. n
 * wraps the holder in a ConfigBundle registration and reads its ListenerKey. Under the lock on the
 * client's a map, it reuses or stores a LocationListenerStub for that key. A zzo.b feature check
 * then picks the newer Y2 call, which takes the request and a StatusResultCallback, or the legacy
 * j0 call, which wraps the request in a zzeb with a TaskStatusCallback. A TaskCompletionSource
 * created for each call receives every reply.
 */
package app.location;

import android.os.DeadObjectException;

import common.ConfigBundle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.zzdu;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.internal.location.zzeb;
import com.google.android.gms.internal.location.zzed;
import com.google.android.gms.internal.location.zzv;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.zzo;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

public final class LocationUpdatesRequest extends LocationApiMethod {
    public final ListenerHolder holder;
    public final LocationRequest request;

    public LocationUpdatesRequest(GoogleApiClient client, ListenerHolder holder, LocationRequest request) {
        super(client);
        this.holder = holder;
        this.request = request;
    }

    public final void n(Api.AnyClient anyClient) throws DeadObjectException {
        zzdu locationClient = (zzdu) anyClient;
        ListenerHolder listenerHolder = this.holder;
        // The registration is a ConfigBundle built with 8, and its holder field is set to this
        // call's holder.
        ConfigBundle registration = new ConfigBundle(8);
        registration.holder = listenerHolder;

        LocationRequest locationRequest = this.request;

        TaskCompletionSource source = new TaskCompletionSource();
        source.a.b(new ConfigBundle(this, 9));

        locationClient.getClass();
        ListenerHolder holder = registration.zza();
        ListenerHolder.ListenerKey key = holder.c;
        // A holder without a key throws NullPointerException here, before any map or service work
        // is done.
        Objects.requireNonNull(key);

        // the feature check selects between the newer and the legacy registration call
        boolean useNewApi = locationClient.f(zzo.b);
        synchronized (locationClient.a) {
            LocationListenerStub existing = (LocationListenerStub) locationClient.a.get(key);
            LocationListenerStub locationListenerStub;

            // Only the legacy path reuses a stored stub, pointing its registration at the new
            // holder through e; the newer path always stores a fresh stub under the key.
            if (existing != null && !useNewApi) {
                locationListenerStub = existing;
                locationListenerStub.registration.e(holder);
                existing = null;
            } else {
                locationListenerStub = new LocationListenerStub(registration);
                locationClient.a.put(key, locationListenerStub);
            }
            if (useNewApi) {
                zzv service = (zzv) locationClient.getService();
                LocationRequest locationRequest2 = locationRequest;

                // The value passed is null, so the source's success value is null rather than a
                // Boolean.
                StatusResultCallback statusResultCallback = new StatusResultCallback(null, source);
                String valueOf = key.a();
                if (existing == null) {
                    existing = null;
                }
                // On the newer path, the stub previously stored for the key, if any, goes into
                // zzdz beside the new stub, and the key's a() string is the label.
                service.Y2(new zzdz(1, existing, locationListenerStub, null, valueOf), locationRequest2, statusResultCallback);
            } else {
                zzv service = (zzv) locationClient.getService();
                zzeb requestData = new zzeb(locationRequest, null, false, false, false, false, Long.MAX_VALUE);
                // Kind 1 makes a later zze treat the target as a LocationListenerStub.
                TaskStatusCallback taskStatusCallback = new TaskStatusCallback(source, locationListenerStub, 1);
                String b2 = key.a();
                service.j0(new zzed(1, requestData, locationListenerStub, null, null, taskStatusCallback, b2));
            }
        }
    }
}
