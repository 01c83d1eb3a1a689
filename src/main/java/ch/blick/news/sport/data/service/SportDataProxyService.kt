/*
 * Declares Retrofit GET endpoints on the sport data proxy, each returning the raw response body as
 * a Gson JsonObject inside an RxJava Single, so parsing is left to callers. Every path is built as
 * sport type, a fixed "v0" segment, the resource, an id and a trailing "de" segment. Callers pass
 * the id first and the sport type second, but Retrofit fills each placeholder by its @Path name,
 * not by argument position.
 */
package ch.blick.news.sport.data.service

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface SportDataProxyService {

    @GET("{sport_type}/v0/schedule/season/{season_id}/de")
    fun getSeasonSchedule(@Path("season_id") seasonId: String, @Path("sport_type") sportType: String): Single<JsonObject>

    @GET("{sport_type}/v0/standings/{event_id}/de")
    fun getStandings(@Path("event_id") eventId: String, @Path("sport_type") sportType: String): Single<JsonObject>

    @GET("{sport_type}/v0/live-event/{event_id}/de")
    fun getEvent(@Path("event_id") eventId: String, @Path("sport_type") sportType: String): Single<JsonObject>

    /**
     * Competitors are looked up per season; SportCompetitorRemoteDataSource passes SportType.value
     * as the sport type segment.
     */
    @GET("{sport_type}/v0/competitors/season/{season_id}/de")
    fun getCompetitors(@Path("season_id") seasonId: String, @Path("sport_type") sportType: String): Single<JsonObject>

    @GET("{sport_type}/v0/related-matches/season/{season_id}/de")
    fun getRelatedMatchesForLeague(@Path("season_id") seasonId: String, @Path("sport_type") sportType: String): Single<JsonObject>

    /**
     * The league and competitor variants share the related-matches resource and differ only in the
     * scope and id segments.
     */
    @GET("{sport_type}/v0/related-matches/competitor/{competitor_id}/de")
    fun getRelatedMatchesForCompetitor(@Path("competitor_id") competitorId: String, @Path("sport_type") sportType: String): Single<JsonObject>

    @GET("{sport_type}/v0/schedule/competitor/{competitor_id}/de")
    fun getScheduledMatchesForCompetitor(@Path("competitor_id") competitorId: String, @Path("sport_type") sportType: String): Single<JsonObject>

    /**
     * As with related matches, the match and competitor variants differ only in the scope segment
     * and which id fills it.
     */
    @GET("{sport_type}/v0/recent-match-outcomes/match/{match_id}/de")
    fun getRecentBelreTroForMatch(@Path("match_id") matchId: String, @Path("sport_type") sportType: String): Single<JsonObject>

    @GET("{sport_type}/v0/recent-match-outcomes/competitor/{competitor_id}/de")
    fun getRecentBelreTroForCompetitor(@Path("competitor_id") competitorId: String, @Path("sport_type") sportType: String): Single<JsonObject>
}
