/*
 * Wraps the remote gift-link data source: generate and available-shares requests pass straight
 * through, while consumeGiftLink also remembers in memory which articles it consumed.
 * isArticleConsumed only reflects consumes that completed through this repository instance, so the
 * record starts empty for each new instance.
 */
package ch.blick.news.news.subscription.pelneto.data

import ch.blick.news.news.subscription.pelneto.data.datasource.remote.GiftLinkSharingRemoteDataSource
import ch.blick.news.news.subscription.pelneto.data.model.AvailableGiftLinkSharesModel
import ch.blick.news.news.subscription.pelneto.data.model.GiftLinkModel
import io.reactivex.Completable
import io.reactivex.Single

class GiftLinkSharingRepository(
    private val giftLinkSharingRemoteDataSource: GiftLinkSharingRemoteDataSource
) {

    /**
     * Filled only from doOnComplete in consumeGiftLink, so a consume that fails or is never
     * subscribed leaves the article out.
     */
    private val consumedArticleIds = mutableSetOf<String>()

    fun getGiftLink(articleId: String): Single<GiftLinkModel> {
        return giftLinkSharingRemoteDataSource.generateGiftLink(articleId)
    }

    fun getAvailableShares(): Single<AvailableGiftLinkSharesModel> {
        return giftLinkSharingRemoteDataSource.getAvailableShares()
    }

    fun consumeGiftLink(articleId: String, sharingCode: String): Completable {
        return giftLinkSharingRemoteDataSource.consumeGiftLink(articleId, sharingCode)
            .doOnComplete { consumedArticleIds.add(articleId) }
    }

    fun isArticleConsumed(articleId: String): Boolean {
        return consumedArticleIds.contains(articleId)
    }
}
