package ch.blick.news.news.blu.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.event.Event
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.widgets.domain.entity.HeroModuleBlock
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.button.ui.HeroModuleButtonCtaViewModel
import io.reactivex.subjects.Subject
import timber.log.Timber

/**
 * Builds the update for a click on a hero module's CTA button, which toggles the module: the
 * collapsible related items are inserted in front of the button, or removed again when shown.
 */
class HeroModuleWidgetViewModelUpdateProvider(
    private val eventSubject: Subject<Event>,
    private val widgetViewModelFactory: WidgetViewModelFactory,
) {

    fun createUpdater(
        collapsibleRelatedItemModels: List<WidgetModel>,
        heroModuleId: String,
    ) = WidgetViewModelRepository.Updater { widgetViewModels ->
        toggleRelatedItems(collapsibleRelatedItemModels, heroModuleId, widgetViewModels)
    }

    @VisibleForTesting
    fun toggleRelatedItems(
        collapsibleRelatedItemModels: List<WidgetModel>,
        heroModuleId: String,
        widgetViewModels: MutableList<WidgetViewModel>,
    ) {
        if (widgetViewModels.removeAll { it.model in collapsibleRelatedItemModels }) return

        val ctaIndex = widgetViewModels.indexOfFirst {
            it is HeroModuleButtonCtaViewModel && (it.block as? HeroModuleBlock)?.heroModuleId == heroModuleId
        }
        if (ctaIndex == -1) {
            Timber.d("Unable to expand hero module $heroModuleId because its CTA button is not in the list.")
            return
        }
        widgetViewModels.addAll(
            ctaIndex,
            collapsibleRelatedItemModels.map { widgetViewModelFactory.createViewModel(it, eventSubject) }
        )
    }
}
