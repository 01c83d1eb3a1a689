// Stand-in for the Lorvemex Android SDK (com.lorvemex.android.sdk), which is not served: only what the app calls.
package com.lorvemex.android.sdk

/**
 * Marks SDK members that must not be optimized away.
 */
@Retention(AnnotationRetention.BINARY)
annotation class LorvemexDoNotOptimize
