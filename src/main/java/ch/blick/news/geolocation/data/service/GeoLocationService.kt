/*
 * Retrofit declaration of the relative "geo" GET call, returning the raw response with a JSON
 * body.
 */
package ch.blick.news.geolocation.data.service

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET

interface GeoLocationService {

    @GET("geo")
    fun getGeoLocation(): Single<Response<JsonObject>>
}
