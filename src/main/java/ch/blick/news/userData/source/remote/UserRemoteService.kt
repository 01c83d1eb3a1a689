/*
 * Retrofit declarations for one relative user path: read with GET, sent as a POST that returns the
 * user JSON, and removed with DELETE.
 */
package ch.blick.news.userData.source.remote

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

interface UserRemoteService {
    @GET("native/user")
    fun getUser(): Single<JsonObject>

    @POST("native/user")
    fun login(@Body jsonObject: JsonObject): Single<JsonObject>

    @DELETE("native/user")
    fun logout(): Completable

    companion object
}
