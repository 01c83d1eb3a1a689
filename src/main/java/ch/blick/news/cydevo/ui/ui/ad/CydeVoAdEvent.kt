/*
 * Ad events, where a close click carries the view model that sent it.
 */
package ch.blick.news.cydevo.ui.ui.ad

import ch.blick.news.cydevo.ui.ui.CydeVoEvent

public sealed interface CydeVoAdEvent : CydeVoEvent {
    data class CloseButtonClick(val viewModel: CydeVoAdViewModel) : CydeVoAdEvent
}
