package ch.blick.news.cydevo.data.repository

import ch.blick.news.cydevo.data.datasource.remote.BitesRemoteDataSource
import ch.blick.news.cydevo.domain.contract.dependency.BiteRepository
import ch.blick.news.cydevo.domain.entity.CydeVoBiteModel
import io.reactivex.Single

internal class BiteRepositoryImpl(
    private val bitesRemoteDataSource: BitesRemoteDataSource,
) : BiteRepository {

    /**
     * There is no caching here; every call goes to the remote data source with the same article
     * id.
     */
    override fun getBiteByArticleId(articleId: String): Single<CydeVoBiteModel> {
        // Rx map never emits null (a null bite fails the Single), so only the nullability of the type differs.
        @Suppress("UNCHECKED_CAST")
        return bitesRemoteDataSource.loadBites(articleId = articleId) as Single<CydeVoBiteModel>
    }
}
