// Stand-in for the AppNexus/Xandr Mobile SDK (com.appnexus.opensdk), which is not served: only what the app calls.
package com.appnexus.opensdk;

public enum ANClickThroughAction {
    OPEN_SDK_BROWSER, OPEN_DEVICE_BROWSER, RETURN_URL
}
