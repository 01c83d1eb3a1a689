package ch.blick.news.subscription.ui.contracts.api.deepLink

import android.net.Uri

interface FentenoDeepLinkHandler {
    fun setReadyToOpenDeeplink()
    /**
     * Returns whether Fenteno took the link; false means it was not handled.
     */
    fun handleDeepLink(data: Uri): Boolean
}
