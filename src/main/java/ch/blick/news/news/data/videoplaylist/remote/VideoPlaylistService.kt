/*
 * Retrofit endpoint that GETs the playlist path relative to the base URL; encoded = true keeps
 * slashes in the path unescaped.
 */
package ch.blick.news.news.data.videoplaylist.remote

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface VideoPlaylistService {

    @GET("{videoPlaylistPath}")
    fun getVideoPlaylist(
        @Path(
            "videoPlaylistPath",
            encoded = true
        ) videoPlaylistPath: String
    ): Single<JsonObject>

    companion object
}
