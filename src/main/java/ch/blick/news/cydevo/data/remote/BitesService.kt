package ch.blick.news.cydevo.data.remote

import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Single

interface BitesService
{
    // Sends articleId as the id query parameter and pub unchanged.
    @GET("bites")
    fun getBites(
    @Query("id") articleId: String,
    @Query("pub") pub: String,
    ): Single<JsonObject>
}
