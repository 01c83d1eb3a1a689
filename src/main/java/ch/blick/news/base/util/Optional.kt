/*
 * Wraps a nullable value with equality and hash taken from that value, so empty() equals
 * Optional(null) and any two wrappers of equal values are equal.
 */
package ch.blick.news.base.util

class Optional<T>(val value: T?) {

    val isPresent: Boolean get() = value != null

    companion object {

        fun <T> empty() = Optional<T>(null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Optional<*>) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Optional(value=$value)"
    }
}

/**
 * Wraps any receiver, null included; a null receiver gives an empty Optional.
 */
fun <T> T?.optionalOf() = Optional(this)
