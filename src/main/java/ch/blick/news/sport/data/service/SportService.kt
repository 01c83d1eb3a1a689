/*
 * Declares two Retrofit GET endpoints returning raw JsonObject bodies; unlike the proxy service,
 * the fixed "de" segment comes first and the sport type precedes the event id.
 */
package ch.blick.news.sport.data.service

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface SportService {

    @GET("de/standings/{sport_type}/{event_id}")
    fun getStandings(@Path("event_id") eventId: String, @Path("sport_type") sportType: String): Single<JsonObject>

    @GET("de/live-event/{sport_type}/{event_id}")
    fun getEvent(@Path("event_id") eventId: String, @Path("sport_type") sportType: String): Single<JsonObject>
}
