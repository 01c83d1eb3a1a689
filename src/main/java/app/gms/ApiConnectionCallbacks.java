/*
 * Forwards a GoogleApiClient's connection events to the zaaw it wraps. Failures are handled while
 * holding the manager's lock b. A successful connection hands sign-in to the manager's zae client
 * through a SignInResultCallback. Suspension is ignored.
 */
package app.gms;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.signin.zae;

import java.util.concurrent.locks.Lock;

public final class ApiConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public final zaaw manager;

    public ApiConnectionCallbacks(zaaw manager) {
        this.manager = manager;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        zaaw connectionManager = manager;

        Lock lock = connectionManager.b;

        lock.lock();
        try {
            // With the manager's flag l set and result.z1() false, the manager runs h() and then
            // m(). Every other failure is passed to k(result). The finally block releases the lock
            // even if any of these throw.
            if ((connectionManager.l && !result.z1())) {
                connectionManager.h();
                connectionManager.m();
            } else {
                connectionManager.k(result);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        zaaw connectionManager = manager;
        // Both the manager's r and its sign-in client k are checked with Preconditions.i before
        // sign-in starts.
        Preconditions.i(connectionManager.r);
        zae signInClient = connectionManager.k;
        Preconditions.i(signInClient);

        signInClient.b(new SignInResultCallback(connectionManager));
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }
}
