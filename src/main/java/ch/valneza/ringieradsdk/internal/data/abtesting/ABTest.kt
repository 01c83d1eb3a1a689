/*
 * Describes a named A/B test built from segmentation rules and finds the rule value for a given
 * number. create rejects an empty rule list and sets the test's overall range from the smallest
 * min to the largest max of its rules. findMatchingRule checks that outer range first, then scans
 * the rules in list order.
 */
package ch.valneza.ringieradsdk.internal.data.abtesting

import kotlin.ranges.IntRange

data class ABTest(
    val name: String,
    val rules: List<SegmentationRule>,
    val range: IntRange
) {

    private fun isWithinRange(number: Int) = number in range

    internal fun findMatchingRule(forNumber: Int): String? {
        if (! isWithinRange(forNumber)){
            return null
        }

        // When rules overlap, the earlier one in the list wins. A number inside the outer range
        // can still fall in a gap and get null: with rules 0..49 and 60..99, 70 gives the second
        // value and 55 gives null.
        return rules.firstOrNull{ forNumber in it.range }?.value
    }

    companion object{
        fun create(name: String, rules: List<SegmentationRule>): ABTest?{
            if (rules.isEmpty()){
                // A/B test has no segmentation rules
                return null
            }

            val rangeOfTest = calculateOverallRange(rules)
            if (rangeOfTest == null){
                // Couldn't determine range.
                return null
            }

            return ABTest(name, rules, IntRange(rangeOfTest.first, rangeOfTest.second))
        }

        // Smallest min and largest max over all rules
        private fun calculateOverallRange(rules: List<SegmentationRule>) :Pair<Int,Int>?{
            if (rules.isEmpty()){
                return null
            }

            val minValue = rules.minByOrNull{it.min}?.min ?: return null
            val maxValue = rules.maxByOrNull{it.max}?.max ?: return null
            return Pair(minValue, maxValue)
        }
    }
}
