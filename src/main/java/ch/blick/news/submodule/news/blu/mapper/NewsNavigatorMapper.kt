/*
 * Adapts a Navigator to the NewsContainer AppNavigator contract through an anonymous object with
 * no state. Each of its six overrides calls one Navigator method, passes its arguments by name and
 * returns whatever that method returns.
 */
package ch.blick.news.submodule.news.blu.mapper

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.FragmentManager
import ch.blick.news.navigation.ui.Navigator
import ch.blick.news.news.container.NewsContainer
import ch.blick.news.news.container.ui.PageReference

/**
 * [Navigator] implementation for the [NewsContainer].
 */
internal class NewsNavigatorMapper {
    fun mapToNewsAppNavigator(navigator: Navigator): NewsContainer.RequiredDependency.AppNavigator = object : NewsContainer.RequiredDependency.AppNavigator {
        // A null pageReference is passed on as null, and no fallback is chosen here.
        override fun navigateToPage(activity: Activity, pageReference: PageReference?) = navigator.openSplash(
            activity = activity,
            pageReference = pageReference,
        )

        // The Uri is forwarded without parsing or validation.
        override fun navigateToUri(activity: Activity, uri: Uri) = navigator.openUri(
            activity = activity,
            uri = uri,
        )

        override fun showContent(contentViewId: Int, fragmentManager: FragmentManager) = navigator.showDebugFragment(
            contentViewId = contentViewId,
            fragmentManager = fragmentManager,
        )

        override fun openMainScreen(activity: Activity) = navigator.openVersionUpgrade(
            activity = activity,
        )

        override fun openSettings(activity: Activity) = navigator.openConfiguredUrl(
            activity = activity,
        )

        override fun promptUpdate(activity: Activity, applicationPackageName: String, message: String) = navigator.shareToApp(
            activity = activity,
            applicationPackageName = applicationPackageName,
            message = message,
        )
    }
}
