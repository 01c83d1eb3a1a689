package ch.blick.news.news.subscription

import android.app.Activity
import android.widget.TextView
import androidx.core.view.allViews
import ch.blick.news.AppLauncher
import ch.blick.news.ScreenTest
import ch.blick.news.news.interfaces.NavigationController
import ch.blick.news.news.subscription.changeSubscription.ChangeSubscriptionFragment
import ch.blick.news.news.container.ui.NewsContainerActivity
import ch.blick.news.subscription.domain.contracts.api.repository.SubscriptionRepository
import ch.blick.news.userData.UserData
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.context.GlobalContext
import java.util.Date

/** The offer page shows the paywall's plans and a purchase leaves the reader unpaid; its link to the store's subscriptions opens change subscription. */
class SubscriptionScreensTest : ScreenTest() {

    private val plans = listOf("Monatsabo: CHF 9.90 pro Monat", "Jahresabo: CHF 99.00 pro Jahr")

    @Before
    fun setUp() = AppLauncher.prepareLaunch()

    private fun openHome() = AppLauncher.start("https://www.news.example/") as NewsContainerActivity

    private fun navigation(activity: Activity) = (activity as AndroidScopeComponent).scope.get<NavigationController>()

    @Test
    fun theOfferPageShowsItsPlansAndAPurchaseLeavesTheReaderUnpaid() {
        // A reader logged in through the app's login call, with an id token the stand-in gives no subscription.
        GlobalContext.get().get<UserData.Repository>().login("access-token", Date(), "reader-id-token", null).blockingGet()
        val activity = openHome()
        navigation(activity).openPaywall()
        AppLauncher.idle()
        assertTrue(AppLauncher.visibleTexts(activity.window.decorView).containsAll(plans))

        activity.window.decorView.allViews.first { it is TextView && it.text.toString() == plans[0] }.performClick()
        AppLauncher.idle()

        assertFalse(GlobalContext.get().get<SubscriptionRepository>().hasActiveSubscription())
        assertTrue(AppLauncher.visibleTexts(activity.window.decorView).containsAll(plans))
    }

    @Test
    fun theOfferPagesLinkToTheStoresSubscriptionsOpensChangeSubscription() {
        val activity = openHome()
        navigation(activity).openPaywall()
        AppLauncher.idle()

        AppLauncher.tap(activity.window.decorView, "Abo wechseln")
        AppLauncher.idle()

        val screen = activity.supportFragmentManager.fragments.filterIsInstance<ChangeSubscriptionFragment>().single()
        assertTrue(AppLauncher.visibleTexts(screen.requireView()).containsAll(plans))
    }
}
