package ch.blick.news.news.article.blu.usecase

import android.app.Application
import ch.blick.news.backend.startAppKoin
import ch.blick.news.news.article.data.ArticleContentStoryPage
import ch.blick.news.news.interfaces.NewsPageRepository
import ch.blick.news.widgets.blu.mapper.DateModelMapper
import ch.blick.news.widgets.domain.entity.BulletPointsModel
import ch.blick.news.widgets.domain.entity.CommentingModel
import ch.blick.news.widgets.domain.entity.HeadLineModel
import ch.blick.news.widgets.domain.entity.HtmlTextBodyModel
import ch.blick.news.widgets.domain.entity.ImageSingleModel
import ch.blick.news.widgets.domain.entity.QuoteModel
import ch.blick.news.widgets.domain.entity.SectionHeaderModel
import ch.blick.news.widgets.domain.entity.TimestampsModel
import ch.blick.news.widgets.domain.entity.TopListModel
import ch.blick.news.widgets.domain.entity.ad.GalviLinModel
import ch.blick.news.widgets.domain.entity.ai.AiArticleQuestionsModel
import ch.blick.news.widgets.domain.entity.ai.AiArticleSummaryModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FetchArticlePageUseCaseTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun loadsAnArticleAsAStoryPageWithItsBodyWidgetsAndComments() {
        val koin = startAppKoin()
        val useCase = koin.get<FetchArticlePageUseCase> { parametersOf(koin.get<NewsPageRepository>()) }

        val page = useCase.fetchArticlePage(false, "/news/stadtrat-beschliesst-neues-velonetz-id101.html").blockingGet() as ArticleContentStoryPage

        assertEquals("101", page.metadata.id)
        assertEquals(
            listOf(HeadLineModel::class, TimestampsModel::class, ImageSingleModel::class, AiArticleSummaryModel::class, HtmlTextBodyModel::class, QuoteModel::class,
                BulletPointsModel::class, HtmlTextBodyModel::class, GalviLinModel::class, AiArticleQuestionsModel::class, SectionHeaderModel::class, TopListModel::class,
                SectionHeaderModel::class, SectionHeaderModel::class, CommentingModel::class),
            page.widgetModels.map { it::class })
        val published = page.widgetModels.filterIsInstance<TimestampsModel>().single().publishedAt!!
        assertEquals(Instant.parse("2025-01-10T08:00:00Z"), koin.get<DateModelMapper>().toDate(published)!!.toInstant())
        assertFalse(page.isGiftLinkSharingEnabled)
    }

    @Test
    fun offersGiftLinksOnlyForPlusArticles() {
        val koin = startAppKoin()
        val useCase = koin.get<FetchArticlePageUseCase> { parametersOf(koin.get<NewsPageRepository>()) }

        assertTrue(useCase.fetchArticlePage(false, "/news/gemeinden-sparen-bei-der-beleuchtung-id104.html").blockingGet().isGiftLinkSharingEnabled)
    }
}
