/*
 * Passes an attach-state event only when it reports attached and carries a non-null item; its
 * check matches AttachedItemPredicate.
 */
package ch.blick.news.news.extensions

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent

object InlinedAttachedItemPredicate : (AttachStateChangedEvent<*>) -> Boolean {
    override fun invoke(attachedItemStateChanged: AttachStateChangedEvent<*>): Boolean {
        return attachedItemStateChanged.isAttached && attachedItemStateChanged.item != null
    }
}
