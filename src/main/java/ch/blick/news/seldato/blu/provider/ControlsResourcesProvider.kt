/*
 * Resolves the sizes and drawables for the player's control overlay from the current player mode.
 * Each dimension works in two steps: a private method maps the mode to a dimen resource, and a
 * public method reads that resource through the resources provider. Callers therefore only pass
 * the mode. Most choices split floating mode from all others, but the background drawable splits
 * fullscreen from all others. Nothing is cached, so every call reads the resource again.
 */
package ch.blick.news.seldato.blu.provider

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.seldato.R
import ch.blick.news.seldato.extensions.getDimensionInt
import ch.blick.news.seldato.model.PlayerMode

class ControlsResourcesProvider(
        private val resourcesProvider: ResourcesProvider
) {

    @DimenRes
    private fun getIconSizeRes(playerMode: PlayerMode): Int = when (playerMode) {
        PlayerMode.FLOATING -> R.dimen.seldato_control_icon_size_rewind_controls_floating
        else -> R.dimen.seldato_control_icon_size_rewind_controls
    }

    /**
     * Example: FLOATING resolves the floating icon dimen, and getDimensionInt reads its value
     * through the resources provider.
     */
    fun getIconSize(playerMode: PlayerMode) = resourcesProvider.getDimensionInt(getIconSizeRes(playerMode))

    @DrawableRes
    fun getBackgroundRes(playerMode: PlayerMode): Int = when (playerMode) {
        PlayerMode.FULLSCREEN -> R.drawable.shape_seldato_control_background_rewind_controls
        else -> R.drawable.shape_seldato_control_background_play_controls
    }

    @DimenRes
    private fun getPaddingRes(playerMode: PlayerMode): Int = when (playerMode) {
        PlayerMode.FLOATING -> R.dimen.seldato_control_padding_rewind_controls_floating
        else -> R.dimen.seldato_control_padding_rewind_controls
    }

    /**
     * Follows the same mode-to-dimen-to-value path as getIconSize.
     */
    fun getPaddingSize(playerMode: PlayerMode) = resourcesProvider.getDimensionInt(getPaddingRes(playerMode))

    @DimenRes
    private fun getMarginRes(playerMode: PlayerMode): Int = when (playerMode) {
        PlayerMode.FLOATING -> R.dimen.seldato_control_margin_rewind_controls_floating
        else -> R.dimen.seldato_control_padding_rewind_controls_floating
    }

    fun getMarginSize(playerMode: PlayerMode) = resourcesProvider.getDimensionInt(getMarginRes(playerMode))

    @DrawableRes
    fun getIconRes(playerMode: PlayerMode): Int = when (playerMode) {
        PlayerMode.FLOATING -> R.drawable.skip_back_10s_icon_floating
        else -> R.drawable.skip_back_10s_icon
    }

    @DrawableRes
    fun getIconAltRes(playerMode: PlayerMode): Int = when (playerMode) {
        PlayerMode.FLOATING -> R.drawable.skip_forward_10s_icon_floating
        else -> R.drawable.skip_forward_10s_icon
    }

    @DimenRes
    private fun getPlayPauseButtonSizeRes(playerMode: PlayerMode): Int = when (playerMode) {
        PlayerMode.FLOATING -> R.dimen.seldato_controls_play_pause_button_size_floating
        else -> R.dimen.seldato_controls_play_pause_button_size
    }

    fun getPlayPauseButtonSize(playerMode: PlayerMode) = resourcesProvider.getDimensionInt(getPlayPauseButtonSizeRes(playerMode))

    @DimenRes
    private fun getButtonSizeRes(playerMode: PlayerMode): Int = when (playerMode) {
        PlayerMode.FLOATING -> R.dimen.seldato_controls_button_size_floating
        else -> R.dimen.seldato_controls_button_size
    }

    /**
     * Size shared by the other control buttons, read the same way as the play/pause size.
     */
    fun getButtonSize(playerMode: PlayerMode) = resourcesProvider.getDimensionInt(getButtonSizeRes(playerMode))

    @DimenRes
    private fun getButtonPaddingRes(playerMode: PlayerMode): Int = when (playerMode) {
        PlayerMode.FLOATING -> R.dimen.seldato_controls_button_padding_floating
        else -> R.dimen.seldato_controls_button_padding
    }

    /**
     * Inner padding of those buttons, again with a floating variant.
     */
    fun getButtonPadding(playerMode: PlayerMode) = resourcesProvider.getDimensionInt(getButtonPaddingRes(playerMode))

    @DimenRes
    private fun getSeekBarHeightRes(playerMode: PlayerMode): Int = when (playerMode) {
        PlayerMode.FLOATING -> R.dimen.seldato_controls_seek_bar_height_floating
        else -> R.dimen.seldato_controls_seek_bar_height
    }

    /**
     * The seek bar track height and the thumb size are separate dimens, so changing one leaves the
     * other unchanged.
     */
    fun getSeekBarHeight(playerMode: PlayerMode) = resourcesProvider.getDimensionInt(getSeekBarHeightRes(playerMode))

    @DimenRes
    private fun getSeekBarThumbSizeRes(playerMode: PlayerMode): Int = when (playerMode) {
        PlayerMode.FLOATING -> R.dimen.seldato_controls_seek_bar_thumb_size_floating
        else -> R.dimen.seldato_controls_seek_bar_thumb_size
    }

    fun getSeekBarThumbSize(playerMode: PlayerMode) = resourcesProvider.getDimensionInt(getSeekBarThumbSizeRes(playerMode))

    @DimenRes
    private fun getTextSizeRes(playerMode: PlayerMode): Int = when (playerMode) {
        PlayerMode.FLOATING -> R.dimen.seldato_controls_text_size_floating
        else -> R.dimen.seldato_controls_text_size
    }

    /**
     * Text size for the controls goes through the same dimension reader as the layout sizes.
     */
    fun getTextSize(playerMode: PlayerMode) = resourcesProvider.getDimensionInt(getTextSizeRes(playerMode))
}
