/*
 * Converts between density-independent and physical pixels using the device density, so 10 dp at
 * density 2.0 is 20 px.
 */
package ch.blick.news.base.blu.converter

import ch.blick.news.base.blu.provider.DeviceInformationProvider

class DpPxConverter(
    private val deviceInformationProvider: DeviceInformationProvider
) {
    fun pxToDp(px: Float): Float {
        return px / deviceInformationProvider.density
    }

    fun dpToPx(dp: Float): Float {
        return dp * deviceInformationProvider.density
    }
}
