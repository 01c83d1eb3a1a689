package ch.blick.news.seldato.extensions

import ch.blick.news.base.blu.provider.DeviceInformationProvider

/**
 * True when the screen's smallest width is at least 600dp, so the value stays the same as the
 * device rotates.
 */
internal val DeviceInformationProvider.isTablet: Boolean
    get() = smallestScreenWidthDp >= 600
