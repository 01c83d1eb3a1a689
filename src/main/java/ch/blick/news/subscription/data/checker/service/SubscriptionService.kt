/*
 * Declares the Retrofit GET endpoint that delivers the raw subscriptions JSON as one Single.
 */
package ch.blick.news.subscription.data.checker.service

import com.google.gson.JsonObject

import io.reactivex.Single

import retrofit2.http.GET

interface SubscriptionService {
    @GET("subscriptions")
    fun getSubscriptions(): Single<JsonObject>
}
