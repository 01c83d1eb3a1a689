/*
 * Turns a Fragment into the BlickScreenResult that describes it, choosing by the fragment's
 * runtime class. Most supported fragments map to a fixed singleton result. A few wrap state read
 * from the fragment, such as its close cause or a nested screen result. Unsupported fragments are
 * logged as a warning and give null, so callers must handle a missing result.
 */
package ch.blick.news.news.container.ui.blu.mapper

import androidx.fragment.app.Fragment
import ch.blick.news.cydevo.ui.ui.CydeVoFragment
import ch.blick.news.browser.ui.inAppBrowser.InAppBrowserWebViewFragment
import ch.blick.news.tallelin.ui.TallelinFragment
import ch.blick.news.news.article.ui.ArticleFragment
import ch.blick.news.news.commenting.ui.CommentingFragment
import ch.blick.news.news.dossier.ui.DossierFragment
import ch.blick.news.news.home.ui.HomeFragment
import ch.blick.news.news.interfaces.ArticleScreenResult
import ch.blick.news.news.interfaces.CydeVoScreenResult
import ch.blick.news.news.interfaces.BlickPlusOfferPageScreenResult
import ch.blick.news.news.interfaces.BlickScreenResult
import ch.blick.news.news.interfaces.CommentingScreenResult
import ch.blick.news.news.interfaces.DossierScreenResult
import ch.blick.news.news.interfaces.HomeScreenResult
import ch.blick.news.news.interfaces.InAppBrowserWebViewScreenResult
import ch.blick.news.news.interfaces.TallelinScreenResult
import ch.blick.news.news.interfaces.MenuScreenResult
import ch.blick.news.news.interfaces.SearchScreenResult
import ch.blick.news.news.interfaces.SectionScreenResult
import ch.blick.news.news.interfaces.TopicAddScreenResult
import ch.blick.news.news.interfaces.TopicFollowedScreenResult
import ch.blick.news.news.menu.ui.MenuFragment
import ch.blick.news.news.search.ui.SearchFragment
import ch.blick.news.news.section.ui.SectionFragment
import ch.blick.news.news.subscription.offerpage.BlickPlusOfferPageFragment
import ch.blick.news.topic.ui.add.TopicAddFragment
import ch.blick.news.topic.ui.followed.TopicFollowedFragment
import timber.log.Timber

class BlickScreenResultMapper {
    /**
     * The first matching is-branch wins, so order matters only if one listed fragment class
     * extends another; for example, a SearchFragment returns SearchScreenResult.
     */
    fun map(fragment: Fragment): BlickScreenResult? {
        return when (fragment) {
            is ArticleFragment -> ArticleScreenResult
            is CydeVoFragment -> CydeVoScreenResult(fragment.screenResult as? BlickScreenResult)
            is BlickPlusOfferPageFragment -> BlickPlusOfferPageScreenResult(fragment.closeScreenCause)
            is CommentingFragment -> CommentingScreenResult(fragment.closeScreenCause)
            is DossierFragment -> DossierScreenResult
            is HomeFragment -> HomeScreenResult
            is InAppBrowserWebViewFragment -> InAppBrowserWebViewScreenResult(fragment.screenResult as? BlickScreenResult)
            is TallelinFragment -> TallelinScreenResult
            is MenuFragment -> MenuScreenResult
            is SearchFragment -> SearchScreenResult
            is SectionFragment -> SectionScreenResult
            is TopicAddFragment -> TopicAddScreenResult
            is TopicFollowedFragment -> TopicFollowedScreenResult
            else -> {
                // Only the simple class name is logged, and null is returned instead of throwing,
                // so each caller decides what a missing result means.
                Timber.w("Unable to map fragment to screen result because ${fragment.javaClass.simpleName} is not supported.")
                null
            }
        }
    }

}
