/*
 * Pairs a numeric code with a message and compares on both fields.
 */
package ch.blick.news.seldato.model

class PlayerError(
    val code: Int,
    val message: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerError) return false
        if (this.code != other.code) return false
        if (this.message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()

        result = result * 31 + message.hashCode()

        return result
    }

    /**
     * The output leaves out the class name: for code 500 and message timeout it prints "errorCode:
     * 500, message: timeout".
     */
    override fun toString() = buildString {
        append("errorCode: ")
        append(this@PlayerError.code)
        append(", ")
        append("message: ")
        append(this@PlayerError.message)
    }
}
