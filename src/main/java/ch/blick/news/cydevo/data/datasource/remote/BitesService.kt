package ch.blick.news.cydevo.data.datasource.remote

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The definition of the api methods that can be called for the api.
 */
interface BitesService {
    /**
     * This relative path resolves against the base URL. A null articleId leaves out the id query
     * parameter.
     */
    @GET("bites")
    fun getBites(
        @Query(value = "id") articleId: String? = null,
        @Query(value = "pub") pub: String,
    ): Single<JsonObject>
}
