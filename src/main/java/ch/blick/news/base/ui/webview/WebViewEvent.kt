/*
 * Lists what a web view page can report to the app as one sealed family of UI events: objects for
 * signals that carry no data, and data classes for navigation, login and tracking payloads.
 */
package ch.blick.news.base.ui.webview

import ch.blick.news.base.event.UiEvent

sealed interface WebViewEvent : UiEvent {

    /**
     * Each constant's value is its own name as a string.
     */
    enum class Type(val value: String) {
        CMP_ENABLE_ALL_CATEGORIES("CMP_ENABLE_ALL_CATEGORIES"),
        CMP_SHOW_MORE_INFO("CMP_SHOW_MORE_INFO"),
        IN_WEBVIEW_NAVIGATION("IN_WEBVIEW_NAVIGATION"),
        LOGIN("LOGIN"),
        NAVIGATE("NAVIGATE"),
        RENDER_FINISHED("RENDER_FINISHED"),
        TRACK("TRACK"),
    }

    object CmpAcceptAllCookiesClick : WebViewEvent
    object CmpShowMoreInfo : WebViewEvent

    data class Navigate(val href: String) : WebViewEvent

    data class Login(val loginCase: String, val source: String) : WebViewEvent

    data class Track(
        val name: String,
        val params: Map<String, Any>?,
    ) : WebViewEvent

    object RenderFinished : WebViewEvent

    object InWebViewNavigation : WebViewEvent
}
