/*
 * Client builder that the Google API framework calls through buildClient with a context, looper,
 * client settings, options and connection callbacks.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.zac;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override // com.google.android.gms.common.api.Api.AbstractClientBuilder
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // apiOptions must be a zac or null; any other type fails this cast with
        // ClassCastException.
        zac options = (zac) apiOptions;
        throw null;
    }
}
