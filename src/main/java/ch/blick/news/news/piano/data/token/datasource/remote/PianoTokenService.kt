/*
 * Retrofit GET endpoint whose JSON reply arrives as one Rx Single.
 */
package ch.blick.news.news.piano.data.token.datasource.remote

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.GET

interface PianoTokenService {
    @GET("piano-token")
    fun getPianoToken(): Single<JsonObject>
}
