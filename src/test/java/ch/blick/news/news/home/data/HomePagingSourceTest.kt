package ch.blick.news.news.home.data

import android.app.Application
import ch.blick.news.backend.startAppKoin
import ch.blick.news.news.home.blu.usecase.FetchHomePageUseCase
import ch.blick.news.news.interfaces.NewsPageRepository
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserListItemModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardHorizontalModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomePagingSourceTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun loadsTheHomePageFromTheBackendAndPagesAllItsWidgets() {
        val koin = startAppKoin()
        val repository = koin.get<NewsPageRepository>()
        val source = HomePagingSource(koin.get<FetchHomePageUseCase> { parametersOf(repository) })

        val result = source.load(false, source.getInitialPageKey()).blockingGet()

        assertEquals(
            listOf(SectionHeaderModel::class, TeaserStandardHorizontalModel::class, TeaserListItemModel::class, TeaserListItemModel::class, TeaserListItemModel::class),
            result.item.widgetModels.map { it::class })
        assertEquals("home", repository.getCurrentPage()?.metadata?.id)
        // the app pages home itself: the other articles of the one server page follow on the next key
        val next = source.load(false, result.nextPageKey!!).blockingGet()
        assertEquals(listOf(TeaserListItemModel::class, TeaserListItemModel::class, TeaserListItemModel::class), next.item.widgetModels.map { it::class })
        assertNull(next.nextPageKey)
    }
}
