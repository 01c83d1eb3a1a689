/*
 * Converts between dp and px using the display density, measures the screen or window, and reads
 * the app's name and version. Rounded conversions add 0.5 before truncating. Width and height come
 * from the window metrics minus system bar insets on API 30 and later, and from the default
 * display's metrics before that.
 */
package ch.valneza.ringieradsdk.internal.extensions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager

internal fun Context.dpToPx(dp: Float): Float = dp * density

/**
 * With density 2.625, 10dp is 26.25px; adding 0.5 gives 26.75, which truncates to 26.
 */
internal fun Context.dpToPxRounded(dp: Float): Int = (this.dpToPx(dp) + 0.5f).toInt()

fun Context.getScreenWidthDp(): Int =
    pxToDpRounded(resources.displayMetrics.widthPixels.toFloat())

internal fun Context.isWidthAtLeast(width: Int): Boolean = this.getScreenWidthDp() >= width

internal fun Context.pxToDp(px: Float): Float = px / density

/**
 * With density 2.625, 1080px is about 411.4dp and rounds to 411.
 */
internal fun Context.pxToDpRounded(px: Float): Int = (this.pxToDp(px) + 0.5f).toInt()

/**
 * The version reads as versionName (versionCode), for example 2.1 (45); an unknown package returns
 * null.
 */
internal fun Context.getAppInfo(): AppInfo? {
    var info: AppInfo? = null
    try {
        val pInfo = this.packageManager.getPackageInfo(this.packageName, 0)
        val version = "${pInfo.versionName} (${pInfo.longVersionCode})"
        val applicationInfo = this.packageManager.getApplicationInfo(this.packageName, 0)
        val appName =
            this.packageManager.getApplicationLabel(applicationInfo).toString()

        info = AppInfo(appName, version, "0.9.111")
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return info
}

private val Context.density: Float
    get() = resources.displayMetrics.density

fun Context.getScreenWidth(): Int {
    // An Activity uses its own window manager, and any other context uses the system service.
    val windowManager = if (this is Activity) {
        this.windowManager
    } else {
        this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val currentWindowMetrics = windowManager.currentWindowMetrics
        // Insets are taken ignoring visibility, so hidden system bars are still subtracted.
        val systemBarsInsets = currentWindowMetrics.windowInsets
            .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

        val width = currentWindowMetrics.bounds.width() -
                systemBarsInsets.left -
                systemBarsInsets.right

        width
    } else {
        // Before API 30 the full display width is returned without subtracting any bars.
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(metrics)
        metrics.widthPixels
    }
}

fun Context.getScreenHeight(): Int {
    val windowManager = if (this is Activity) {
        this.windowManager
    } else {
        this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val currentWindowMetrics = windowManager.currentWindowMetrics
        // Unlike the width, only the system bars that are currently visible are subtracted here.
        val systemBarsInsets = currentWindowMetrics.windowInsets
            .getInsets(WindowInsets.Type.systemBars())

        val height = currentWindowMetrics.bounds.height() -
                systemBarsInsets.bottom -
                systemBarsInsets.top

        height
    } else {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(metrics)
        metrics.heightPixels
    }
}
