// Stand-in for the Lorvemex Android SDK (com.lorvemex.android.sdk), which is not served: only what the app calls.
package com.lorvemex.android.sdk

import java.util.concurrent.locks.ReentrantLock

/**
 * The lock the SDK's WebView hooks take around their work.
 */
internal object WebViewLocks {
    val lock = ReentrantLock()
}
