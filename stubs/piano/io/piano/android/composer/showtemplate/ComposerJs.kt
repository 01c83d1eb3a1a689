// Stand-in for the Piano SDK (io.piano.android, not served): the JavaScript interface a template's web view
// talks to.
package io.piano.android.composer.showtemplate

import android.webkit.JavascriptInterface

open class ComposerJs {

    internal var closeAction: (() -> Unit)? = null

    @JavascriptInterface
    open fun customEvent(eventData: String) {
    }

    @JavascriptInterface
    open fun close(eventData: String?) {
        closeAction?.invoke()
    }
}
