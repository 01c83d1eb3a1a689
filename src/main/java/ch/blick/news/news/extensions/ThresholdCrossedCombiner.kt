/*
 * Pairs the current list with whether the attached item sits within its last numItemsLeftToEnd
 * entries.
 */
package ch.blick.news.news.extensions

@Suppress("UNCHECKED_CAST")
class ThresholdCrossedCombiner(private val numItemsLeftToEnd: Int) : (Any, List<Any>) -> IsThresholdCrossedWithItems<Any> {
    override fun invoke(attachedParagraph: Any, paragraphs: List<Any>): IsThresholdCrossedWithItems<Any> {
        // Example: 10 items, numItemsLeftToEnd 3, threshold index 7; an item at index 7 crosses,
        // and an item missing from the list (index -1) never does.
        val isThresholdCrossed = isThresholdCrossed(attachedParagraph, paragraphs, numItemsLeftToEnd)
        return IsThresholdCrossedWithItems(isThresholdCrossed, paragraphs)
    }
}
