/*
 * Client builder that casts the options to NoOptions and returns a new zaz client built from the
 * given context, looper, settings and connection callbacks, with 308 passed as a further argument.
 */
package moduleinstall.callbacks;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.moduleinstall.internal.zaz;

/** Builds the module install client. */
public final class ModuleInstallClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context ctx, Looper looper, ClientSettings settings, Object options, ConnectionCallbacks cb, OnConnectionFailedListener cf) {
        // A non-null options object of any other type makes this cast throw ClassCastException;
        // null passes.
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions)options;
        return new zaz(ctx, looper, 308, settings, cb, cf);
    }
}
