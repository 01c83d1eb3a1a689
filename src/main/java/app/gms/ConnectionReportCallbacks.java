/*
 * Receives one client's connection progress result and feeds it back into the owning zaaw under
 * that owner's lock b. The api and autoManage given at construction travel with each result that
 * fails A1() to client.l, and ConnectClientsTask also reads autoManage to decide which list the
 * client is sorted into.
 */
package app.gms;

import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;

public final class ConnectionReportCallbacks implements BaseGmsClient.ConnectionProgressReportCallbacks {

    /* Weak reference to the connecting client, so the callback does not keep it alive. */
    public final WeakReference clientRef;
    public final Api api;
    public final boolean autoManage;

    public ConnectionReportCallbacks(zaaw client, Api api, boolean autoManage) {
        clientRef = new WeakReference(client);
        this.api = api;
        this.autoManage = autoManage;
    }

    @Override
    public final void a(ConnectionResult result) {
        zaaw client = (zaaw) clientRef.get();
        if (client == null) {
            // The client has already been collected.
            return;
        }
        Lock lock = client.b;
        // The Looper comparison runs before the lock is taken, so the thread check is made whether
        // or not n(0) later holds.
        boolean isOnCorrectLooper = Looper.myLooper() == client.a.m.g;
        Preconditions.k("onReportServiceBinding must be called on the GoogleApiClient handler thread", isOnCorrectLooper);
        lock.lock();
        try {
            if (client.n(0)) {
                // A result with A1() true skips l, but o() and m() are consulted either way.
                if (!result.A1()) {
                    client.l(result, api, autoManage);
                }
                if (client.o()) {
                    client.m();
                }
            }
        } finally {
            lock.unlock();
        }
    }
}
