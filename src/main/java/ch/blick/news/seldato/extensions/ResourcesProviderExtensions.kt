/*
 * Reads a dimension resource through ResourcesProvider and passes the result through orZero before
 * returning it.
 */
package ch.blick.news.seldato.extensions

import androidx.annotation.DimenRes

import ch.blick.news.base.blu.provider.ResourcesProvider
import ch.blick.news.base.extensions.orZero

internal fun ResourcesProvider.getDimensionInt(@DimenRes dimensionResId: Int) =
    getDimension(dimensionResId).orZero()
