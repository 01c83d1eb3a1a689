package app.gms;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionError {
    public final ConnectionResult result;
    public final int errorCode;

    public ConnectionError(ConnectionResult connectionResult, int errCode) {
        // result passes through Preconditions.checkNotNull before it is stored. errorCode is stored
        // unchecked.
        Preconditions.checkNotNull(connectionResult);

        this.result = connectionResult;
        this.errorCode = errCode;
    }
}
