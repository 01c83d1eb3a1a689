/*
 * Pairs the recent outcome summaries of the away team and the home team for one match.
 */
package ch.blick.news.sport.domain.entity.recentBelreTro

data class RecentBelreTroMatch(
    val awayTeamOutcomes: RecentBelreTro,
    val homeTeamOutcomes: RecentBelreTro,
)
