package ch.blick.news.browser

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.core.view.allViews
import ch.blick.news.AppLauncher
import ch.blick.news.ScreenTest
import ch.blick.news.backend.logInTheSubscriberThroughTheApp
import ch.blick.news.base.interfaces.Link
import ch.blick.news.browser.ui.inAppBrowser.InAppBrowserWebViewFragment
import ch.blick.news.news.container.ui.NewsContainerActivity
import ch.blick.news.news.interfaces.NavigationController
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A link outside the app's hosts opens in the in-app browser, which loads it, from the news container. */
class InAppBrowserTest : ScreenTest() {

    /** Starts the news container and hands the link to its navigation, as a tapped link is. */
    private fun goToLinkFromHome(url: String): NewsContainerActivity {
        AppLauncher.prepareLaunch()
        val activity = AppLauncher.start("") as NewsContainerActivity
        activity.scope.get<NavigationController>().goToLink(link = Link.HttpUrl(url.toHttpUrl()), metadata = null)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun anOutsideLinkOpensTheInAppBrowserTitledWithItsHost() {
        val activity = goToLinkFromHome("https://www.weather.example/today")

        assertTrue(activity.supportFragmentManager.fragments.any { it is InAppBrowserWebViewFragment })
        assertTrue(AppLauncher.visibleTexts(activity.window.decorView).contains("weather.example"))
        val webView = activity.window.decorView.allViews.filterIsInstance<WebView>().single()
        assertEquals("https://www.weather.example/today", shadowOf(webView).lastLoadedUrl)
    }

    /** A link that a bare bli_external marks for outside the app leaves it for the device's browser. */
    @Test
    fun aLinkMarkedExternalOpensInTheDevicesBrowser() {
        val activity = goToLinkFromHome("https://www.news.example/news/?bli_external")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started?.action)
        assertEquals("https://www.news.example/news/?bli_external", started.dataString)
        assertFalse(activity.supportFragmentManager.fragments.any { it is InAppBrowserWebViewFragment })
    }

    /** The settings' "Abo verwalten" of a subscriber whose plan the store doesn't sell opens the offer page, loaded in the in-app browser. */
    @Test
    fun aboVerwaltenLoadsTheOfferPageInTheInAppBrowser() {
        AppLauncher.prepareLaunch()
        logInTheSubscriberThroughTheApp()
        val root = AppLauncher.start("https://www.news.example/news/").window.decorView
        AppLauncher.tap(root.allViews.first { it.tag == "ToolbarUserIconTag" && it.isShown })
        AppLauncher.tap(root, "Abo verwalten")

        val webView = root.allViews.filterIsInstance<WebView>().single()
        assertEquals("https://www.newsportal.example/plus/abos/", shadowOf(webView).lastLoadedUrl)
    }
}
