package ch.blick.news.news.subscription.aboShop

import ch.blick.news.base.event.UiEvent

/**
 * Sent by the abo shop dialog into the event subject of the screen that opened it.
 */
sealed interface AboShopDialogEvent : UiEvent {

    data object PositiveButtonClick : AboShopDialogEvent
}
