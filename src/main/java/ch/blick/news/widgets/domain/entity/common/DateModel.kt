/*
 * Pairs a format string with a value string, and equals and hashCode both use exactly these two
 * fields, so two instances match only when both strings match.
 */
package ch.blick.news.widgets.domain.entity.common

class DateModel(
    val format: String,
    val value: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateModel) return false

        if (format != other.format) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = format.hashCode()
        // For format "a" (hash 97) and value "b" (hash 98) this gives 31*97+98 = 3105.
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "DateModel(" +
                "format=$format, " +
                "value=$value" +
                ")"
    }
}
