/*
 * Builds an Updater that inserts view models for recommended teasers into a widget list, directly
 * after a given header view model. Each teaser model becomes a view model through
 * WidgetViewModelFactory, wired to the given event subject. If the header is not in the list, the
 * update logs an error and leaves the list unchanged.
 */
package ch.blick.news.news.article.story.domain.provider

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetEvent
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.subjects.Subject
import timber.log.Timber

class RecommendationsUpdaterProvider(
    private val widgetViewModelFactory: WidgetViewModelFactory
) {

    fun createUpdater(
        eventSubject: Subject<in WidgetEvent>,
        headerViewModel: WidgetViewModel,
        recommendations: List<TeaserStandardHorizontalModel>
    ): WidgetViewModelRepository.Updater = WidgetViewModelRepository.Updater { widgetViewModels ->
        // the recommendations are inserted right after their header
        val index = widgetViewModels.indexOfHeader(headerViewModel) ?: run {
            Timber.e("Unable to add recommendations because the RecommendationsBlock is not found.")
            // Returning from the Updater lambda skips the whole insertion, so no recommendation
            // view models are created.
            return@Updater
        }
        val recommendationsViewModels = recommendations.map { model ->
            createRecommendationViewModel(eventSubject, model)
        }
        // With the header at index 2 and three recommendations, they fill positions 3 to 5 in
        // their given order, and later items shift down by three.
        widgetViewModels.addAll(index + 1, recommendationsViewModels)
    }

    private fun createRecommendationViewModel(
        eventSubject: Subject<in WidgetEvent>,
        model: WidgetModel
    ) = widgetViewModelFactory.createViewModel(model, eventSubject)

    companion object {
        @VisibleForTesting
        internal fun MutableList<WidgetViewModel>.indexOfHeader(headerViewModel: WidgetViewModel): Int? {
            return indexOf(headerViewModel).takeIf { it >= 0 }
        }
    }
}
