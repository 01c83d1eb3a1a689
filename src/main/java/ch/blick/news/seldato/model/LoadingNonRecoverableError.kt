/*
 * A VideoError holding only a numeric code; equals checks the class before the code, so it never
 * equals a LoadingRecoverableError or another error type that has the same code.
 */
package ch.blick.news.seldato.model

class LoadingNonRecoverableError(override val code: Int) : VideoError {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadingNonRecoverableError) return false
        if (this.code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun toString() = buildString {
        append("LoadingNonRecoverableError(")
        append("code=")
        append(this@LoadingNonRecoverableError.code)
        append(")")
    }
}
