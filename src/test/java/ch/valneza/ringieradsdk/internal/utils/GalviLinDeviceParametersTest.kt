package ch.valneza.ringieradsdk.internal.utils

import android.app.Application
import ch.valneza.ringieradsdk.GalviLin
import ch.valneza.ringieradsdk.internal.data.network.models.AllowedSizes
import ch.valneza.ringieradsdk.internal.di.GalviLinServiceLocator
import ch.valneza.ringieradsdk.internal.utils.adsizes.GalviLinSizesManagerImpl
import ch.valneza.ringieradsdk.internal.utils.advertisingId.AdvertisingIdManagerImpl
import ch.valneza.ringieradsdk.internal.utils.async.AsyncManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * What the ad SDK takes from the device for its ad requests: the sizes allowed for the screen's width and the
 * advertising id.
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

    @Test
    fun aDeviceWhoseAdvertisingIdCannotBeReadLeavesTheIdEmptyInsteadOfCrashingTheThread() {
        GalviLinServiceLocator.initialize(context, GalviLin.Configuration(configUrl = ""))
        var uncaught: Throwable? = null
        val background = object : AsyncManager {
            override fun runInBackground(runnable: Runnable) {
                val worker = Thread(runnable)
                worker.setUncaughtExceptionHandler { _, error -> uncaught = error }
                worker.start()
                worker.join()
            }

            override fun runOnMainThread(runnable: Runnable) = runnable.run()
        }
        val manager = AdvertisingIdManagerImpl(background, context)

        manager.loadAdvertisingId()

        assertNull(uncaught)
        assertEquals("", manager.getAdvertisingId())
    }
}
