/*
 * Bridges a fragment's screen-result callback to a plain listener: register installs a callback on
 * the fragment that passes each non-null BlickScreenResult on to the listener through
 * deliverResult.
 */
package ch.blick.news.news.ui

import androidx.fragment.app.Fragment
import ch.blick.news.base.interfaces.ScreenResult
import ch.blick.news.news.interfaces.BlickScreenResult
import ch.blick.news.news.interfaces.setScreenResultListener

class NewsScreenResultListener : ScreenResult.Listener {

    override fun register(fragment: Fragment, listener: (result: ScreenResult) -> Unit) {
        // Null results are dropped here, so the listener is never called with null.
        fragment.setScreenResultListener { result -> result?.let { deliverResult(listener, it) } }
    }

    companion object {

        private fun deliverResult(listener: (result: ScreenResult) -> Unit, result: BlickScreenResult) {
            listener(result)
        }
    }
}
