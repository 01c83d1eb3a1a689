/*
 * Callable that passes each WebViewEvent.Login it receives unchanged to
 * WidgetCoordinator.goToLogin, so it can serve as a (WebViewEvent.Login) -> Unit handler.
 */
package ch.blick.news.news.blu.coordinator

import ch.blick.news.base.ui.webview.WebViewEvent

internal class LoginEventRef
(
    private val coordinator: WidgetCoordinator,
) : (WebViewEvent.Login) -> Unit
{
    override operator fun invoke(login: WebViewEvent.Login)
    {
        onLoginEvent(login)
    }

    private fun onLoginEvent(login: WebViewEvent.Login)
    {
        coordinator.goToLogin(login)
    }
}
