package ch.blick.news.base.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.ContextThemeWrapper

import androidx.annotation.BoolRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

import timber.log.Timber

/**
 * Copies a string to the system's clipboard.
 *
 * @param label A user-visible label for the clip data.
 * @param text Plain-text content of the text clip.
 */
fun Context.copyToClipboard(label: String, text: String) {
    val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    clipboardManager.setPrimaryClip(clip)
}

/**
 * Retrieve a boolean for the specified resource id.
 * If not found, returns `null`.
 *
 * Use this method to avoid a crash if the resource id does not exist.
 */
fun Context.getBooleanOrNull(@BoolRes boolResId: Int): Boolean? {
    var booleanValue: Boolean? = null
    // Resource id 0 (Resources.ID_NULL) returns null without a lookup.
    if (boolResId != Resources.ID_NULL) {
        try {
            booleanValue = resources.getBoolean(boolResId)
        } catch (exception: Resources.NotFoundException) {
            Timber.d(exception)
        }
    }
    return booleanValue
}

/**
 * Returns a color associated with a particular resource id.
 * If not found, returns `null`.
 *
 * Use this method to avoid a crash if the resource id does not exist.
 *
 * Requires API 23.
 */
@ColorInt
fun Context.getColorOrNull(@ColorRes colorResId: Int): Int? {
    var color: Int? = null
    if (colorResId != Resources.ID_NULL) {
        try {
            color = getColor(colorResId)
        } catch (exception: Resources.NotFoundException) {
            Timber.d(exception)
        }
    }
    return color
}

fun Context.getColorOrDefault(@ColorRes colorResId: Int): Int {
    // The fallback 0 is a fully transparent ARGB color, so a missing color renders invisible
    // rather than crashing.
    return getColorOrNull(colorResId) ?: 0
}

/**
 * Retrieve the raw dimension value.
 * If not found, returns `null`.
 *
 * Use this method to avoid a crash if the resource id does not exist.
 */
fun Context.getDimensionOrNull(@DimenRes dimensionResId: Int): Float? {
    var dimension: Float? = null
    // An id of 0 is skipped, so no NotFoundException is thrown for it.
    if (dimensionResId != Resources.ID_NULL) {
        try {
            dimension = resources.getDimension(dimensionResId)
        } catch (exception: Resources.NotFoundException) {
            Timber.d(exception)
        }
    }
    return dimension
}

/**
 * Retrieve the dimension for an resource ID in pixel units, rounding to the nearest integer.
 * If not found, returns `null`.
 *
 * Use this method to avoid a crash if the resource id does not exist.
 */
fun Context.getDimensionPixelSizeOrNull(@DimenRes dimensionResId: Int): Int? {
    var dimension: Int? = null
    if (dimensionResId != Resources.ID_NULL) {
        try {
            // Rounds to the nearest pixel, but a nonzero size never drops below 1.
            dimension = resources.getDimensionPixelSize(dimensionResId)
        } catch (exception: Resources.NotFoundException) {
            Timber.d(exception)
        }
    }
    return dimension
}

/**
 * Returns a drawable object associated with a particular resource id.
 * If not found, returns `null`.
 *
 * Use this method to avoid a crash if the resource id does not exist.
 */
fun Context.getDrawableOrNull(@DrawableRes drawableResId: Int): Drawable? {
    var drawable: Drawable? = null
    // An id of 0 yields null without calling getDrawable.
    if (drawableResId != Resources.ID_NULL) {
        try {
            drawable = getDrawable(drawableResId)
        } catch (exception: Resources.NotFoundException) {
            Timber.d(exception)
        }
    }
    return drawable
}

/**
 * Returns a font object associated with a particular resource id.
 * If not found, returns `null`.
 *
 * Use this method to avoid a crash if the resource id does not exist.
 */
fun Context.getFontOrNull(@FontRes fontResId: Int): Typeface? {
    var font: Typeface? = null
    if (fontResId != Resources.ID_NULL) {
        try {
            // Only NotFoundException is caught, so other failures while loading the font
            // propagate.
            font = ResourcesCompat.getFont(this, fontResId)
        } catch (exception: Resources.NotFoundException) {
            Timber.d(exception)
        }
    }
    return font
}

/**
 * Returns a localized formatted quantity string with the selected resource.
 * If not found, returns `null`.
 *
 * Use this method to avoid a crash if the resource id does not exist.
 */
fun Context.getQuantityStringOrNull(
    @PluralsRes stringResId: Int,
    quantity: Int,
    vararg formatArgs: Any
): String? {
    var string: String? = null
    // quantity picks the plural form; formatArgs fill its placeholders. A format error is not
    // caught and propagates.
    if (stringResId != Resources.ID_NULL) {
        try {
            string = resources.getQuantityString(stringResId, quantity, *formatArgs)
        } catch (exception: Resources.NotFoundException) {
            Timber.d(exception)
        }
    }
    return string
}

/**
 * Returns a localized string with the selected resource.
 * If not found, returns `null`.
 *
 * Use this method to avoid a crash if the resource id does not exist.
 */
fun Context.getStringOrNull(@StringRes stringResId: Int, vararg formatArgs: Any): String? {
    var string: String? = null
    if (stringResId != Resources.ID_NULL) {
        try {
            // Format errors such as mismatched arguments are not caught here; only a missing id
            // is.
            string = getString(stringResId, *formatArgs)
        } catch (exception: Resources.NotFoundException) {
            Timber.d(exception)
        }
    }
    return string
}

/**
 * Returns true if night mode is enabled (= uiMode in Resources Configuration).
 */
fun Context.isNightMode(): Boolean =
    resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/**
 * Create updated ContextThemeWrapper with night mode set to "YES".
 */
fun Context.withNightModeEnabled(): Context {
    // Only the night bits are cleared and replaced, so other uiMode bits such as the UI mode type
    // are kept.
    val configuration = Configuration(resources.configuration)
        .apply { uiMode = this.uiMode.and(Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES }
        .let { createConfigurationContext(it) }

    val currentTheme = theme
    val newTheme = configuration.resources.newTheme()

    // The new theme first takes the current theme's applied styles.
    newTheme.setTo(currentTheme)
    // Rebasing makes the copied styles resolve against the night configuration's resources.
    newTheme.rebase() // clear resources from old configuration

    // Resources come from the night configuration context, with the theme wrapped over them.
    return ContextThemeWrapper(configuration, newTheme)
}
