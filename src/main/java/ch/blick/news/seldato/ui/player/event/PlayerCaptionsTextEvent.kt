/*
 * A PlayerEvent carrying a list of JW Player CaptionText values; nothing here rejects an empty
 * list.
 */
package ch.blick.news.seldato.ui.player.event

import com.jwplayer.pub.api.media.captions.CaptionText

data class PlayerCaptionsTextEvent(
    val captionTexts: List<CaptionText>
) : PlayerEvent
