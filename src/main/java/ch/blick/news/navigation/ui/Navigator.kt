/*
 * Starts screens and external intents for the app, and serves as the push-notification navigator.
 * A push reference enters through navigateTo, which passes it through resolveReference before it
 * builds the news container intent. resolveReference calls rewriteHtmlPath only for path links
 * that the path type provider does not recognize. The other methods each build one intent or
 * fragment transaction and start it, mostly through startActivitySafely.
 */
package ch.blick.news.navigation.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentManager
import ch.blick.news.base.extensions.startActivitySafely
import ch.blick.news.base.extensions.toLink
import ch.blick.news.base.interfaces.Link
import ch.blick.news.base.share.domain.provider.ShareIntentProvider
import ch.blick.news.configuration.model.Configuration
import ch.blick.news.debug.ui.DebugFragment
import ch.blick.news.news.blu.provider.PathTypeProvider
import ch.blick.news.news.container.ui.NewsContainerActivity
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.extensions.setPrimaryFragment
import ch.blick.news.news.extensions.setSlideAnimations
import ch.blick.news.pushNotifications.ui.contract.dependency.PushNotificationsNavigator
import ch.blick.news.ui.splash.SplashActivity
import ch.blick.news.ui.versionupgrade.VersionUpgradeActivity
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber
import java.util.regex.Pattern

class Navigator constructor(
    private val configuration: Configuration
) : PushNotificationsNavigator {

    /**
     * Resolved lazily from the global Koin context on first access, not through the constructor.
     */
    private val pathTypeProvider: PathTypeProvider by inject(PathTypeProvider::class.java)
    private val shareIntentProvider: ShareIntentProvider by inject(ShareIntentProvider::class.java)

    private fun isPathLink(reference: String): Boolean {
        return reference.toLink() is Link.Path
    }

    private fun isUnregisteredPath(path: String): Boolean {
        return pathTypeProvider.resolveType(path) == null
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context, and REORDER_TO_FRONT
     * brings an existing container activity forward instead of stacking another one.
     */
    override fun navigateTo(context: Context, reference: String) {
        context.startActivity(
            NewsContainerActivity.createIntentWithReference(
                context, resolveReference(reference), PageReference.Source.PUSH_NOTIFICATION
            ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT }
        )
    }

    @VisibleForTesting
    fun resolveReference(reference: String): String {
        // Registered paths and non-path links pass through untouched. Only an unknown path is
        // rewritten, and if the rewrite gives null the original string is kept.
        if (!isPathLink(reference) || !isUnregisteredPath(reference)) {
            return reference
        }
        return rewriteHtmlPath(reference) ?: reference
    }

    /**
     * Keeps only the digit run directly before the trailing .html, so
     * /sport/match-report-4711.html/ becomes /-id4711.html. A path that does not end in digits
     * plus .html gives null.
     */
    @VisibleForTesting
    fun rewriteHtmlPath(path: String): String? {
        val matcher = htmlPagePattern.matcher(path)

        if (matcher.find()) {
            return try {
                "/-id${matcher.group(1)}.html"
            } catch (error: IllegalStateException) {
                Timber.d(error)
                null
            } catch (error: IndexOutOfBoundsException) {
                Timber.d(error)
                null
            }
        }

        return null
    }

    fun shareToApp(activity: Activity, applicationPackageName: String, message: String) {
        val intent = shareIntentProvider.createPackageShareIntent(applicationPackageName, message)

        activity.startActivitySafely(intent)
    }

    fun showDebugFragment(
        contentViewId: Int,
        fragmentManager: FragmentManager
    ) {
        // Adds the debug screen over the fragment currently in contentViewId rather than replacing
        // it. The transaction goes on the back stack, so pressing back removes the screen again.
        fragmentManager
            .beginTransaction()
            .setSlideAnimations()
            .setPrimaryFragment(fragmentManager.findFragmentById(contentViewId))
            .add(contentViewId, DebugFragment.create(), "DebugFragment")
            .addToBackStack("DebugFragment")
            .commit()
    }

    fun openConfiguredUrl(activity: Activity) {
        val url = configuration.url.googlePlaySubscriptionsUrl

        // If parsing throws, the failure is logged and the method returns without starting
        // anything.
        val uri = try {
            Uri.parse(url)
        } catch (exception: NullPointerException) {
            Timber.e(
                exception,
                "Unable to open the uri because the url is not parsable. url=$url"
            )
            return
        }

        openUri(activity, uri)
    }

    fun openSplash(activity: Activity, pageReference: PageReference?) {
        val intent = SplashActivity.createIntent(activity, pageReference)
        activity.startActivitySafely(intent)
    }

    fun openUri(activity: Activity, uri: Uri) {
        activity.startActivitySafely(Intent(Intent.ACTION_VIEW, uri))
    }

    fun openVersionUpgrade(activity: Activity) {
        val intent = VersionUpgradeActivity.newIntent(activity)
        activity.startActivitySafely(intent)
    }

    companion object {
        /**
         * The \D+ forces a non-digit before the captured group, so the greedy .* cannot swallow
         * leading digits and group 1 is the whole number.
         */
        private val htmlPagePattern = Pattern.compile("^.*\\D+(\\d+)\\.html/?$")
    }
}
