/*
 * Declares the Retrofit endpoints for live-monitor tracking: two GET calls on "b/" and one on
 * "events/". Every call returns a Completable, so a caller learns only whether the request
 * succeeded, never a response body. Nullable query arguments are left out of the URL when null, as
 * Retrofit does.
 */
package ch.blick.news.tracking.livemonitor

import io.reactivex.Completable
import retrofit2.http.GET
import retrofit2.http.Query

interface LiveMonitorService {

    /**
     * Sends an event code and value for a path, with "app" as the boolean's text form.
     */
    @GET("b/")
    @Suppress("LongParameterList")
    fun trackEvent(
        @Query(value = "eventcode") eventCode: String,
        @Query(value = "eventval") eventValue: String,
        @Query(value = "app") isApp: Boolean,
        @Query(value = "p") path: String,
        @Query(value = "sid") sid: String,
        @Query(value = "h") websiteBaseUrl: String,
    ): Completable

    /**
     * Overload on "events/"; a null contextId or isPremium drops that parameter from the query.
     */
    @GET("events/")
    fun trackEvent(
        @Query(value = "appevent") appEvent: String,
        @Query(value = "contextID") contextId: String?,
        @Query(value = "isPremium") isPremium: Boolean?,
        @Query(value = "requestSource") requestSource: String,
        @Query(value = "tracker") tracker: String,
    ): Completable

    /**
     * A null userStatus omits "user_status" entirely rather than sending an empty value.
     */
    @GET("b/")
    @Suppress("LongParameterList")
    fun trackPageView(
        @Query(value = "p") path: String,
        @Query(value = "sid") sid: String,
        @Query(value = "d") source: String,
        @Query(value = "t") title: String,
        @Query(value = "user_status") userStatus: String?,
    ): Completable
}
