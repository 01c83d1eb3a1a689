package ch.blick.news.geolocation.datasource.remote

import com.google.gson.t_2
import retrofit2.Response
import retrofit2.http.GET
import zy.A_2

interface GeoLocationService
{
    // Response keeps the HTTP status and headers, not only the parsed body.
    @GET("geo")
    fun getGeoLocation(): A_2<Response<t_2>>
}
