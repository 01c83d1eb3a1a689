/*
 * Holds one video player's state as a data class; every property but jwVideoId is a var, so
 * holders update it in place, and equals and copy cover all twenty fields.
 */
package ch.blick.news.seldato.model

/**
 * durationInMs and playheadInMs are Int milliseconds; only headline and recommendationsShownReason
 * may be null.
 */
data class PlayerState(
    var areRecommendationsVisible: Boolean,
    var durationInMs: Int,
    var headline: String?,
    var isCaptionsEnabled: Boolean,
    var isCaptionsVisible: Boolean,
    var isCastActive: Boolean,
    var isControlsVisible: Boolean,
    var isInAdBreak: Boolean,
    var isMuted: Boolean,
    var isPlaying: Boolean,
    var isSeekBarTracking: Boolean,
    val jwVideoId: String,
    var playerMode: PlayerMode,
    var playheadInMs: Int,
    var recommendationsShownReason: RecommendationsShownReason?,
    var videoType: VideoType,
    var wasInFloatingModeBeforeFullscreen: Boolean,
    var wasPausedBeforeStart: Boolean,
    var wasPlayingBeforeTracking: Boolean,
    var wasStarted: Boolean,
)
