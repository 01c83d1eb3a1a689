package ch.blick.news.news.blu.cache

import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerView

class SeldaToPlayerViewLiveStreamCache {

    private val viewsById: MutableMap<String, SeldaToPlayerView> = mutableMapOf()

    /**
     * Method returns cached SeldaToPlayerView with the given jwVideoId
     *
     * @return SeldaToPlayerView instance or null if no such exists
     */
    fun findView(jwVideoId: String): SeldaToPlayerView? = viewsById[jwVideoId]

    fun putView(seldaToPlayerView: SeldaToPlayerView, jwVideoId: String) {
        viewsById[jwVideoId] = seldaToPlayerView
    }

    /**
     * Releases each cached view's view model before dropping the entries; removeView and putView
     * drop or overwrite an entry without releasing it.
     */
    fun releaseAll() {
        viewsById.values.forEach {
            it.viewModel?.releaseAll()
        }
        viewsById.clear()
    }

    fun removeView(jwVideoId: String) {
        viewsById.remove(jwVideoId)
    }
}
