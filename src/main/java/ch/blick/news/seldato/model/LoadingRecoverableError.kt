/*
 * Carries a numeric code as a VideoError; equals checks the type first and then the code, and
 * hashCode returns the code's hash, so instances with equal codes work as the same map key.
 */
package ch.blick.news.seldato.model

class LoadingRecoverableError(override val code: Int) : VideoError {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadingRecoverableError) return false
        if (this.code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun toString() = buildString {
        append("LoadingRecoverableError(")
        append("code=")
        append(this@LoadingRecoverableError.code)
        append(")")
    }
}
