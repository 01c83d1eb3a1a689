/*
 * Declares the Retrofit GET endpoint that returns the raw body of a track file, looked up by name
 * under tracks/.
 */
package ch.blick.news.seldato.data.texttrack.datasource.remote

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path

interface TextTrackService {

    @GET("tracks/{vttFileName}")
    fun getTextTrack(@Path("vttFileName") vttFileName: String): Single<ResponseBody>
}
