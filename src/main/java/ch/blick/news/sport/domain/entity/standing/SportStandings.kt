/*
 * Models league standings. Each standing has an optional title, a legend and a list of team rows.
 * A row may carry a live score. The top level adds a string-to-string map of outcome-type colours
 * and an optional poll interval in milliseconds.
 */
package ch.blick.news.sport.domain.entity.standing

data class SportStandings(
    val outcomeTypeColors: Map<String, String>,
    val pollIntervalInMilliseconds: Long?,
    val standings: List<Standing>
) {
    data class Standing(
        val legend: Map<String, String>,
        val rows: List<Row>,
        val title: String?
    )

    data class Row(
        val gamesPlayed: Int?,
        val goalDifference: Int?,
        val isHighlighted: Boolean,
        val liveScore: LiveScore?,
        val outcomeType: String?,
        val points: Int?,
        val rank: Int?,
        val sportRadarId: String?,
        val teamLogoSrc: String?,
        val teamName: String?
    ) {
        /**
         * Unlike the row's nullable fields, both scores are required; the qualifier's value holds
         * its lowercase string, for example HOME maps to "home".
         */
        data class LiveScore(
            val awayScore: Int,
            val homeScore: Int,
            val qualifier: Qualifier
        ) {
            enum class Qualifier(val value: String) {
                AWAY("away"),
                HOME("home")
            }
        }
    }
}
