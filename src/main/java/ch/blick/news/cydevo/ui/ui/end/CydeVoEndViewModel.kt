package ch.blick.news.cydevo.ui.ui.end

import ch.blick.news.cydevo.ui.ui.CydeVoItemViewModel
import io.reactivex.subjects.Subject

/**
 * `in` allows a subject of a wider event type, such as CydeVoEvent.
 */
class CydeVoEndViewModel(
    private val eventSubject: Subject<in CydeVoEndEvent>
) : CydeVoItemViewModel {
    fun emitCloseClick() {
        eventSubject.onNext(CydeVoEndCloseClickEvent)
    }

    fun emitBackClick() {
        eventSubject.onNext(CydeVoEndBackClickEvent)
    }

    override fun reset() {
        // no op
    }
}
