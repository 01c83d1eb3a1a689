/*
 * Builds one segmentation rule from a string-keyed map and holds its min..max range and value,
 * which ABTest matches numbers against. Bad input is logged and yields null instead of a rule.
 */
package ch.valneza.ringieradsdk.internal.data.abtesting

import ch.valneza.ringieradsdk.internal.misc.Logger

data class SegmentationRule(
    val min: Int,
    val max: Int,
    val value: String
) {
    /**
     * Inclusive at both ends, so min 0 and max 49 covers 50 numbers, and min equal to max covers a
     * single number.
     */
    val range = min .. max

    companion object{

        object ParsingKey{
            const val MIN = "min"
            const val MAX = "max"
            const val VALUE = "value"
        }

        /**
         * Checks min, max and value in that order and stops at the first missing or wrongly typed
         * entry. The as? casts also reject numbers stored as another type, such as a Long or 5.0.
         * The min greater than max check comes last.
         */
        fun create(dictionary: Map<String, Any>): SegmentationRule?{
            val min = dictionary[ParsingKey.MIN] as? Int
            if (min == null){
                Logger.instance.logError("Error: Invalid min value for rule format: $dictionary")
                return null
            }

            val max= dictionary[ParsingKey.MAX] as? Int
            if (max == null){
                Logger.instance.logError("Error: Invalid max value for rule format: $dictionary")
                return null
            }

            val value = dictionary[ParsingKey.VALUE] as? String
            if (value == null){
                Logger.instance.logError("Error: Invalid value for rule format: $dictionary")
                return null
            }

            if (min > max){
                Logger.instance.logError("Error: Invalid range min($min) > max($max) in rule: $dictionary")
                return null
            }

            return SegmentationRule(min, max, value)
        }
    }
}
