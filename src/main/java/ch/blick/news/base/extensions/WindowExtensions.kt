/*
 * Window helpers that show or hide system bars, switch decor fitting of system windows, and set
 * the status bar color and icon appearance. Each call builds a fresh WindowInsetsControllerCompat
 * over the decor view.
 */
package ch.blick.news.base.extensions

import android.view.Window
import androidx.annotation.ColorInt
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun Window.showSystemBars(@WindowInsetsCompat.Type.InsetsType types: Int) {
    WindowInsetsControllerCompat(this, decorView).show(types)
}

fun Window.hideSystemBars(@WindowInsetsCompat.Type.InsetsType types: Int) {
    val controller = WindowInsetsControllerCompat(this, decorView)
    // Hidden bars can be swiped back in briefly and then hide again.
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    controller.hide(types)
}

fun Window.setFitsSystemWindows(fitsSystemWindows: Boolean) {
    // Passing false lets content draw behind the system bars, so the app must apply insets itself.
    WindowCompat.setDecorFitsSystemWindows(this, fitsSystemWindows)
}

fun Window.setLightStatusBarIcons(isAppearanceLight: Boolean) {
    // True gives dark icons meant for a light status bar background.
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = isAppearanceLight
}

fun Window.setStatusBarColorAndIcons(@ColorInt color: Int, isAppearanceLight: Boolean) {
    // The color is set first and the icon appearance right after, so the caller picks icons that
    // contrast with it.
    statusBarColor = color
    setLightStatusBarIcons(isAppearanceLight = isAppearanceLight)
}
