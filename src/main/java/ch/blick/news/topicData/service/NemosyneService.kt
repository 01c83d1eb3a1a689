/*
 * Retrofit interface for reading, adding, reordering and deleting topic subscriptions under the
 * entity-subscription path, each call scoped by a publication query parameter. Reads return the
 * raw JSON array and leave parsing to callers. Writes return Completable, so callers learn only
 * whether the call succeeded or failed. Payload holds the Gson request bodies, and their
 * SerializedName values fix the JSON field names even if the Kotlin properties are renamed.
 */
package ch.blick.news.topicData.service

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NemosyneService {
    @GET("entity-subscription/{entityType}")
    fun getTopicSubscriptions(
        @Path("entityType") entityType: String,
        @Query("publication") publication: String,
    ): Single<JsonArray>

    @POST("entity-subscription")
    fun setTopicSubscription(
        @Query("publication") publication: String,
        @Body setTopicSubscriptionPayload: Payload.SetTopicSubscription
    ): Completable

    @POST("entity-subscription/order")
    fun setTopicSubscriptionsOrder(
        @Query("publication") publication: String,
        @Body setTopicSubscriptionsOrderPayload: Payload.SetTopicSubscriptionsOrder
    ): Completable

    /**
     * Path placeholders are matched by name, not by parameter order, so entityId, although listed
     * first, still fills the second segment.
     */
    @DELETE("entity-subscription/{entityType}/{entityId}")
    fun deleteTopicSubscription(
        @Path("entityId") entityId: String,
        @Path("entityType") entityType: String,
        @Query("publication") publication: String,
    ): Completable

    companion object

    object Payload {
        /**
         * channel, oneSignalToken and order may be null, and with Gson's default settings null
         * fields are left out of the JSON body.
         */
        data class SetTopicSubscription(
            @SerializedName("channel")
            val channel: String?,
            @SerializedName("entityId")
            val entityId: String,
            @SerializedName("entityType")
            val entityType: String,
            @SerializedName("oneSignalToken")
            val oneSignalToken: String?,
            @SerializedName("order")
            val order: Int?,
        )

        data class SetTopicSubscriptionsOrder(
            @SerializedName("entityType")
            val entityType: String,
            @SerializedName("publication")
            val publication: String,
            @SerializedName("subscriptionIds")
            val subscriptionIds: List<String>,
        )
    }
}
