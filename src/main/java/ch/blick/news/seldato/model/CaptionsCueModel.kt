/*
 * Holds one caption text with the start and end of its time span in milliseconds, and gives it
 * value equality over all three fields.
 */
package ch.blick.news.seldato.model

/**
 * The constructor takes the end time before the start time, so positional calls must pass them in
 * that order.
 */
class CaptionsCueModel(
    val captions: String,
    val endTimeInMs: Long,
    val startTimeInMs: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CaptionsCueModel) return false
        if (this.captions != other.captions) return false
        if (this.endTimeInMs != other.endTimeInMs) return false
        if (this.startTimeInMs != other.startTimeInMs) return false

        return true
    }

    /**
     * Folds the field hashes with multiplier 31 in the same order that equals checks them, so
     * equal cues always hash alike.
     */
    override fun hashCode(): Int {
        var result = captions.hashCode()

        result = result * 31 + endTimeInMs.hashCode()
        result = result * 31 + startTimeInMs.hashCode()

        return result
    }

    override fun toString() = buildString {
        append("CaptionsCueModel(")
        append("captions=")
        append(this@CaptionsCueModel.captions)
        append(", endTimeInMs=")
        append(this@CaptionsCueModel.endTimeInMs)
        append(", startTimeInMs=")
        append(this@CaptionsCueModel.startTimeInMs)
        append(")")
    }
}
