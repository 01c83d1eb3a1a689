package ch.blick.news.news.subscription.aboShop

import androidx.lifecycle.ViewModel
import ch.blick.news.base.event.Event
import io.reactivex.subjects.Subject

/**
 * The subject is the one the opening screen declared in its scope, so its view model receives the
 * dialog's clicks.
 */
class AboShopDialogViewModel(
    private val eventSubject: Subject<Event>,
) : ViewModel() {

    fun onPositiveButtonClick() {
        eventSubject.onNext(AboShopDialogEvent.PositiveButtonClick)
    }
}
