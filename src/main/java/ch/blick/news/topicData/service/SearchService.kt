/*
 * Retrofit interface for one GET on entities, with filters and paging sent as query parameters;
 * the JSON object is returned unparsed.
 */
package ch.blick.news.topicData.service

import com.google.gson.JsonObject

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface SearchService {
    @GET("entities")
    fun getEntities(
        @Query("isSportEntity") isSportEntity: Boolean,
        @Query("page") pageIndex: Int,
        @Query("pub") publication: String,
        @Query("size") size: Int,
    ): Single<JsonObject>
}
