/*
 * Handler-posted task that reports a failed connection to one client's progress callbacks;
 * ConnectClientsTask posts one for each client whose own availability check fails after the
 * overall check passed.
 */
package app.gms;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabf;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ConnectionErrorTask extends ManagerTask {

    public final BaseGmsClient.ConnectionProgressReportCallbacks callbacks;

    public ConnectionErrorTask(zabf zabf, BaseGmsClient.ConnectionProgressReportCallbacks report) {
        super(zabf);
        this.callbacks = report;
    }

    @Override
    public final void execute() {
        ConnectionResult result = new ConnectionResult(16, null);
        callbacks.a(result);
    }
}
