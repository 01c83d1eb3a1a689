/*
 * Abstract base for connection-failure listeners; each subclass supplies onConnectionFailed.
 */
package app.gms;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    public ConnectionFailedListener() {
    }
}
