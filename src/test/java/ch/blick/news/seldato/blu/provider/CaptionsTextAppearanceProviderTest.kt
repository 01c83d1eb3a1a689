package ch.blick.news.seldato.blu.provider

import android.app.Application
import ch.blick.news.base.blu.provider.DeviceInformationProvider
import ch.blick.news.seldato.R
import ch.blick.news.seldato.model.PlayerMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "land")
class CaptionsTextAppearanceProviderTest {

    @Test
    fun aPhoneTurnedToLandscapeKeepsThePhoneCaptionsInFullscreen() {
        val provider = CaptionsTextAppearanceProvider(DeviceInformationProvider(RuntimeEnvironment.getApplication()))

        assertEquals(R.style.SeldaToCaptionsTextAppearance_ExtraLarge, provider.getTextAppearance(PlayerMode.FULLSCREEN))
    }
}
