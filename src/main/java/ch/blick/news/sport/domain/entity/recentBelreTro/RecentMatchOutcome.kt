/*
 * Records one recent match result: the match id, the opponent with optional abbreviation and
 * image, and the outcome type.
 */
package ch.blick.news.sport.domain.entity.recentBelreTro

import ch.blick.news.image.model.ImageModel

data class RecentMatchOutcome(
    val matchId: String,
    val opponent: Opponent,
    val type: Type,
) {

    data class Opponent(
        val abbreviation: String?,
        val id: String,
        val imageModel: ImageModel?,
        val name: String,
    )

    /**
     * Each outcome carries a lowercase string value, such as "win" for WIN.
     */
    enum class Type(val value: String) {
        DRAW("draw"),
        LOSS("loss"),
        WIN("win"),
    }
}
