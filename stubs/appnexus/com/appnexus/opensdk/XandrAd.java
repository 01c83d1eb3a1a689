// Stand-in for the AppNexus/Xandr Mobile SDK (com.appnexus.opensdk), which is not served: only what the app calls.
package com.appnexus.opensdk;

import android.content.Context;

/** SDK entry point: init completes at once and reports success. */
public final class XandrAd {
    private static boolean initialised;

    private XandrAd() {
    }

    public static void init(int memberId, Context context, boolean preCacheContent,
                            boolean preCacheMraidSupports, InitListener initListener) {
        initialised = true;
        if (initListener != null) {
            initListener.onInitFinished(true);
        }
    }

    public static boolean isInitialised() {
        return initialised;
    }
}
