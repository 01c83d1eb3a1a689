/*
 * A VideoError whose code defaults to 232403 when the caller passes none; equality and hashing
 * depend only on the code, so a default instance equals any other built with that value.
 */
package ch.blick.news.seldato.model

class GeolocationError(override val code: Int = 232403) : VideoError {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeolocationError) return false
        if (this.code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun toString() = buildString {
        append("GeolocationError(")
        append("code=")
        append(this@GeolocationError.code)
        append(")")
    }
}
