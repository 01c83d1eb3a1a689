/*
 * A PlayerEvent carrying a single TextCue as its only value.
 */
package ch.blick.news.seldato.ui.player.event

import ch.blick.news.seldato.data.texttrack.TextCue

data class PlayerMetaTextCueEvent(
    val textCue: TextCue
) : PlayerEvent
