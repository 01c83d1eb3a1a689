package ch.blick.news.news.subscription.pelneto.data

import ch.blick.news.backend.backendRetrofit
import ch.blick.news.backend.loggedInClient
import ch.blick.news.news.subscription.pelneto.data.datasource.remote.GiftLinkSharingRemoteDataSource
import ch.blick.news.news.subscription.pelneto.data.datasource.remote.GiftLinkSharingService
import ch.blick.news.news.subscription.pelneto.data.dto.mapper.AvailableGiftLinkSharesDtoMapper
import ch.blick.news.news.subscription.pelneto.data.dto.mapper.GiftLinkDtoMapper
import ch.blick.news.news.subscription.pelneto.data.dto.parser.AvailableGiftLinkSharesDtoParser
import ch.blick.news.news.subscription.pelneto.data.dto.parser.GiftLinkDtoParser
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GiftLinkSharingRepositoryTest {

    // As the gift-link module builds it, for a logged-in reader.
    private fun repositoryFor(idToken: String) = GiftLinkSharingRepository(
        GiftLinkSharingRemoteDataSource(
            AvailableGiftLinkSharesDtoMapper(), AvailableGiftLinkSharesDtoParser(), GiftLinkDtoMapper(), GiftLinkDtoParser(),
            backendRetrofit("gift", loggedInClient(idToken)).create(GiftLinkSharingService::class.java), Schedulers.trampoline()
        )
    )

    @Test
    fun aGeneratedGiftLinkUsesOneShareAndItsSharingCodeUnlocksTheArticle() {
        val repository = repositoryFor("test-id-token")
        val sharesBefore = repository.getAvailableShares().blockingGet().availableShares

        val giftLink = repository.getGiftLink("104").blockingGet()
        // The article screen reads the code from this query parameter (ArticleConsumeSharingCodeUseCase).
        repository.consumeGiftLink("104", giftLink.shareLink.toHttpUrl().queryParameter("sharingPlus")!!).blockingAwait()

        assertEquals(sharesBefore - 1, giftLink.availableShares)
        assertTrue(repository.isArticleConsumed("104"))
    }

    @Test
    fun noGiftLinkIsGeneratedOnceTheSharesAreUsedUp() {
        val repository = repositoryFor("token-of-a-generous-reader")
        repeat(repository.getAvailableShares().blockingGet().availableShares) { repository.getGiftLink("301").blockingGet() }

        repository.getGiftLink("301").test().assertError(GiftLinkSharingRemoteDataSource.NoAvailableSharesException::class.java)
    }
}
