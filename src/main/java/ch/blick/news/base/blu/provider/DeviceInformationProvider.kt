/*
 * Reads device and display facts on demand. Every property is a getter that queries Build, the
 * context's resources, the package manager or the window manager at the moment it is accessed, so
 * values such as orientation follow the current configuration. screenWidth fills a new
 * DisplayMetrics from the default display and returns its width in pixels, and deviceName joins
 * manufacturer, model and brand with single spaces.
 */
package ch.blick.news.base.blu.provider

import android.content.Context
import android.content.Context.WINDOW_SERVICE
import android.content.pm.PackageManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

class DeviceInformationProvider(
    private val context: Context
) {
    val sdkVersion: Int
        get() = Build.VERSION.SDK_INT
    val density: Float
        get() = context.resources.displayMetrics.density
    val deviceName: String
        get() = "${Build.MANUFACTURER} ${Build.MODEL} ${Build.BRAND}"
    val hasCamera: Boolean
        get() = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    val orientation: Int
        get() = context.resources.configuration.orientation
    val smallestScreenWidthDp: Int
        get() = context.resources.configuration.smallestScreenWidthDp
    val screenWidth: Int
        get() {
            val displayMetrics = DisplayMetrics()
            val windowManager = context.getSystemService(WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.widthPixels
        }
}
