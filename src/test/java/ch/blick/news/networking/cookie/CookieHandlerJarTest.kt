package ch.blick.news.networking.cookie

import android.app.Application
import com.google.gson.GsonBuilder
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CookieHandlerJarTest {

    private val preference = CookiePreference.from(RuntimeEnvironment.getApplication())

    // As the networking module builds it: stored cookies go through CookieTypeAdapter.
    private fun jar() = CookieHandlerJar(
        CookieLocalDataSource(preference, GsonBuilder().registerTypeAdapter(Cookie::class.java, CookieTypeAdapter()).create())
    )

    @Test
    fun keepsPersistentCookiesForTheirHostAndDropsSessionAndExpiredOnes() {
        val url = "https://www.news.example/news/".toHttpUrl()
        val persistent = Cookie.parse(url, "session=abc; Max-Age=3600; Path=/; Secure; HttpOnly")!!
        val expired = Cookie.Builder().domain("www.news.example").name("old").value("x").expiresAt(System.currentTimeMillis() - 1000).build()

        jar().saveFromResponse(url, listOf(persistent, Cookie.parse(url, "temporary=1; Path=/")!!, expired))

        assertEquals(listOf(persistent), jar().loadForRequest(url))
        assertEquals(emptyList<Cookie>(), jar().loadForRequest("https://other.example/".toHttpUrl()))
        assertEquals(1, preference.getAllEntries().size)
    }
}
