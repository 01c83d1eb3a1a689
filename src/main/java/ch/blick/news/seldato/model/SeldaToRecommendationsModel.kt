/*
 * Wraps a list of recommendations and hands equality and hashing to that list, so two wrappers are
 * equal when their lists hold equal models in the same order, and two empty lists are equal.
 */
package ch.blick.news.seldato.model

class SeldaToRecommendationsModel(val recommendations: List<SeldaToRecommendationModel>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeldaToRecommendationsModel) return false
        if (this.recommendations != other.recommendations) return false

        return true
    }

    override fun hashCode(): Int {
        return recommendations.hashCode()
    }

    override fun toString() = buildString {
        append("SeldaToRecommendationsModel(")
        append("recommendations=")
        append(this@SeldaToRecommendationsModel.recommendations)
        append(")")
    }
}
