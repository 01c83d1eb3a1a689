/*
 * A PlayerEvent that passes the JW Player BufferReason on to receivers unchanged.
 */
package ch.blick.news.seldato.ui.player.event

import com.jwplayer.pub.api.events.BufferReason

data class PlayerBufferEvent(
    val bufferReason: BufferReason
) : PlayerEvent
