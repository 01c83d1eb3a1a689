// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads public API), which is not served: only what the app calls.
package com.google.ads.mediation.admob;

/** The AdMob network adapter; only its class is used, as the key of network extras. */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
