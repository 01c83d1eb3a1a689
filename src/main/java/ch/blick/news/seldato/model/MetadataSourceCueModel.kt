/*
 * A metadata cue holding one source text over a millisecond span, with value equality and a hash
 * over end time, source and start time, taken in the same order by both.
 */
package ch.blick.news.seldato.model

/**
 * The parameters take the end time before the start time, and the values are stored as given.
 */
class MetadataSourceCueModel(
    override val endTimeInMs: Long,
    val source: String,
    override val startTimeInMs: Long
) : MetadataCueModel {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MetadataSourceCueModel) return false
        if (this.endTimeInMs != other.endTimeInMs) return false
        if (this.source != other.source) return false
        if (this.startTimeInMs != other.startTimeInMs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = endTimeInMs.hashCode()

        result = result * 31 + source.hashCode()
        result = result * 31 + startTimeInMs.hashCode()

        return result
    }

    override fun toString() = buildString {
        append("MetadataSourceCueModel(")
        append("endTimeInMs=")
        append(this@MetadataSourceCueModel.endTimeInMs)
        append(", source=")
        append(this@MetadataSourceCueModel.source)
        append(", startTimeInMs=")
        append(this@MetadataSourceCueModel.startTimeInMs)
        append(")")
    }
}
