package ch.blick.news.base.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import timber.log.Timber

/**
 * Finds a view that was identified by the specified tag in the root hierarchy of the [Activity] window.
 *
 * @return the view if found or `null` if no matching view is found.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View?> Activity.findViewByTag(tag: Any): T? {
    // Returns null when the decor view is not a ViewGroup. Otherwise the search covers the whole
    // window hierarchy, including the decor itself.
    val target = window.decorView as? ViewGroup
    return target?.findViewWithTag(tag)
}

fun Activity.openAppNotificationSettings() {
    val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
    // The APP_PACKAGE extra tells the settings screen which app to show, here this one.
    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)

    startActivitySafely(intent)
}

fun Activity.openAppDetailsSettings() {
    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
    intent.data = Uri.fromParts("package", packageName, null)
    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)

    startActivitySafely(intent)
}

fun Activity.hideKeyboard() {
    // Does nothing when no view has focus, because the window token is taken from the focused
    // view.
    currentFocus?.let {
        val inputMethodManager =
            getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
    }
}

/**
 * Only ActivityNotFoundException is swallowed and logged at debug level, so the caller gets no
 * signal. Other exceptions still propagate.
 */
fun Activity.startActivitySafely(intent: Intent, options: Bundle? = null) {
    try {
        startActivity(intent, options)
    } catch (e: ActivityNotFoundException) {
        Timber.d(e)
    }
}
