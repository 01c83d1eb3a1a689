/*
 * Base for location calls run through a GoogleApiClient: the constructor binds them to zzbi.b, a
 * passes any incoming object to h as a Result, and e returns the given Status itself, since Status
 * is a Result.
 */
package app.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.location.zzbi;

public abstract class LocationApiMethod extends BaseImplementation.ApiMethodImpl {
    public LocationApiMethod(GoogleApiClient googleApiClient) {
        super(zzbi.b, googleApiClient);
    }

    public final void a(Object obj) {
        h((Result) obj);
    }

    public final Result e(Status status) {
        return status;
    }
}
