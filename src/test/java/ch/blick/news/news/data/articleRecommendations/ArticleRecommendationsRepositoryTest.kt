package ch.blick.news.news.data.articleRecommendations

import ch.blick.news.backend.backendRetrofit
import ch.blick.news.backend.loggedInClient
import ch.blick.news.image.data.dto.parser.ImageCropDtoParser
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.news.commenting.data.datasource.remote.CommentingService
import ch.blick.news.news.commenting.data.datasource.remote.payload.CreateCommentPayload
import ch.blick.news.news.data.articleRecommendations.datasource.remote.ArticleRecommendationsRemoteDataSource
import ch.blick.news.news.data.articleRecommendations.datasource.remote.ArticleRecommendationsService
import ch.blick.news.widgets.data.parser.common.CommercialDtoParser
import ch.blick.news.widgets.data.parser.common.LinkDtoParser
import ch.blick.news.widgets.data.parser.common.VideoDtoParser
import ch.blick.news.widgets.data.parser.teaser.TeaserStandardVerticalDtoParser
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertTrue
import org.junit.Test

class ArticleRecommendationsRepositoryTest {

    // As the news data module builds it.
    private val repository = ArticleRecommendationsRepository(
        ArticleRecommendationsRemoteDataSource(
            backendRetrofit("community").create(ArticleRecommendationsService::class.java),
            Schedulers.trampoline(),
            TeaserStandardVerticalDtoParser(CommercialDtoParser(), ImageDtoParser(ImageCropDtoParser()), LinkDtoParser(), VideoDtoParser())
        )
    )

    @Test
    fun listsTheMostCommentedArticlesFirstWithTheirCommentCounts() {
        val commenting = backendRetrofit("community", loggedInClient()).create(CommentingService::class.java)
        listOf(103L, 103L, 103L, 102L).forEach { commenting.createComment(CreateCommentPayload("Meinung", it, null)).blockingAwait() }

        val teasers = repository.getRecommendations().blockingGet()

        val (most, fewer) = listOf("103", "102").map { id -> teasers.indexOfFirst { it.articleId == id } }
        assertTrue("$most < $fewer", most in 0 until fewer)
        assertTrue(teasers[most].commentsCount!! >= 3)
    }
}
