package ch.blick.news.news.data.page

import android.app.Application
import ch.blick.news.backend.startAppKoin
import ch.blick.news.news.interfaces.NewsPageRepository
import ch.blick.news.news.section.blu.usecase.FetchSectionPageUseCase
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import ch.blick.news.widgets.domain.entity.teaser.TeaserModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SectionPagingSourceTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun loadsASectionPageWithItsHeaderAndTeasersFromTheBackend() {
        val koin = startAppKoin()
        val source = SectionPagingSource(FetchSectionPageUseCase(koin.get(named("computationScheduler")), koin.get<NewsPageRepository>()), "/news/")

        val result = source.load(false, source.getInitialPageKey()).blockingGet()

        assertEquals("News", (result.item.widgetModels.first() as SectionHeaderModel).title)
        assertEquals(listOf("104", "103", "102", "101"), result.item.widgetModels.filterIsInstance<TeaserModel>().map { it.articleId })
        assertEquals("news", result.item.metadata.id)
        assertNull(result.nextPageKey)
    }
}
