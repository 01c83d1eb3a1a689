/*
 * Retrofit interface that requests v2/media/{mediaId} and emits the response body as an untyped
 * Gson JsonObject.
 */
package ch.blick.news.seldato.data.media.datasource.remote

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface MediaService {

    @GET("v2/media/{mediaId}")
    fun getMediaData(
        @Path("mediaId") mediaId: String
    ): Single<JsonObject>

}
