/*
 * Falls back to 0, the fully transparent color int, when getColor returns null.
 */
package ch.blick.news.base.extensions

import ch.blick.news.base.blu.provider.ResourcesProvider

fun ResourcesProvider.getColorOrDefault(colorResId: Int): Int {
    return getColor(colorResId) ?: 0
}
