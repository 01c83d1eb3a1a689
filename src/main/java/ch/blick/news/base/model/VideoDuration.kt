/*
 * A duration value tagged either as plain seconds or as a live stream.
 */
package ch.blick.news.base.model

sealed interface VideoDuration {
    val value: Int

    data class Seconds(override val value: Int) : VideoDuration
    data class LiveStream(override val value: Int) : VideoDuration
}
