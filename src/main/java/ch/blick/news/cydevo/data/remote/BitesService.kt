/*
 * Retrofit endpoint fetching bites for an article id and pub value as one raw JSON object.
 */
package ch.blick.news.cydevo.data.remote

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface BitesService
{
    @GET("bites")
    fun getBites(
    @Query("id") articleId: String,
    @Query("pub") pub: String,
    ): Single<JsonObject>
}
