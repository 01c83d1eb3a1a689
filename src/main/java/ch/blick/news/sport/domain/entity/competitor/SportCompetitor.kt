/*
 * Holds a competitor's name, optional logo path and sportRadarId, compared by value: two instances
 * are equal only when all three fields match, and equal instances give the same hash.
 */
package ch.blick.news.sport.domain.entity.competitor

class SportCompetitor(
    val logoPath: String?,
    val name: String,
    val sportRadarId: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SportCompetitor) return false

        if (logoPath != other.logoPath) return false
        if (name != other.name) return false
        if (sportRadarId != other.sportRadarId) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode() returns 0 for a null logoPath, so a competitor without a
        // logo still hashes without throwing.
        var result = logoPath.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + sportRadarId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SportCompetitor(logoPath=$logoPath, name=$name, sportRadarId=$sportRadarId)"
    }


}
