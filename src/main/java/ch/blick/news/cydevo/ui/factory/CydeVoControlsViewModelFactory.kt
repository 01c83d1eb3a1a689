/*
 * Builds the controls view model for a bite: the bite's title becomes the headline, and the read
 * more control shows only when the bite has a link.
 */
package ch.blick.news.cydevo.ui.factory

import androidx.annotation.VisibleForTesting
import ch.blick.news.cydevo.domain.entity.CydeVoBiteModel
import ch.blick.news.cydevo.domain.entity.CydeVoControlsModel
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsEvent
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsViewModel
import io.reactivex.subjects.Subject

class CydeVoControlsViewModelFactory {

    fun createViewModel(
        eventSubject: Subject<in CydeVoControlsEvent>,
        model: CydeVoBiteModel
    ): CydeVoControlsViewModel {
        return CydeVoControlsViewModel(
            eventSubject,
            createControlsModel(model)
        )
    }

    /**
     * Meant to be private but exposed for tests; a null link hides read more, and any non-null
     * link shows it.
     */
    @VisibleForTesting
    fun createControlsModel(model: CydeVoBiteModel) = CydeVoControlsModel(
        headline = model.title,
        isReadMoreVisible = model.link != null
    )
}
