/*
 * Internal contract that yields one bite model for an article id as a Single.
 */
package ch.blick.news.cydevo.domain.contract.dependency

import ch.blick.news.cydevo.domain.entity.CydeVoBiteModel
import io.reactivex.Single

internal interface BiteRepository {
    fun getBiteByArticleId(articleId: String): Single<CydeVoBiteModel>
}
