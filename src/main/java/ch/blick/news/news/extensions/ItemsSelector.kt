/*
 * Extracts the item list from a threshold result, discarding the flag, once the flag has been
 * checked.
 */
package ch.blick.news.news.extensions

object ItemsSelector : (IsThresholdCrossedWithItems<Any>) -> List<Any> {
    override fun invoke(thresholdCrossedWithParagraphs: IsThresholdCrossedWithItems<Any>): List<Any> {
        return thresholdCrossedWithParagraphs.items
    }
}
