/*
 * Maps a player mode to the text sizes used by the error display. As in the controls provider, a
 * private method picks a dimen resource, split between floating mode and all others, and a public
 * getter reads it through the resources provider. Each getter is independent and uncached.
 */
package ch.blick.news.seldato.blu.provider

import androidx.annotation.DimenRes
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.seldato.R
import ch.blick.news.seldato.extensions.getDimensionInt
import ch.blick.news.seldato.model.PlayerMode

class ErrorTextSizeProvider(
        private val resourcesProvider: ResourcesProvider
) {

    @DimenRes
    private fun getTextSizeRes(playerMode: PlayerMode): Int = when (playerMode) {
        PlayerMode.FLOATING -> R.dimen.seldato_error_text_size_floating
        else -> R.dimen.seldato_error_text_size
    }

    @DimenRes
    private fun getTitleSizeRes(playerMode: PlayerMode): Int = when (playerMode) {
        PlayerMode.FLOATING -> R.dimen.seldato_error_text_size_floating
        else -> R.dimen.seldato_error_text_size
    }

    @DimenRes
    private fun getMessageSizeRes(playerMode: PlayerMode): Int = when (playerMode) {
        // Message text has its own pair of dimens.
        PlayerMode.FLOATING -> R.dimen.seldato_error_message_size_floating
        else -> R.dimen.seldato_error_message_size
    }

    fun getTextSize(playerMode: PlayerMode) = resourcesProvider.getDimensionInt(getTextSizeRes(playerMode))

    fun getTitleSize(playerMode: PlayerMode) = resourcesProvider.getDimensionInt(getTitleSizeRes(playerMode))

    fun getMessageSize(playerMode: PlayerMode) = resourcesProvider.getDimensionInt(getMessageSizeRes(playerMode))
}
