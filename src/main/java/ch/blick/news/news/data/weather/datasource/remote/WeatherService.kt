/*
 * Retrofit endpoint that fetches weather for a latitude and longitude as a raw Gson JsonObject
 * inside an RxJava Single.
 */
package ch.blick.news.news.data.weather.datasource.remote

import com.google.gson.JsonObject

import retrofit2.http.GET
import retrofit2.http.Query

import io.reactivex.Single

interface WeatherService {

	@GET("weather/v1")
	fun getWeather(
		@Query("lat") latitude: Double?,
		@Query("lon") longitude: Double?,
	): Single<JsonObject>
}
