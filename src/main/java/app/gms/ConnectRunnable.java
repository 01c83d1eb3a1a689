/*
 * Runs on the manager's handler and acts on a connection progress result. It looks up the zabq
 * registered for the reporter's key and does nothing if there is none. On success it fetches the
 * remote service; on failure it passes the result to the zabq's n().
 */
package app.gms;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zabq;

public final class ConnectRunnable implements Runnable {
    public final ConnectionReporter owner;
    public final ConnectionResult result;

    public ConnectRunnable(ConnectionReporter helper, ConnectionResult connectionResult) {
        this.owner = helper;
        this.result = connectionResult;
    }

    @Override
    public final void run() {
        ConnectionReporter helper = this.owner;
        Api.Client client = helper.client;
        zabq mgr = (zabq) helper.manager.j.get(helper.key);
        if (mgr != null) {
            if (this.result.A1()) {
                helper.inProgress = true;
                if (client.requiresSignIn()) {
                    // A sign-in client with no stored account accessor returns here without
                    // fetching the service.
                    if (!helper.inProgress || helper.accountAccessor == null) {
                        return;
                    }
                    client.getRemoteService(helper.accountAccessor, helper.scopes);
                } else {
                    try {
                        client.getRemoteService(null, client.getScopesForConnectionlessNonSignIn());
                    } catch (SecurityException e) {
                        Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                        client.disconnect("Failed to get service from broker.");
                        mgr.n(new ConnectionResult(10), null);
                    }
                }
            } else {
                mgr.n(this.result, null);
            }
        }
    }
}
