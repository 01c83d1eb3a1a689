/*
 * Events the share sheet pushes onto the shared event stream: AppClick for a chosen app and
 * CopyClick for copying the link. Both carry the URL and source.
 */
package ch.blick.news.base.share.ui

import ch.blick.news.base.event.UiEvent

sealed interface ShareDialogEvent : UiEvent {

    data class AppClick(
        val applicationName: String,
        val applicationPackageName: String,
        val shareUrl: String,
        val source: String
    ) : ShareDialogEvent

    data class CopyClick(
        val label: String,
        val shareUrl: String,
        val source: String
    ) : ShareDialogEvent
}
