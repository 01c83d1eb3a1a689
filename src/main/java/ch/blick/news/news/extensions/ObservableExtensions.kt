package ch.blick.news.news.extensions

import androidx.annotation.VisibleForTesting
import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import io.reactivex.Observable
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
    return itemIndex >= thresholdIndex
}

/**
 * Emits the current items once an attached item lies within the last numItemsLeftToEnd items.
 * It emits again only when the flag changes or a new list arrives, so a page is requested once
 * per crossing.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<out RecyclerViewEvent>.waitUntilThresholdIsCrossed(
    items: Observable<List<T>>,
    numItemsLeftToEnd: Int,
): Observable<List<T>> {
    val attachedItems = ofType(AttachStateChangedEvent::class.java)
        .filter { AttachedItemPredicate(it) }
        .map { AttachedItemMapper(it) as Any }
    val thresholdCrossedCombiner = ThresholdCrossedCombiner(numItemsLeftToEnd)
    return Observable.combineLatest(
        attachedItems,
        items.filter { NotEmptyListPredicate(it) }
    ) { attachedItem, list -> thresholdCrossedCombiner(attachedItem, list) }
        .distinctUntilChanged { previous, current -> ThresholdCrossedComparator(previous, current) }
        .filter { ThresholdCrossedSelector(it) }
        .map { ItemsSelector(it) as List<T> }
}
