/*
 * Retrofit definition of the AI endpoints: questions and answer are both GET requests whose
 * arguments go out as query parameters, each returning the response body as a JsonObject.
 */
package ch.blick.news.news.data.ai.dataSource.remote

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface AiService {
    @GET("questions")
    fun getQuestions(
        @Query("context") context: String,
        @Query("publication") publication: String,
        @Query("widgetId") widgetId: String,
    ): Single<JsonObject>

    @GET("answer")
    fun getAnswer(
        @Query("context") context: String,
        @Query("publication") publication: String,
        @Query("questionId") questionId: String,
        @Query("widgetId") widgetId: String,
    ): Single<JsonObject>
}
