/*
 * Passes search requests straight to the remote data source without caching.
 */
package ch.blick.news.news.search.data

import ch.blick.news.news.search.data.datasource.remote.SearchRemoteDataSource
import ch.blick.news.news.search.data.model.SearchPage
import io.reactivex.Single

/**
 * Repository for search related data.
 */
class SearchRepository(private val searchRemoteDataSource: SearchRemoteDataSource) {

    /**
     * The page number and query are forwarded unchanged.
     */
    fun search(pageNumber: Int, query: String): Single<SearchPage> =
        searchRemoteDataSource.searchPage(pageNumber, query)
}
