/*
 * Launches an ActivityResultLauncher with its input and options, catching
 * ActivityNotFoundException and logging it at debug level instead of throwing it.
 */
package ch.blick.news.base.extensions

import android.content.ActivityNotFoundException

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat

import timber.log.Timber

fun <T : Any?> ActivityResultLauncher<T>.launchSafely(
    input: T,
    options: ActivityOptionsCompat? = null
) {
    try {
        launch(input, options)
    } catch (e: ActivityNotFoundException) {
        Timber.d(e)
    }
}
