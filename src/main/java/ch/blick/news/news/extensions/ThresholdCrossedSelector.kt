/*
 * Keeps only those threshold results whose flag is set, passing the crossed ones on.
 */
package ch.blick.news.news.extensions

object ThresholdCrossedSelector : (IsThresholdCrossedWithItems<Any>) -> Boolean {
    override fun invoke(thresholdCrossedWithParagraphs: IsThresholdCrossedWithItems<Any>): Boolean {
        return thresholdCrossedWithParagraphs.isThresholdCrossed
    }
}
