/*
 * A metadata cue carrying one headline text over a millisecond span; it compares and hashes by end
 * time, headline and start time, so duplicate cues collapse into one in sets.
 */
package ch.blick.news.seldato.model

/**
 * The constructor takes the end time first, so positional calls must pass end before start.
 */
class MetadataHeadlineCueModel(
    override val endTimeInMs: Long,
    val headline: String,
    override val startTimeInMs: Long
) : MetadataCueModel {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MetadataHeadlineCueModel) return false
        if (this.endTimeInMs != other.endTimeInMs) return false
        if (this.headline != other.headline) return false
        if (this.startTimeInMs != other.startTimeInMs) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the end time, which matches the order of the checks in equals.
        var result = endTimeInMs.hashCode()

        result = result * 31 + headline.hashCode()
        result = result * 31 + startTimeInMs.hashCode()

        return result
    }

    override fun toString() = buildString {
        append("MetadataHeadlineCueModel(")
        append("endTimeInMs=")
        append(this@MetadataHeadlineCueModel.endTimeInMs)
        append(", headline=")
        append(this@MetadataHeadlineCueModel.headline)
        append(", startTimeInMs=")
        append(this@MetadataHeadlineCueModel.startTimeInMs)
        append(")")
    }
}
