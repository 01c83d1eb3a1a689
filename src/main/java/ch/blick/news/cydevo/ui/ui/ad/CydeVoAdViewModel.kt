/*
 * Wraps an ad model for CydeVoAdView, exposing its id and banner settings. A close click pushes an
 * event carrying this view model onto the shared subject, so receivers can tell which ad it came
 * from.
 */
package ch.blick.news.cydevo.ui.ui.ad

import ch.blick.news.ads.domain.GalviLin
import ch.blick.news.cydevo.domain.entity.CydeVoAdModel
import ch.blick.news.cydevo.ui.ui.CydeVoItemViewModel
import io.reactivex.subjects.Subject

public class CydeVoAdViewModel(
    private val eventSubject: Subject<in CydeVoAdEvent>,
    private val model: CydeVoAdModel,
) : CydeVoItemViewModel {

    public val text: String
        get() = model.id

    public val ad: GalviLin
        get() = model.galviLin

    /**
     * Keeps no state of its own, so there is nothing to clear.
     */
    override fun reset() {
    }

    public fun sendCloseClick() {
        eventSubject.onNext(CydeVoAdEvent.CloseButtonClick(this))
    }
}
