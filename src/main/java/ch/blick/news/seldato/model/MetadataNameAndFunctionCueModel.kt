/*
 * A metadata cue that pairs a name with a function text over a millisecond span; equality checks
 * all four fields, and hashCode folds them with 31 in the same order, so equal cues also hash
 * alike.
 */
package ch.blick.news.seldato.model

/**
 * Positional arguments run end time, function, name, start time; both texts are Strings, so
 * passing name and function in swapped order still compiles.
 */
class MetadataNameAndFunctionCueModel(
    override val endTimeInMs: Long,
    val function: String,
    val name: String,
    override val startTimeInMs: Long
) : MetadataCueModel {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MetadataNameAndFunctionCueModel) return false
        if (this.endTimeInMs != other.endTimeInMs) return false
        if (this.function != other.function) return false
        // Two cues that swap name and function are unequal, because each text is compared only to
        // its counterpart.
        if (this.name != other.name) return false
        if (this.startTimeInMs != other.startTimeInMs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = endTimeInMs.hashCode()

        result = result * 31 + function.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + startTimeInMs.hashCode()

        return result
    }

    override fun toString() = buildString {
        append("MetadataNameAndFunctionCueModel(")
        append("endTimeInMs=")
        append(this@MetadataNameAndFunctionCueModel.endTimeInMs)
        append(", function=")
        append(this@MetadataNameAndFunctionCueModel.function)
        append(", name=")
        append(this@MetadataNameAndFunctionCueModel.name)
        append(", startTimeInMs=")
        append(this@MetadataNameAndFunctionCueModel.startTimeInMs)
        append(")")
    }
}
