/*
 * Declares Retrofit calls on the native/user endpoint: GET fetches the user, POST sends a login
 * body and DELETE logs out. Responses stay as raw Gson JsonObject.
 */
package ch.blick.news.authentication.user.datasource.remote

import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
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
}
