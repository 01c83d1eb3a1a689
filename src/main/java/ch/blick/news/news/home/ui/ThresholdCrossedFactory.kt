/*
 * Builds a snapshot pairing an item list with the result of isThresholdCrossed for the attached
 * item, that list and the threshold fixed at construction.
 */
package ch.blick.news.news.home.ui

import ch.blick.news.news.extensions.IsThresholdCrossedWithItems
import ch.blick.news.news.extensions.isThresholdCrossed

class ThresholdCrossedFactory(private val threshold: Int) : (Any, List<*>) -> IsThresholdCrossedWithItems<*> {
	override fun invoke(attachItem: Any, items: List<*>): IsThresholdCrossedWithItems<*> {
		// Star projections keep the list element type unknown, so callers must cast the result to
		// a concrete type.
		val thresholdCrossed = isThresholdCrossed(attachItem, items, threshold)
		return IsThresholdCrossedWithItems(thresholdCrossed, items)
	}
}
