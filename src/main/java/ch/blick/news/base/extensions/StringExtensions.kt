package ch.blick.news.base.extensions

import android.graphics.Color
import android.net.Uri
import androidx.annotation.ColorInt
import ch.blick.news.base.interfaces.Link
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import timber.log.Timber

fun String.capitalizeFirst(): String {
    // Only the first character changes: "hELLO" becomes "HELLO".
    return if (isNotEmpty()) this[0].uppercaseChar() + substring(1) else this
}

fun String.truncate(cutOffLength: Int): String {
    return if (this.length > cutOffLength) {
        // Keeps the first cutOffLength characters: "abcdef".truncate(3) is "abc".
        removeRange(cutOffLength, this.length)
    } else {
        this
    }
}

fun String.replaceSpacesWithNbsp(): String {
    // Non-breaking spaces keep the words on one line.
    return replace(" ", "\u00A0")
}

/**
 * Parse color from this string.
 * The string must match the [Color.parseColor]-specs.
 * Results in null if the string doesn't match the required format.
 */
@ColorInt
fun String.parseColorOrNull(): Int? {
    return try {
        Color.parseColor(this)
    } catch (exception: IllegalArgumentException) {
        Timber.d(exception)
        return null
    }
}

/**
 * Parse color from this string and return it as [ch.blick.news.base.ui.Color].
 * The string must match the [Color.parseColor]-specs.
 * Results in null if the string doesn't match the required format.
 */
fun String.toUiColor(): ch.blick.news.base.ui.Color? {
    return parseColorOrNull()?.let { ch.blick.news.base.ui.Color.Int(it) }
}

@Throws(IllegalArgumentException::class)
fun String.toHttpUrlBuilder(): HttpUrl.Builder {
    return this.toHttpUrl().newBuilder()
}

/**
 * Unlike toHttpUrlBuilder, a malformed or non-http(s) string gives null instead of throwing.
 */
fun String.toHttpUrlBuilderOrNull(): HttpUrl.Builder? {
    return try {
        this.toHttpUrl()
    } catch (exception: IllegalArgumentException) {
        Timber.d(exception)
        return null
    }
        .newBuilder()
}

/**
 * Order matters: http(s) URLs first, then other absolute URIs such as custom schemes; anything
 * else, like a relative path, becomes a Path.
 */
fun String.toLink(): Link {
    this.toHttpUrlOrNull()?.let { validUrl ->
        return Link.HttpUrl(validUrl)
    }

    toUri()?.let { validUri ->
        if (validUri.isAbsolute) {
            return Link.Uri(validUri)
        }
    }

    return Link.Path(this)
}

fun String.toLinkOrNull(): Link? {
    return if (isBlank()) null else toLink()
}

fun String.toUri(): Uri? {
    return try {
        Uri.parse(this)
    } catch (exception: NullPointerException) {
        Timber.d(exception)
        return null
    }
}

fun String.isolateHyphens(): String {
    // Wraps each hyphen in left-to-right marks (U+200E); the visible characters stay the same.
    return this.replace("-", "\u200e-\u200e")
}
