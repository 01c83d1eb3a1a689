/*
 * Creates a WebView ValueCallback that prints each result to standard output.
 */
package ch.valneza.ringieradsdk.internal.ads

import android.webkit.ValueCallback

internal fun <T> createValueCallback(): ValueCallback<T> = ValueCallback { result ->
    println("WelcomeAdWebViewResult: $result")
}
