package ch.blick.news.news.subscription

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ch.blick.news.AppLauncher
import ch.blick.news.backend.BackendServer
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.subscription.changeSubscription.ChangeSubscriptionFragment
import ch.blick.news.news.container.ui.NewsContainerActivity
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.userData.UserData
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.util.Date

/** Jobs 23 and 24: the offer page shows the paywall's plans and a purchase leaves the reader unpaid; change subscription opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SubscriptionScreensTest {

    private val plans = listOf("Monatsabo: CHF 9.90 pro Monat", "Jahresabo: CHF 99.00 pro Jahr")

    @Before
    fun setUp() {
        AppLauncher.startBackend()
        AppLauncher.installProvidersBeforeOnCreate()
        AppLauncher.initializeNativeBuffersOnMainThread()
        AppLauncher.markOnboardingDone()
    }

    @After
    fun tearDown() {
        stopKoin()
        BackendServer.stop()
    }

    private fun openHome() = AppLauncher.start("https://www.news.example/") as NewsContainerActivity

    private fun navigation(activity: Activity) = (activity as AndroidScopeComponent).scope.get<NavigationController>()

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theOfferPageShowsItsPlansAndAPurchaseLeavesTheReaderUnpaid() {
        // A reader logged in through the app's login call, with an id token the stand-in gives no subscription.
        GlobalContext.get().get<UserData.Repository>().login("access-token", Date(), "reader-id-token", null).blockingGet()
        val activity = openHome()
        navigation(activity).openPaywall()
        AppLauncher.idle()
        assertTrue(AppLauncher.visibleTexts(activity.window.decorView).containsAll(plans))

        find(activity.window.decorView, plans[0])!!.performClick()
        AppLauncher.idle()

        assertFalse(GlobalContext.get().get<SubscriptionRepository>().hasActiveSubscription())
        assertTrue(AppLauncher.visibleTexts(activity.window.decorView).containsAll(plans))
    }

    @Test
    fun changeSubscriptionOpensWithItsPresentation() {
        val activity = openHome()

        navigation(activity).goToChangeSubscription()
        AppLauncher.idle()

        val screen = activity.supportFragmentManager.fragments.filterIsInstance<ChangeSubscriptionFragment>().single()
        assertTrue(AppLauncher.visibleTexts(screen.requireView()).containsAll(plans))
    }
}
