/*
 * Holds a user attribute as one of several typed, serializable wrappers. Each subclass stores its
 * data in a form kotlinx.serialization can encode, such as strings or lists. Its value() method
 * turns that stored data into the runtime form callers use, and type() reports the matching
 * PLYUserAttributeType tag.
 */
package io.fenteno.storage.userData

import io.fenteno.views.toDate
import java.time.Instant
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
sealed class PLYUserAttributeValue {

    @Serializable
    data class StringValue(val value: String) : PLYUserAttributeValue() {
        override fun value(): String {
            return value
        }
    }

    @Serializable
    data class BooleanValue(val value: Boolean) : PLYUserAttributeValue() {
        override fun value(): Boolean {
            return value
        }
    }

    @Serializable
    data class IntValue(val value: Int) : PLYUserAttributeValue() {
        override fun value(): Int {
            return value
        }
    }

    @Serializable
    data class FloatValue(val value: Float) : PLYUserAttributeValue() {
        override fun value(): Float {
            return value
        }
    }

    /**
     * The date is stored as its string form. value() converts it on every call through toDate, and
     * the result is nullable.
     */
    @Serializable
    data class DateValue(val value: String) : PLYUserAttributeValue() {
        override fun value(): Date? {
            return value.toDate()
        }
    }

    @Serializable
    data class InstantValue(val value: String) : PLYUserAttributeValue() {
        /**
         * If Instant.parse throws, the raw string is returned instead, so callers may get either
         * an Instant or a String.
         */
        override fun value(): Any {
            return try {
                Instant.parse(value)
            } catch (e: Exception) {
                value
            }
        }
    }

    /**
     * List is the serialized form. value() copies it into a new Array on every call.
     */
    @Serializable
    data class StringArrayValue(val value: List<String>) : PLYUserAttributeValue() {
        override fun value(): Array<String> {
            return value.toTypedArray()
        }
    }

    @Serializable
    data class IntArrayValue(val value: List<Int>) : PLYUserAttributeValue() {
        /**
         * For a List<Int> this gives a boxed Array<Int>, not a primitive IntArray.
         */
        override fun value(): Array<Int> {
            return value.toTypedArray()
        }
    }

    @Serializable
    data class FloatArrayValue(val value: List<Float>) : PLYUserAttributeValue() {
        override fun value(): Array<Float> {
            return value.toTypedArray()
        }
    }

    @Serializable
    data class BooleanArrayValue(val value: List<Boolean>) : PLYUserAttributeValue() {
        override fun value(): Array<Boolean> {
            return value.toTypedArray()
        }
    }

    /**
     * The when has no else branch, so adding a subclass without a case here stops compilation.
     */
    fun type(): PLYUserAttributeType {
        return when (this) {
            is StringValue -> PLYUserAttributeType.STRING
            is BooleanValue -> PLYUserAttributeType.BOOLEAN
            is IntValue -> PLYUserAttributeType.INT
            is FloatValue -> PLYUserAttributeType.FLOAT
            is DateValue -> PLYUserAttributeType.DATE
            is InstantValue -> PLYUserAttributeType.INSTANT
            is StringArrayValue -> PLYUserAttributeType.STRING_ARRAY
            is IntArrayValue -> PLYUserAttributeType.INT_ARRAY
            is FloatArrayValue -> PLYUserAttributeType.FLOAT_ARRAY
            is BooleanArrayValue -> PLYUserAttributeType.BOOLEAN_ARRAY
        }
    }

    /**
     * The return type is Any? because DateValue can return null.
     */
    abstract fun value(): Any?
}
