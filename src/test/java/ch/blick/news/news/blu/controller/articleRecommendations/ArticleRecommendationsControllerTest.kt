package ch.blick.news.news.blu.controller.articleRecommendations

import ch.blick.news.news.interfaces.MetadataProvider
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.news.ui.widgetViewModelRepository.WidgetViewModelRepository
import ch.blick.news.widgets.domain.entity.Block
import ch.blick.news.widgets.domain.entity.RecommendationsBlock.Header
import ch.blick.news.widgets.domain.entity.RecommendationsBlock.Type
import ch.blick.news.widgets.domain.entity.WidgetModel
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test

class ArticleRecommendationsControllerTest {

    private class HeaderViewModel(type: Type) : WidgetViewModel {
        override val model: WidgetModel = object : WidgetModel() {
            override val block: Block = Header(type)
        }
    }

    @Test
    fun bothHeadersAreRemovedWhenThePageHasNoArticleId() {
        val removed = mutableListOf<WidgetViewModel>()
        val repository = object : WidgetViewModelRepository {
            override fun getWidgetViewModels(): List<WidgetViewModel> = emptyList()
            override fun removeWidgetViewModel(widgetViewModel: WidgetViewModel) {
                removed += widgetViewModel
            }
            override fun updateWidgetViewModels(updater: WidgetViewModelRepository.Updater) = Unit
            override fun replaceWidgetViewModel(currentWidgetViewModel: WidgetViewModel, newWidgetViewModel: WidgetViewModel) = Unit
        }
        val events = PublishSubject.create<RecyclerViewEvent>()
        // No metadata: the article id is missing, so the recommendations request fails for every header.
        val controller = ArticleRecommendationsController(
            PublishSubject.create(), PublishSubject.create(), object : MetadataProvider {}, WidgetViewModelFactory()
        ) { repository }
        controller.subscribeToRecyclerEvents(events)
        val headers = listOf(HeaderViewModel(Type.TOP), HeaderViewModel(Type.BOTTOM))

        events.onNext(WidgetRecyclerView.WidgetsInsertedEvent(0, headers, headers))

        assertEquals(headers, removed)
    }
}
