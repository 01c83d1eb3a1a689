package ch.blick.news.news.extensions

// Treats two results as equal when the flag matches and both refer to the same list instance.
object ThresholdCrossedComparator : (IsThresholdCrossedWithItems<Any>, IsThresholdCrossedWithItems<Any>) -> Boolean {
    override fun invoke(thresholdCrossedWithParagraphs1: IsThresholdCrossedWithItems<Any>, thresholdCrossedWithParagraphs2: IsThresholdCrossedWithItems<Any>): Boolean {
        // Reference equality means a new list with equal contents counts as a change. The same
        // list with the same flag does not.
        return thresholdCrossedWithParagraphs1.isThresholdCrossed == thresholdCrossedWithParagraphs2.isThresholdCrossed && thresholdCrossedWithParagraphs1.items === thresholdCrossedWithParagraphs2.items
    }
}
