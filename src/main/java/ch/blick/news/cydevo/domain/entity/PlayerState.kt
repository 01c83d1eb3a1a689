/*
 * Mutable player state: a playing flag, volume on or off, and subtitles, which can also be
 * disabled.
 */
package ch.blick.news.cydevo.domain.entity

data class PlayerState(
    var isPlaying: Boolean,
    var subtitles: Subtitles,
    var volume: Volume,
) {
    enum class Volume {
        OFF,
        ON,
    }

    enum class Subtitles {
        DISABLED,
        OFF,
        ON,
    }
}
