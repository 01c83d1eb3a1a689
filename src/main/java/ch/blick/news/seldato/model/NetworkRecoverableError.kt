/*
 * A VideoError wrapping a numeric code; instances of this class with equal codes are equal and
 * hash alike, while another VideoError type with the same code stays unequal.
 */
package ch.blick.news.seldato.model

class NetworkRecoverableError(override val code: Int) : VideoError {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkRecoverableError) return false
        if (this.code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun toString() = buildString {
        append("NetworkRecoverableError(")
        append("code=")
        append(this@NetworkRecoverableError.code)
        append(")")
    }
}
