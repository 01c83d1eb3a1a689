/*
 * Returns a copy of the URL with its fragment set to "theme=dark" or "theme=light", depending on
 * whether the device is in night mode.
 */
package ch.blick.news.widgets.extensions

import android.content.Context
import ch.blick.news.base.extensions.isNightMode
import okhttp3.HttpUrl

fun HttpUrl.withThemeParam(context: Context): HttpUrl = newBuilder()
    .fragment("theme=${if (context.isNightMode()) "dark" else "light"}")
    .build()
