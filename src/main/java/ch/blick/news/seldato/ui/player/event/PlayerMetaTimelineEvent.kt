/*
 * A PlayerEvent holding a java.util.Date, whose equality compares the same millisecond instant.
 */
package ch.blick.news.seldato.ui.player.event

import java.util.Date

data class PlayerMetaTimelineEvent(
    val timeline: Date
) : PlayerEvent
