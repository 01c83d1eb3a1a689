package ch.blick.news

import android.app.Activity
import android.app.NotificationManager
import android.content.pm.PackageManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import ch.blick.news.backend.BackendServer
import ch.blick.news.core.blu.notifier.ProcessLifecycleEventNotifier
import ch.blick.news.news.article.ui.ArticleFragment
import ch.blick.news.news.container.ui.NewsContainerActivity
import ch.blick.news.ui.onboarding.OnboardingActivity
import ch.blick.news.ui.onboarding.data.OnboardingStatus
import ch.blick.news.ui.onboarding.data.OnboardingStatusRepository
import ch.blick.news.ui.splash.SplashActivity
import ch.blick.news.ui.versionupgrade.VersionUpgradeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The app's start, the onboarding walked through, a deep link, a too-old app version and an unreachable
 * backend, through the start command's own steps; the list teasers of home, a section and a dossier open their articles,
 * and an unknown path shows the error screen.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class StartTest : ScreenTest() {

    @Test
    fun aFirstRunGoesFromTheSplashToTheOnboardingWelcome() {
        AppLauncher.prepareLaunch(onboarded = false)
        val activity = AppLauncher.start("")
        assertEquals(OnboardingActivity::class.java, activity.javaClass)
    }

    @Test
    fun withOnboardingDoneTheSplashOpensTheNewsContainerWithTheHomePageWhoseListTeasersOpenTheirArticle() {
        AppLauncher.prepareLaunch()
        val activity = AppLauncher.start("")
        assertEquals(NewsContainerActivity::class.java, activity.javaClass)
        assertTrue(AppLauncher.visibleTexts(activity.window.decorView).contains("Zinsen bleiben tief"))

        click(activity, "Bern gewinnt das Spitzenspiel")
        val article = (activity as NewsContainerActivity).supportFragmentManager.fragments.last()
        assertEquals(ArticleFragment::class.java, article.javaClass)
        assertTrue(AppLauncher.visibleTexts(article.requireView()).contains("Bern gewinnt das Spitzenspiel"))
    }

    @Test
    fun anUnreachableBackendShowsTheErrorScreenWhoseRetryLoadsTheHomePageOnceTheBackendAnswers() {
        AppLauncher.prepareLaunch()
        BackendServer.stop()
        val activity = AppLauncher.start("")
        AppLauncher.settle(activity)
        assertEquals(listOf("Erneut versuchen"), AppLauncher.visibleTexts(activity.window.decorView))

        BackendServer.start()
        click(activity, "Erneut versuchen")
        AppLauncher.settle(activity)
        assertTrue(AppLauncher.visibleTexts(activity.window.decorView).contains("Zinsen bleiben tief"))
    }

    @Test
    fun anHourInTheBackgroundBringsTheAppBackToAFreshHomePage() {
        AppLauncher.prepareLaunch()
        val activity = AppLauncher.start("https://www.news.example/sport/eishockey/bern-gewinnt-das-spitzenspiel-id202.html") as NewsContainerActivity
        assertTrue(activity.supportFragmentManager.fragments.last() is ArticleFragment)

        // The process's first foreground event, as a link starts it, carries no background time; the next one comes
        // after an hour.
        val notifier = GlobalContext.get().get<ProcessLifecycleEventNotifier>()
        notifier.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_STOP)
        ProcessLifecycleEventNotifier::class.java.getDeclaredField("backgroundDate").apply { isAccessible = true }
            .set(notifier, Date(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(61)))
        notifier.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START)
        AppLauncher.idle()

        assertTrue(activity.supportFragmentManager.fragments.none { it is ArticleFragment && it.isVisible })
        assertTrue(AppLauncher.visibleTexts(activity.window.decorView).contains("Zinsen bleiben tief"))
    }

    @Test
    fun withOnboardingDoneADeepLinkOpensTheNewsContainerAtItsPath() {
        AppLauncher.prepareLaunch()
        val activity = AppLauncher.start("https://www.news.example/news/")
        assertEquals(NewsContainerActivity::class.java, activity.javaClass)
        val texts = AppLauncher.visibleTexts(activity.window.decorView)
        assertTrue(texts.contains("Neue Brücke über die Aare eröffnet"))
        assertFalse(texts.contains("Zinsen bleiben tief"))
    }

    @Test
    fun aSectionsListTeaserOpensItsArticle() {
        assertListTeaserOpensItsArticle("https://www.news.example/news/", "Neue Brücke über die Aare eröffnet")
    }

    @Test
    fun aDossiersListTeaserOpensItsArticle() {
        assertListTeaserOpensItsArticle("https://www.news.example/dossiers/unterwegs-in-der-schweiz/", "Stadtrat beschliesst neues Velonetz")
    }

    @Test
    fun anUnknownPathShowsTheErrorScreen() {
        AppLauncher.prepareLaunch()
        val activity = AppLauncher.start("https://www.news.example/gibt-es-nicht/")
        AppLauncher.settle(activity)
        assertEquals(listOf("Erneut versuchen"), AppLauncher.visibleTexts(activity.window.decorView))
    }

    @Test
    fun anAppOlderThanTheBackendsMinimumVersionShowsTheVersionUpgradeScreen() {
        AppLauncher.prepareLaunch(minimumAppVersion = "99.0.0")
        val activity = AppLauncher.start("")
        assertEquals(VersionUpgradeActivity::class.java, activity.javaClass)
    }

    /**
     * Named to run first ([FixMethodOrder]): the push SDK is one per process, and after another test of this JVM it
     * still holds that test's app, which this walk's push screen cannot reach.
     */
    @Test
    fun aDeepLinkOnAFirstRunWalksTheOnboardingToTheNewsContainerAtItsPath() {
        AppLauncher.prepareLaunch(onboarded = false)
        val splash = AppLauncher.start("https://www.news.example/news/", hops = 1)
        assertEquals(SplashActivity::class.java, splash.javaClass)
        // a fresh install on Android 13+ has notifications off until POST_NOTIFICATIONS is granted
        shadowOf(splash.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val request = shadowOf(splash).nextStartedActivityForResult
        val onboarding = AppLauncher.startActivity(request.intent)
        click(onboarding, "Los geht's")
        click(onboarding, "Weiter")
        answerPermissions(onboarding, granted = true)
        click(onboarding, "Benachrichtigungen aktivieren")
        answerPermissions(AppLauncher.startActivity(shadowOf(onboarding).nextStartedActivity), granted = false)
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).resultCode)
        shadowOf(splash).receiveResult(request.intent, shadowOf(onboarding).resultCode, shadowOf(onboarding).resultIntent)
        AppLauncher.idle()
        val activity = AppLauncher.startActivity(shadowOf(splash).nextStartedActivity)
        assertEquals(NewsContainerActivity::class.java, activity.javaClass)
        val texts = AppLauncher.visibleTexts(activity.window.decorView)
        assertTrue(texts.contains("Neue Brücke über die Aare eröffnet"))
        assertFalse(texts.contains("Zinsen bleiben tief"))
        assertEquals(OnboardingStatus(true, true, true), GlobalContext.get().get<OnboardingStatusRepository>().getStatus())
    }

    /** The page at [uri] lists the article [title] as a list teaser, and tapping it opens the article. */
    private fun assertListTeaserOpensItsArticle(uri: String, title: String) {
        AppLauncher.prepareLaunch()
        val activity = AppLauncher.start(uri) as NewsContainerActivity
        click(activity, title)
        val article = activity.supportFragmentManager.fragments.last()
        assertEquals(ArticleFragment::class.java, article.javaClass)
        assertTrue(AppLauncher.visibleTexts(article.requireView()).contains(title))
    }

    private fun click(activity: Activity, text: String) = AppLauncher.tap(activity.window.decorView, text)

    /** Answers the activity's last permission request as a user would in the system's dialog. */
    private fun answerPermissions(activity: Activity, granted: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        val permissions = request.requestedPermissions
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)
        if (granted) shadowOf(activity.application).grantPermissions(*permissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, permissions, IntArray(permissions.size) { result })
        AppLauncher.idle()
    }
}
