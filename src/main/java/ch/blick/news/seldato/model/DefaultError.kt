/*
 * Wraps a bare numeric code as a VideoError: two instances are equal, and hash alike, exactly when
 * their codes match, and toString prints that code.
 */
package ch.blick.news.seldato.model

class DefaultError(override val code: Int) : VideoError {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultError) return false
        if (this.code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun toString() = buildString {
        append("DefaultError(")
        append("code=")
        append(this@DefaultError.code)
        append(")")
    }
}
