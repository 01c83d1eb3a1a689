/*
 * Holds one tracked sport match: its article link, both teams, start time, id and last update
 * timestamp.
 */
package ch.blick.news.liveActivity.sport.data

import java.util.Date

data class SportLiveActivity(
    val articleUrl: String,
    val awayTeam: Team,
    val homeTeam: Team,
    val id: String,
    val lastUpdateTimestamp: Long,
    val startDate: Date,
) {
    data class Team(
        val logoPath: String?,
        val name: String,
    )
}
