/*
 * Retrofit API for subscriptions: one call POSTs a JSON payload to report a purchase, the other
 * GETs the subscription list, and both return raw JsonObjects as Singles.
 */
package ch.blick.news.news.subscription.checker.data.datasource.remote

import com.google.gson.JsonObject

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

import io.reactivex.Single

interface SubscriptionService {

	@POST("native-conversion")
	fun notifySubscriptionPurchased(@Body payload: JsonObject): Single<JsonObject>

	@GET("subscriptions")
	fun getSubscriptions(): Single<JsonObject>
}
