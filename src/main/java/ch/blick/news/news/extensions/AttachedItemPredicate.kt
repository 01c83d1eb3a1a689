/*
 * Accepts an attach-state event only when its item is attached and non-null, so later steps can
 * treat the item as non-null.
 */
package ch.blick.news.news.extensions

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent

object AttachedItemPredicate : (AttachStateChangedEvent<*>) -> Boolean {
    override fun invoke(attachedItemStateChanged: AttachStateChangedEvent<*>): Boolean {
        return attachedItemStateChanged.isAttached && attachedItemStateChanged.item != null
    }
}
