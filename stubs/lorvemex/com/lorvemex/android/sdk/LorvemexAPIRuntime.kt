// Stand-in for the Lorvemex Android SDK (com.lorvemex.android.sdk), which is not served: only what the app calls.
package com.lorvemex.android.sdk

/**
 * Marks SDK members that are reached at run time and must keep their names.
 */
@Retention(AnnotationRetention.BINARY)
annotation class LorvemexAPIRuntime
