package ch.valneza.ringieradsdk.internal.extensions

import android.os.Handler
import android.os.Looper
import android.webkit.WebView

/**
 * Executes the provided action once the given condition evaluates to "true" in the web view.
 *
 * If the condition is not met, it is checked again after 100 milliseconds
 * using the same condition, until it is met.
 *
 * @param condition The JavaScript expression to evaluate. Defaults to checking that the document is complete.
 * @param result The action to be executed when the condition is met.
 */
internal fun WebView.onReady(
    condition: String = "(document.readyState === 'complete')",
    result: () -> Unit
) {
    // The result arrives JSON-encoded, so only a boolean true yields the text "true"; a JS string
    // "true" or null retries.
    evaluateJavascript(condition) { truthy ->
        if ("true" == truthy) {
            result.invoke()
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                // Retries use the same condition and repeat
                // every 100 ms on the main thread with no limit.
                onReady(condition = condition, result = result)
            }, 100)
        }
    }
}
