/*
 * Bundles four strings describing an event's scheduled date and compares them by value, so two
 * instances are equal and share a hash exactly when date, format, replacer and template all match.
 */
package ch.blick.news.sport.domain.entity.event

class SportEventDate(
    val date: String,
    val format: String,
    val replacer: String,
    val template: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SportEventDate) return false

        if (date != other.date) return false
        if (format != other.format) return false
        if (replacer != other.replacer) return false
        if (template != other.template) return false

        return true
    }

    override fun hashCode(): Int {
        // The 31-based fold mixes in every field that equals compares, which keeps equal objects
        // on equal hashes; any field added to equals must be added here too.
        var result = date.hashCode()
        result = 31 * result + format.hashCode()
        result = 31 * result + replacer.hashCode()
        result = 31 * result + template.hashCode()
        return result
    }

    override fun toString(): String {
        return "SportEventDate(date=$date, format=$format, replacer=$replacer, template=$template)"
    }


}
