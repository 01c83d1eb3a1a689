/*
 * Decides whether an opened article counts as gifted through a shared link, and sets the page's
 * isGifted flag. The chain first checks the page's feature switch, then asks the repository
 * whether the article was already consumed, then builds the article id and sharingPlus code, then
 * asks the repository to consume that code. Each error is turned into a result by onErrorReturn,
 * so callers get the same page object back, changed in place, not an error.
 */
package ch.blick.news.news.subscription.pelneto.domain

import ch.blick.news.news.article.data.ArticlePage
import ch.blick.news.news.domain.provider.UrlProvider
import ch.blick.news.news.subscription.pelneto.data.GiftLinkSharingRepository
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import timber.log.Timber

/**
 * Keeps no mutable state of its own; each call works only on the page passed in and on the two
 * injected collaborators.
 */
class ArticleConsumeSharingCodeUseCase(
    private val giftLinkSharingRepository: GiftLinkSharingRepository,
    private val urlProvider: UrlProvider
) {

    /**
     * 1. check that gift link sharing is enabled and the gift link of the article is not consumed yet
     * 2. [consumeSharingCode]
     * 3. set PLUS-Flag depending on result of [consumeSharingCode]
     * */
    fun consumeAndLoadArticle(
        articlePage: ArticlePage,
        path: String
    ): Single<ArticlePage> =
        checkFeatureEnabled(articlePage)
            .andThen(validateConsumable(articlePage))
            .toSingle { createConsumeParameters(articlePage, path) }
            .flatMapCompletable(::consumeSharingCodeFor)
            .toSingle { articlePage.setPlusFlag() }
            .onErrorReturn { articlePage.setPlusFlagFromError(it) }

    /**
     * The returned Completable decides the outcome: completion sets isGifted true, and an error
     * sets it false.
     */
    private fun consumeSharingCodeFor(it: ConsumeGiftLinkParameters) = consumeSharingCode(it.articleId, it.sharingCode)

    private fun consumeSharingCode(articleId: String, sharingCode: String) =
        giftLinkSharingRepository.consumeGiftLink(articleId, sharingCode)

    /**
     * Runs inside toSingle, so it runs only after both checks pass, and any exception it throws
     * becomes an error of the chain.
     */
    private fun createConsumeParameters(articlePage: ArticlePage, path: String): ConsumeGiftLinkParameters {
        val articleId = articlePage.metadata.id
        // The id is checked again even though validateConsumable already rejected blank ids, which
        // keeps this method valid on its own.
        if (articleId.isNullOrBlank()) {
            Timber.i("Can not consume gift sharing code because article is not PLUS article")
            throw ArticleIdIsMissingException()
        }
        // Example: a resolved url ending in ?sharingPlus=abc yields "abc", while an unparseable
        // url or a missing parameter yields null and is rejected below.
        val sharingCode = path.extractSharingCode()
        if (sharingCode.isNullOrBlank()) {
            Timber.i("Can not consume sharing code because sharing code is NOT present in the path")
            throw PlusSharingCodeInNotPresentException()
        }
        return ConsumeGiftLinkParameters(articleId, sharingCode)
    }

    // Reads the sharing code from the query of the resolved page url
    private fun String.extractSharingCode() =
        urlProvider.getBlickPageUrl(this).toHttpUrlOrNull()?.queryParameter("sharingPlus")

    data class ConsumeGiftLinkParameters(val articleId: String, val sharingCode: String)

    /**
     * fromCallable defers the repository lookup until subscription, so it only runs after
     * checkFeatureEnabled has completed.
     */
    private fun validateConsumable(articlePage: ArticlePage): Completable = Completable.fromCallable {
        val articleId = articlePage.metadata.id
        when {
            articleId.isNullOrBlank() -> {
                Timber.i("Can not consume gift sharing code because article is not PLUS article")
                throw ArticleIdIsMissingException()
            }

            // This is the only error for which setPlusFlagFromError sets isGifted true, so an
            // article opened again after its link was consumed stays unlocked.
            isGiftLinkConsumed(articleId) -> throw GiftLinkIsAlreadyConsumedException()

            else -> Unit
        }
    }

    private fun checkFeatureEnabled(articlePage: ArticlePage): Completable = Completable.fromCallable {
        if (!articlePage.isGiftLinkSharingEnabled) {
            Timber.i("Can not consume gift sharing code because gift link feature is disabled")
            throw GiftLinkSharingFeatureDisabledException()
        }
    }

    private fun isGiftLinkConsumed(articleId: String) = giftLinkSharingRepository.isArticleConsumed(articleId)

    /**
     * Any other error sets isGifted false and overwrites whatever value the page held before.
     */
    private fun ArticlePage.setPlusFlagFromError(error: Throwable) =
        this.apply { isGifted = error is GiftLinkIsAlreadyConsumedException }

    private fun ArticlePage.setPlusFlag() =
        this.apply { isGifted = true }

    /**
     * These exceptions carry no message, because the chain tells outcomes apart by type alone.
     */
    class PlusSharingCodeInNotPresentException : Exception()
    class ArticleIdIsMissingException : Exception()
    class GiftLinkIsAlreadyConsumedException : Exception()
    class GiftLinkSharingFeatureDisabledException : Exception()

    companion object
}
