/*
 * Passes one BlickScreenResult between fragments through the Fragment Result API. The receiver
 * registers a listener, and the sender puts the result in a Bundle under a fixed key. The listener
 * is cleared when its first result arrives. Both sides share one request key, so a later listener
 * registration replaces an earlier one.
 */
package ch.blick.news.news.interfaces

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import ch.blick.news.base.interfaces.ScreenResult

/**
 * Sealed, so every implementation must live in this package and module.
 */
sealed interface BlickScreenResult : ScreenResult

fun Fragment.setScreenResultListener(listener: (BlickScreenResult?) -> Unit) {
    setFragmentResultListener(SCREEN_RESULT_REQUEST_KEY) { _, bundle ->
        receiveScreenResult(listener, bundle)
    }
}

/**
 * A null result is still sent, and the listener then receives null.
 */
fun Fragment.setScreenResult(screenResult: BlickScreenResult?) {
    setFragmentResult(
        SCREEN_RESULT_REQUEST_KEY,
        bundleOf(SCREEN_RESULT_ARGUMENT_KEY to screenResult)
    )
}

private fun Fragment.receiveScreenResult(
    listener: (BlickScreenResult?) -> Unit,
    bundle: Bundle
) {
    // The listener only receives a single result
    clearFragmentResultListener(SCREEN_RESULT_REQUEST_KEY)
    // Null when the key is absent or the stored result was null.
    val result = BundleCompat.getParcelable(bundle, SCREEN_RESULT_ARGUMENT_KEY, BlickScreenResult::class.java)
    listener(result)
}

private const val SCREEN_RESULT_REQUEST_KEY = "screenResultRequestKey"
private const val SCREEN_RESULT_ARGUMENT_KEY = "screenResultArgumentKey"
