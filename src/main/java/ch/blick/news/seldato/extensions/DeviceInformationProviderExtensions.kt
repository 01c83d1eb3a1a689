package ch.blick.news.seldato.extensions

import android.content.res.Configuration

import ch.blick.news.base.blu.provider.DeviceInformationProvider

/**
 * True exactly when the reported orientation is landscape, so the value changes as the device
 * rotates.
 */
internal val DeviceInformationProvider.isTablet: Boolean
    get() = orientation == Configuration.ORIENTATION_LANDSCAPE
