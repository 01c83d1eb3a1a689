package ch.blick.news.base.blu.provider

import android.app.Application
import org.robolectric.RuntimeEnvironment
import ch.blick.news.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesProviderTest {

    private val provider = ResourcesProvider(RuntimeEnvironment.getApplication())

    @Test
    fun readsTheAppsStringsAndAnswersNullForAnUnknownId() {
        assertEquals("News", provider.getString(R.string.app_name))
        assertNull(provider.getString(0x7f7f0000))
    }
}
