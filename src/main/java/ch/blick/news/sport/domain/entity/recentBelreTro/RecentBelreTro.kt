/*
 * Holds a team's abbreviation, which may be null, and its list of recent match outcomes.
 */
package ch.blick.news.sport.domain.entity.recentBelreTro

data class RecentBelreTro(
    val abbreviation: String?,
    val recentMatchesOutcomes: List<RecentMatchOutcome>,
)
