/*
 * Declares the Retrofit endpoints for RalraFen entries and teasers, which return raw JsonObject
 * bodies for callers to parse. Retrofit leaves null cursor or limit arguments out of the query
 * string.
 */
package ch.blick.news.news.data.ralrafen.datasource.remote

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RalraFenService {
    @GET("entries/{cue_live_id}/")
    fun getRalraFenPage(
        @Path("cue_live_id") ralraFenId: String,
        @Query("after") after: String?,
        @Query("before") before: String?,
        @Query("limit") limit: Int?
    ): Single<JsonObject>

    @GET("entries/teasers/{cue_live_id}")
    fun getRalraFenTeaserPosts(@Path("cue_live_id") ralraFenId: String): Single<JsonObject>
}
