/*
 * Reports connection progress for one ApiKey back to the GoogleApiManager. Progress results are
 * not handled on the calling thread. They are posted as a ConnectRunnable to the manager's handler
 * n. Failures go directly to the zabq registered under the key. The account accessor, scopes and
 * inProgress flag start empty, and ConnectRunnable reads them.
 */
package app.gms;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zacs;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public final class ConnectionReporter implements BaseGmsClient.ConnectionProgressReportCallbacks, zacs {
    public final GoogleApiManager manager;
    public final Api.Client client;
    public final ApiKey key;
    public IAccountAccessor accountAccessor;
    public Set scopes;
    public boolean inProgress;

    public ConnectionReporter(GoogleApiManager googleApiManager, Api.Client client, ApiKey apiKey) {
        this.manager = googleApiManager;
        this.accountAccessor = null;
        this.scopes = null;
        this.inProgress = false;
        this.client = client;
        this.key = apiKey;
    }

    @Override
    public final void a(ConnectionResult connectionResult) {
        this.manager.n.post(new ConnectRunnable(this, connectionResult));
    }

    public final void notifyFailure(ConnectionResult connectionResult) {
        // If no zabq is registered for the key, the result is dropped without any error.
        zabq manager = (zabq) this.manager.j.get(this.key);
        if (manager != null) {
            manager.o(connectionResult);
        }
    }
}
