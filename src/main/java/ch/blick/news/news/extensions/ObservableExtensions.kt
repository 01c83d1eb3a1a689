package ch.blick.news.news.extensions

import androidx.annotation.VisibleForTesting
import kotlin.math.max

// Index from which on an attached item counts as being within the last numItemsLeftToEnd items.
@VisibleForTesting
fun computeThresholdIndex(numItemsLeftToEnd: Int, size: Int): Int {
    // Clamped at 0, so with fewer items than numItemsLeftToEnd every item counts. Example: size 2,
    // numItemsLeftToEnd 5 gives 0.
    return max(size - numItemsLeftToEnd, 0)
}

@VisibleForTesting
fun <T> isThresholdCrossed(attachedItem: T, items: List<T>, numItemsLeftToEnd: Int): Boolean {
    // Example: size 10, numItemsLeftToEnd 3 gives threshold 7, so indexes 7 to 9 cross.
    val thresholdIndex = computeThresholdIndex(numItemsLeftToEnd, items.size)
    val itemIndex = items.indexOf(attachedItem)
    // indexOf gives -1 for an item not in the list, so it never crosses. An empty list is always
    // false.
    val isThresholdCrossed = itemIndex >= thresholdIndex
    return isThresholdCrossed
}
