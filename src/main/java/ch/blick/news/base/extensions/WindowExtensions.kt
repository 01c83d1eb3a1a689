package ch.blick.news.base.extensions

import android.view.Window
import androidx.annotation.ColorInt
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.q_2

fun Window.showSystemBars(@WindowInsetsCompat.Type.InsetsType types: Int) {
    WindowInsetsControllerCompat(this, decorView).a.f(types)
}

fun Window.hideSystemBars(@WindowInsetsCompat.Type.InsetsType types: Int) {
    val controller: q_2 = WindowInsetsControllerCompat(this, decorView).a
    controller.e()
    controller.a(types)
}

fun Window.setFitsSystemWindows(fitsSystemWindows: Boolean) {
    // False lets content lay out behind the system bars, so views must apply the insets
    // themselves.
    WindowCompat.setDecorFitsSystemWindows(this, fitsSystemWindows)
}

fun Window.setLightStatusBarIcons(isAppearanceLight: Boolean) {
    WindowInsetsControllerCompat(this, decorView).a.d(isAppearanceLight)
}

/**
 * The icon appearance should contrast with the new color; true requests dark icons for a light
 * bar.
 */
fun Window.setStatusBarColorAndIcons(@ColorInt color: Int, isAppearanceLight: Boolean) {
    statusBarColor = color
    setLightStatusBarIcons(isAppearanceLight = isAppearanceLight)
}
