package ch.valneza.ringieradsdk.internal.abtesting

import android.app.Application
import ch.valneza.ringieradsdk.GalviLin
import ch.valneza.ringieradsdk.internal.di.GalviLinServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The values the ad SDK draws for the A/B tests of its config.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RingierADSDKABTestingManagerTest {

    @Test
    fun aTestWhoseRangeHoldsOneNumberAlwaysGetsTheValueOfItsRule() {
        GalviLinServiceLocator.initialize(RuntimeEnvironment.getApplication(), GalviLin.Configuration(configUrl = ""))
        val manager = RingierADSDKABTestingManager.createFromString("""layout:[{"min":5,"max":5,"value":"b"}]""")!!

        assertEquals(mapOf("layout" to "b"), manager.generateValues())
    }
}
