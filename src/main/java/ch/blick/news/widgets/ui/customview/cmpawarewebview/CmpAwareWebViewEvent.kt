package ch.blick.news.widgets.ui.customview.cmpawarewebview

/**
 * Click events from a consent prompt: accepting cookies or asking for more information.
 */
sealed interface CmpAwareWebViewEvent {
    object AcceptCookiesClick : CmpAwareWebViewEvent
    object MoreInfoClick : CmpAwareWebViewEvent
}
