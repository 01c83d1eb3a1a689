/*
 * Declares an abstract WebView subclass whose loadDataWithBaseURL replaces the platform method: it
 * takes and releases the shared WebViewLocks lock twice, logs an error, and does not call the base
 * WebView.
 */
package com.lorvemex.android.sdk

import android.util.Log
import android.webkit.WebView

/**
 * The constructor is protected and passes a null context, so only subclasses can create instances.
 */
internal abstract class WebView_Hooks protected constructor() : WebView(null) {

    @LorvemexAPIRuntime
    @LorvemexDoNotOptimize
    override fun loadDataWithBaseURL(
        baseUrl: String?,
        originalHTMLString: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {

        // Any exception thrown while locking is caught and logged under a different message.
        try {
            WebViewLocks.lock.lock()
            WebViewLocks.lock.unlock()
            WebViewLocks.lock.lock()
            WebViewLocks.lock.unlock()
            Log.e("LorvemexSDK", "missing instance on ildwbu")
        } catch (e: Exception) {
            Log.e("LorvemexSDK", "error in ldwbu")
        }
    }

    companion object {
        /**
         * Created once per process; removing the hyphens turns the 36-character UUID text into 32
         * hex characters.
         */
        @LorvemexAPIRuntime
        internal val UUID = java.util.UUID.randomUUID().toString().replace("-", "").replace("'", "")
    }
}
