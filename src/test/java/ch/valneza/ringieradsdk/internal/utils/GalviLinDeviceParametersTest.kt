package ch.valneza.ringieradsdk.internal.utils

import android.app.Application
import ch.valneza.ringieradsdk.internal.data.network.models.AllowedSizes
import ch.valneza.ringieradsdk.internal.utils.adsizes.GalviLinSizesManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * What the ad SDK takes from the device for its ad requests: the sizes allowed for the screen's width.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp")
class GalviLinDeviceParametersTest {

    private val context: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun aScreenWideEnoughForSeveralEntriesGetsTheSizesOfTheWidestOneItFits() {
        val allowedSizes = listOf(
            AllowedSizes(minWidth = 320, sizes = listOf("320x480")),
            AllowedSizes(minWidth = 768, sizes = listOf("728x90")),
            AllowedSizes(minWidth = 0, sizes = listOf("300x250")),
        )

        val chosen = GalviLinSizesManagerImpl(context).getClosestAllowedSizesToScreenWidth(allowedSizes, emptyList())

        assertEquals(listOf("320x480"), chosen.sizes)
    }
}
