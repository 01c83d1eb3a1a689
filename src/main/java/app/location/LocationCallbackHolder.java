/*
 * Tracks one LocationCallback registration and, as a RemoteCall, removes it from the location
 * client. The holder field and the active flag are guarded by this object's lock. e swaps in a new
 * ListenerHolder, and zzc clears active and asks the api to unregister the holder's key. accept
 * looks that key up in the client's b map and either hands a result to the task source's b or
 * sends a removal request to the service, whose reply settles the source.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzdm;
import com.google.android.gms.internal.location.zzdu;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.internal.location.zzed;
import com.google.android.gms.internal.location.zzv;
import com.google.android.gms.location.zzo;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationCallbackHolder implements RemoteCall, zzdm {
    public boolean active;
    public final zzbi api;
    public ListenerHolder holder;

    public LocationCallbackHolder(zzbi api, ListenerHolder holder) {
        this.api = api;
        this.active = true;
        this.holder = holder;
    }

    @Override
    public final void accept(Object client, Object result) throws RemoteException {
        zzdu locationClient = (zzdu) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) result;

        ListenerHolder.ListenerKey key;
        boolean active;

        // The key and the active flag are read together under this lock, which e and zzc also
        // take, so both come from one state.
        synchronized (this) {
            key = this.holder.c;
            active = this.active;
            zza().a();
        }
        // With no key there is nothing to look up, so FALSE goes to the source's b.
        if (key != null) {
            // The stub is removed from the client's b map, and the follow-up request is sent,
            // while that map's lock is held.
            synchronized (locationClient.b) {
                LocationCallbackStub callbackStub = (LocationCallbackStub) locationClient.b.remove(key);
                if (callbackStub != null) {
                    zzdm registration = callbackStub.registration;
                    registration.zza().a();
                    // When the registration is inactive, no service call is made and TRUE goes to
                    // b.
                    if (active) {
                        // The zzo.b feature check picks the newer Y0 removal with a
                        // StatusResultCallback or the legacy j0 request with a
                        // BooleanTaskCallback; both report to the same task source.
                        if (locationClient.f(zzo.b)) {
                            zzv service = (zzv) locationClient.getService();
                            // The label is "ILocationCallback@" plus the stub's identity hash, for
                            // example ILocationCallback@12345; the prefix is 18 characters, which
                            // is the + 18 in the builder capacity.
                            int identityHashCode = System.identityHashCode(callbackStub);
                            StringBuilder sb = new StringBuilder(String.valueOf(identityHashCode).length() + 18);
                            sb.append("ILocationCallback");
                            sb.append('@');
                            sb.append(identityHashCode);
                            String sb2 = sb.toString();

                            // Callback removals pass 2 as zzdz's first argument, while
                            // LocationListenerRemoval passes 1.
                            zzdz removal = new zzdz(2, null, callbackStub, null, sb2);
                            Boolean b1 = Boolean.TRUE;
                            StatusResultCallback statusResultCallback = new StatusResultCallback(b1, taskCompletionSource);
                            service.Y0(removal, statusResultCallback);
                        } else {
                            zzv service = (zzv) locationClient.getService();
                            BooleanTaskCallback booleanTaskCallback = new BooleanTaskCallback(taskCompletionSource);
                            service.j0(new zzed(2, null, null, callbackStub, null, booleanTaskCallback, null));
                        }
                    } else {
                        taskCompletionSource.b(Boolean.TRUE);
                    }
                } else {
                    // The key is present but no stub is stored under it, so FALSE goes to b.
                    taskCompletionSource.b(Boolean.FALSE);
                }
            }
        } else {
            taskCompletionSource.b(Boolean.FALSE);
        }
    }

    @Override
    public final synchronized void e(ListenerHolder listenerHolder) {
        // Passing the same holder again changes nothing; otherwise a is called on the old holder
        // before it is replaced.
        if (this.holder != listenerHolder) {
            this.holder.a();
            this.holder = listenerHolder;
        }
    }

    public final synchronized ListenerHolder zza() {
        return this.holder;
    }

    public final void zzc() {
        ListenerHolder.ListenerKey key;
        synchronized (this) {
            this.active = false;
            key = this.holder.c;
        }
        if (key != null) {
            this.api.doUnregisterEventListener(key, 2441);
        }
    }
}
