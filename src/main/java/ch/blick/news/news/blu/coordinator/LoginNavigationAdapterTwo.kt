/*
 * Exposes a WidgetCoordinator, held as Any, as a callback that passes each WebViewEvent.Login
 * unchanged to its goToLogin navigation.
 */
package ch.blick.news.news.blu.coordinator

import ch.blick.news.base.ui.webview.WebViewEvent

// ADAPTER: WebViewNavigateToLogin
internal class LoginNavigationAdapterTwo(private val receiver: Any): (WebViewEvent.Login) -> Unit {
    fun forwardLogin(loginEvent: WebViewEvent.Login) {
        (receiver as WidgetCoordinator).goToLogin(loginEvent)
    }

    override fun invoke(e: WebViewEvent.Login) {
        forwardLogin(e)
    }
}
