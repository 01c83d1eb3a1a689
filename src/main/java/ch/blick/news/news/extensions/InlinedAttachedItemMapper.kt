/*
 * Returns the item carried by an attach-state event and does nothing else; its body matches
 * AttachedItemMapper line for line.
 */
package ch.blick.news.news.extensions

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent

@Suppress("UNCHECKED_CAST")
object InlinedAttachedItemMapper : (AttachStateChangedEvent<*>) -> Any? {
    override fun invoke(attachedItemStateChanged: AttachStateChangedEvent<*>): Any? {
        return attachedItemStateChanged.item
    }
}
