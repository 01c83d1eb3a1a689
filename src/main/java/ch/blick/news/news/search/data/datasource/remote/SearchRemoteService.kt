/*
 * Declares a Retrofit GET /search call that sends the query, page, publication and page size as
 * URL query parameters and emits the raw JSON object once.
 */
package ch.blick.news.news.search.data.datasource.remote

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchRemoteService {

    object Keys {
        const val PAGE = "page"
        const val QUERY = "q"
        const val PUBLICATION = "pub"
        const val PAGE_SIZE = "size"
    }

    @GET("/search")
    fun search(@Query(Keys.QUERY) query: String, @Query(Keys.PAGE) page: Int, @Query(Keys.PUBLICATION) pub: String, @Query(Keys.PAGE_SIZE) size: Int): Single<JsonObject>

}
