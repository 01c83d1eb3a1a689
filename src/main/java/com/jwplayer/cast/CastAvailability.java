/*
 * Checks once per process whether Play services and the Cast framework can be used, and caches the
 * answer in a static field.
 */
package com.jwplayer.cast;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

public final class CastAvailability {
    /**
     * Null until the first check, then the cached answer that later calls return directly.
     */
    public static Boolean available;

    public static boolean isCastAvailable(Context context) {
        Boolean result;
        Boolean cached = available;
        if (cached != null) {
            return cached.booleanValue();
        }
        try {
            // A status of 0 means Play services are available.
            if ( GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) {
                result = Boolean.TRUE;
            } else {
                result = Boolean.FALSE;
            }
            // Getting the shared CastContext may throw; a RuntimeException here caches false, even
            // if Play services were available.
            CastContext.getSharedInstance(context);
            available = result;
            return result.booleanValue();
        } catch (RuntimeException unused) {
            Log.w("JW Player", "Cast API not available");
            available = Boolean.FALSE;
            return false;
        }
    }
}
