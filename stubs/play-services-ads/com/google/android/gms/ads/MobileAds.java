// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads public API), which is not served: only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;
import java.util.Map;

/** SDK entry point: initialize completes at once with the SDK itself reported ready. */
public class MobileAds {
    private static InitializationStatus initializationStatus;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdapterStatus ready = new AdapterStatus() {
            @Override
            public State getInitializationState() {
                return State.READY;
            }

            @Override
            public String getDescription() {
                return "";
            }

            @Override
            public int getLatency() {
                return 0;
            }
        };
        Map<String, AdapterStatus> statusMap = Collections.singletonMap(MobileAds.class.getName(), ready);
        initializationStatus = () -> statusMap;
        if (listener != null) {
            listener.onInitializationComplete(initializationStatus);
        }
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static InitializationStatus getInitializationStatus() {
        return initializationStatus;
    }
}
