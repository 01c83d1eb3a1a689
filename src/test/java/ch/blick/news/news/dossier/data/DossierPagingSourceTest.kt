package ch.blick.news.news.dossier.data

import android.app.Application
import ch.blick.news.backend.startAppKoin
import ch.blick.news.news.dossier.blu.usecase.FetchDossierPageUseCase
import ch.blick.news.news.interfaces.NewsPageRepository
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
class DossierPagingSourceTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun pagesThroughADossierUntilTheBackendsLastPage() {
        val koin = startAppKoin()
        val source = DossierPagingSource(
            FetchDossierPageUseCase(koin.get(named("computationScheduler")), koin.get<NewsPageRepository>()), "/dossiers/unterwegs-in-der-schweiz/"
        )

        val first = source.load(false, source.getInitialPageKey()).blockingGet()
        val second = source.load(false, first.nextPageKey!!).blockingGet()

        assertEquals("Unterwegs in der Schweiz", (first.item.widgetModels.first() as SectionHeaderModel).title)
        assertEquals(listOf("101", "102", "103"), first.item.widgetModels.filterIsInstance<TeaserModel>().map { it.articleId })
        assertEquals(listOf("201"), second.item.widgetModels.map { (it as TeaserModel).articleId })
        assertNull(second.nextPageKey)
    }
}
