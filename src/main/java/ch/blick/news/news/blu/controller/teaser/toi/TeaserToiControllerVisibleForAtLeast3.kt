/*
 * Reads the untyped item carried by any attach-state event, whatever its type argument.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import ch.blick.news.news.ui.recyclerview.AttachStateChangedEvent

object TeaserToiControllerVisibleForAtLeast3: Function1<AttachStateChangedEvent<*>, Any?>
{
    override fun invoke(it: AttachStateChangedEvent<*>): Any?
        = it.item
}
