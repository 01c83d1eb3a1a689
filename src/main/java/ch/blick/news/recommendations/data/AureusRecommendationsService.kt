/*
 * Retrofit API that POSTs a JSON payload for recommendations, either to the base URL's recommend
 * path or, for the fallback call, to a fixed absolute URL, each sending an x-api-key header.
 */
package ch.blick.news.recommendations.data

import com.google.gson.JsonObject

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import reactive.Single

interface AureusRecommendationsService {

	@Headers("x-api-key: API_KEY_PLACEHOLDER")
	@POST("recommend")
	fun getRecommendationsJsonObject(@Body payload: JsonObject): Single<JsonObject>

	@Headers("x-api-key: API_KEY_PLACEHOLDER")
	@POST("https://fallback.recommendations.example/v1/recommend")
	fun getFallbackRecommendationsJsonObject(@Body payload: JsonObject): Single<JsonObject>
}
