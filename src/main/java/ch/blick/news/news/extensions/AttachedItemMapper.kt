/*
 * Returns the item carried by an attach-state event; waitUntilThresholdIsCrossed calls it only
 * after AttachedItemPredicate has passed.
 */
package ch.blick.news.news.extensions

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent

@Suppress("UNCHECKED_CAST")
object AttachedItemMapper : (AttachStateChangedEvent<*>) -> Any? {
    override fun invoke(attachedItemStateChanged: AttachStateChangedEvent<*>): Any? {
        return attachedItemStateChanged.item
    }
}
