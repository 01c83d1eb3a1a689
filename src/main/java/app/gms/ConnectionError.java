package app.gms;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionError {
    public final ConnectionResult result;
    public final int errorCode;

    public ConnectionError(ConnectionResult connectionResult, int errCode) {
        // result passes through Preconditions.i before it is stored. errorCode is stored
        // unchecked.
        Preconditions.i(connectionResult);

        this.result = connectionResult;
        this.errorCode = errCode;
    }
}
