/*
 * Retrofit call fetching geolocation JSON wrapped in a Response exposing status and headers.
 */
package ch.blick.news.geolocation.datasource.remote

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET

interface GeoLocationService
{
    @GET("geo")
    fun getGeoLocation(): Single<Response<JsonObject>>
}
