/*
 * Holds one immutable set of video player options for a media item, built through the fluent
 * Builder. Each setter stores a value and returns the same Builder, so calls chain in any order.
 * build then copies the current values into a new PlayerSettings.
 */
package ch.blick.news.seldato.configuration

data class PlayerSettings(
        val adTagUrl: String?,
        val areAdsEnabled: Boolean,
        val isAutoplay: Boolean,
        val isCastEnabled: Boolean,
        val isFloatingModeSupported: Boolean,
        val isFullscreenButtonVisible: Boolean,
        val isLive: Boolean,
        val isStartedMuted: Boolean,
        val isStartedWithCaptions: Boolean,
        val mediaId: String,
        val startFromInMs: Int,
        /**
         * The last three are not set by Builder, so its build keeps these defaults.
         */
        val isBrandingVisible: Boolean = true,
        val isPipEnabled: Boolean = false,
        val isPreviewMode: Boolean = false
        ) {

    /**
     * Only mediaId is required, and every other option starts at the default below. A bare
     * Builder(id).build() gives ads enabled, the fullscreen button visible, a start at 0 ms and
     * all other flags off.
     */
    class Builder(private val mediaId: String) {
        /**
         * Becomes adTagUrl in the built settings and stays null unless setVastUrl is called.
         */
        private var vastUrl: String? = null
        private var areAdsEnabled = true
        private var isAutoplay = false
        private var isCastEnabled = false
        private var isFloatingModeSupported = false
        private var isFullscreenButtonVisible = true
        private var isLive = false
        private var isStartedMuted = false
        private var isStartedWithCaptions = false
        /**
         * Offset in milliseconds; setStartFromInMs stores any Int without a range check.
         */
        private var startFromInMs = 0

        fun setVastUrl(vastUrl: String): Builder {
            this.vastUrl = vastUrl

            return this
        }

        fun setAreAdsEnabled(areAdsEnabled: Boolean): Builder {
            this.areAdsEnabled = areAdsEnabled

            return this
        }

        fun setAutoplay(isAutoplay: Boolean): Builder {
            this.isAutoplay = isAutoplay

            return this
        }

        fun setCastEnabled(isCastEnabled: Boolean): Builder {
            this.isCastEnabled = isCastEnabled

            return this
        }

        fun setFloatingModeSupported(isFloatingModeSupported: Boolean): Builder {
            this.isFloatingModeSupported = isFloatingModeSupported

            return this
        }

        fun setFullscreenButtonVisible(isFullscreenButtonVisible: Boolean): Builder {
            this.isFullscreenButtonVisible = isFullscreenButtonVisible

            return this
        }

        fun setLive(isLive: Boolean): Builder {
            this.isLive = isLive

            return this
        }

        fun setStartedMuted(isStartedMuted: Boolean): Builder {
            this.isStartedMuted = isStartedMuted

            return this
        }

        fun setStartedWithCaptions(isStartedWithCaptions: Boolean): Builder {
            this.isStartedWithCaptions = isStartedWithCaptions

            return this
        }

        fun setStartFromInMs(startFrom: Int): Builder {
            this.startFromInMs = startFrom

            return this
        }

        /**
         * The arguments are positional and must follow the constructor order exactly, since
         * swapping two Booleans would still compile but mislabel the options. The Builder keeps
         * its state, so build can be called again after more setters.
         */
        fun build(): PlayerSettings {
            return PlayerSettings(vastUrl, areAdsEnabled, isAutoplay, isCastEnabled, isFloatingModeSupported, isFullscreenButtonVisible, isLive, isStartedMuted, isStartedWithCaptions, mediaId, startFromInMs)
        }
    }

    companion object Default
}
