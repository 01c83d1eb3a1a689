/*
 * A VideoError that stores one numeric code; it equals only another instance of this same class
 * with the same code, and it hashes to that code's hash, so it can serve as a set element or a map
 * key.
 */
package ch.blick.news.seldato.model

class NetworkNonRecoverableError(override val code: Int) : VideoError {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkNonRecoverableError) return false
        if (this.code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun toString() = buildString {
        append("NetworkNonRecoverableError(")
        append("code=")
        append(this@NetworkNonRecoverableError.code)
        append(")")
    }
}
