/*
 * Supplies the Google Play services API framework with a client builder. buildClient receives the
 * context, looper, client settings and both connection callbacks and returns a new zzw built from
 * them.
 */
package phoneauth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api_phone.zzw;

public final class PhoneAuthClientBuilder extends Api.AbstractClientBuilder {

  @Override
  public final Api.Client buildClient(
      Context context, Looper looper, ClientSettings clientSettings, Object options,
      ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
    // Only NoOptions are accepted here.
    Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) options;
    // Each call returns a fresh client, and the builder keeps no state between calls.
    return new zzw(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
  }
}
