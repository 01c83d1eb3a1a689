/*
 * Gson transfer shape of a sport live activity, with each property bound to its JSON key by
 * SerializedName. Both teams are nested as TeamDto, timestamps stay raw Long values, and only a
 * team's logoPath may be null.
 */
package ch.blick.news.liveActivity.sport.data.dto

import com.google.gson.annotations.SerializedName

data class SportLiveActivityDto(
    @SerializedName("articleUrl") val articleUrl: String,
    @SerializedName("awayTeam") val awayTeamDto: TeamDto,
    @SerializedName("homeTeam") val homeTeamDto: TeamDto,
    @SerializedName("id") val id: String,
    @SerializedName("lastUpdateTimestamp") val lastUpdateTimestamp: Long,
    @SerializedName("startTimestamp") val startTimestamp: Long
) {
    data class TeamDto(
        @SerializedName("logoPath") val logoPath: String?,
        @SerializedName("name") val name: String
    )
}
