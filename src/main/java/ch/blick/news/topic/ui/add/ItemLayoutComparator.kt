/*
 * Orders entity layout items by their topic's name, using that name type's natural ordering.
 */
package ch.blick.news.topic.ui.add

import kotlin.comparisons.compareValues

class ItemLayoutComparator : Comparator< TopicAddFragment.ItemLayout.Entity> {
	override fun compare(o1: TopicAddFragment.ItemLayout.Entity, o2: TopicAddFragment.ItemLayout.Entity): Int {
		return compareValues(o1.topic.name, o2.topic.name)
	}
}
