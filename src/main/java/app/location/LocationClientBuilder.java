/*
 * Factory for the location client: buildClient casts the options to NoOptions, so any other
 * options type throws ClassCastException. It then creates a zzdu from the context, looper, client
 * settings and connection callbacks, and the options themselves are not passed on.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.location.zzdu;

public final class LocationClientBuilder extends Api.AbstractClientBuilder {
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) obj;
        return new zzdu(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
