/*
 * Applies one of four screen presets to an activity's window, where each preset shows or hides the
 * system bars, sets the status bar colour and icon style, and either locks orientation to portrait
 * or leaves it to the system. setConfiguration is the single entry point: it records the outgoing
 * preset in previousConfiguration before switching, so callers can later go back to it. The theme
 * colour and the icon flag are read from resources again on every access, falling back to white
 * and true.
 */
package ch.blick.news.news.ui.configuration

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.graphics.Color
import android.view.Window
import androidx.annotation.ColorInt
import ch.blick.news.base.extensions.getBooleanOrNull
import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.base.extensions.hideSystemBars
import ch.blick.news.base.extensions.setLightStatusBarIcons
import ch.blick.news.base.extensions.setStatusBarColorAndIcons
import ch.blick.news.base.extensions.showSystemBars
import ch.blick.news.news.R

class ScreenConfigurator(private val activity: Activity) {
    /**
     * Preset that was active before the latest setConfiguration call; null until the first call,
     * and DEFAULT right after it because currentConfiguration starts as DEFAULT.
     */
    var previousConfiguration: ScreenConfiguration? = null
        private set
    private var currentConfiguration: ScreenConfiguration = ScreenConfiguration.DEFAULT

    /**
     * Reapplies only the icon style from resources, leaving colour, system bars and orientation
     * untouched.
     */
    fun updateStatusBarAppearance() {
        activityWindow.setLightStatusBarIcons(booleanSetting)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun applyDefault() {
        activityWindow.apply {
            showSystemBars(519)
            setStatusBarColorAndIcons(backgroundColor, booleanSetting)
        }

        activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun applyFastlane() {
        activityWindow.apply {
            // FASTLANE passes 2 to showSystemBars, while DEFAULT and FULLSCREEN pass 519.
            showSystemBars(2)
            setStatusBarColorAndIcons(Color.TRANSPARENT, false)
        }

        activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    private fun applyFullscreen() {
        activityWindow.apply {
            showSystemBars(519)
            setStatusBarColorAndIcons(Color.TRANSPARENT, false)
        }

        // This is the only preset that does not lock the orientation to portrait.
        activity.requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun applyImmersive() {
        activityWindow.apply {
            // Same argument as the other presets, but hides the bars instead of showing them.
            hideSystemBars(519)
            setStatusBarColorAndIcons(Color.TRANSPARENT, false)
        }

        activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Falls back to white when the colour resource cannot be resolved.
     */
    @get:ColorInt
    private val backgroundColor: Int
        get() = activity.getColorOrNull(R.color.backgroundColorPrimary) ?: Color.WHITE

    private val booleanSetting: Boolean
        get() = activity.getBooleanOrNull(R.bool.statusBarIconLight) ?: true

    private val activityWindow: Window
        get() = activity.window

    fun setConfiguration(configuration: ScreenConfiguration) {
        // Previous must be captured before current is overwritten; applying the same preset twice
        // makes previous equal current and still runs the apply step again.
        previousConfiguration = currentConfiguration
        currentConfiguration = configuration
        when (configuration) {
            ScreenConfiguration.DEFAULT -> applyDefault()
            ScreenConfiguration.FASTLANE -> applyFastlane()
            ScreenConfiguration.FULLSCREEN -> applyFullscreen()
            ScreenConfiguration.IMMERSIVE -> applyImmersive()
        }
    }
}
