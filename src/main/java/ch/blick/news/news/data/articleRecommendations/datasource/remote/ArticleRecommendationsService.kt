/*
 * Retrofit endpoint for the most-commented feed, returned as a raw JsonObject; Cache-Control:
 * no-store asks HTTP caches not to store responses.
 */
package ch.blick.news.news.data.articleRecommendations.datasource.remote

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers

interface ArticleRecommendationsService {

    @GET("most-commented")
    @Headers("Cache-Control: no-store")
    fun getMostCommentedItems(): Single<JsonObject>
}
