/*
 * Routes each navigation request of the news container. Most screens are added as fragments on top
 * of the content view, each in a back stack entry whose name is also its tag. App-level jumps such
 * as URIs, the main screen, settings and initialization go to an AppNavigator that is resolved
 * lazily from Koin. Before an add, the fragment currently in contentViewId is passed to
 * setPrimaryFragment, and the tag-equals-name rule lets navigateToPath find an open screen by path
 * and pop back to it. Before goBack and navigateToPath pop, sendScreenResult gives the current
 * content fragment its mapped screen result. URLs go either to an in-app web view fragment or to
 * the system browser, as decided by HttpUrlChecker.
 */
package ch.blick.news.news.container.ui

import android.net.Uri

import androidx.annotation.IdRes
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import ch.blick.news.abtesting.ui.experiment.list.ListExperimentsFragment
import ch.blick.news.ads.domain.GalviLin
import ch.blick.news.ads.factory.GalviLinFactory
import ch.blick.news.cydevo.ui.CydeVoMetadata
import ch.blick.news.cydevo.ui.ui.CydeVoFragment
import ch.blick.news.browser.extensions.ForceOpenSystemBrowserNotSupportedException
import ch.blick.news.browser.extensions.openSystemBrowser
import ch.blick.news.browser.ui.inAppBrowser.InAppBrowserWebViewFragment
import ch.blick.news.tallelin.ui.TallelinFragment
import ch.blick.news.news.article.ui.ArticleFragment
import ch.blick.news.news.blu.provider.PathTypeProvider
import ch.blick.news.news.commenting.ui.CommentingFragment
import ch.blick.news.news.container.NewsContainer
import ch.blick.news.news.container.domain.navigation.checker.HttpUrlChecker
import ch.blick.news.news.container.ui.blu.mapper.BlickScreenResultMapper
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.dossier.ui.DossierFragment
import ch.blick.news.news.extensions.setFadeAnimations
import ch.blick.news.news.extensions.setPrimaryFragment
import ch.blick.news.news.extensions.setSlideAnimations
import ch.blick.news.news.home.ui.HomeFragment
import ch.blick.news.news.interfaces.NewsConfiguration
import ch.blick.news.news.interfaces.NewsScreenFragment
import ch.blick.news.news.interfaces.NewsTracker
import ch.blick.news.news.interfaces.setScreenResult
import ch.blick.news.news.menu.ui.MenuFragment
import ch.blick.news.news.search.ui.SearchFragment
import ch.blick.news.news.section.ui.SectionFragment
import ch.blick.news.news.subscription.changeSubscription.ChangeSubscriptionFragment
import ch.blick.news.news.subscription.offerpage.BlickPlusOfferPageFragment
import ch.blick.news.settings.ui.main.SettingsMainFragment
import ch.blick.news.settings.ui.pushNotifications.SettingsPushNotificationsFragment
import ch.blick.news.topic.ui.TopicFragment
import ch.blick.news.topic.ui.add.TopicAddFragment
import ch.blick.news.topic.ui.followed.TopicFollowedFragment

import okhttp3.HttpUrl

import org.koin.java.KoinJavaComponent

import timber.log.Timber

/**
 * contentViewId is both the container that every screen fragment is added to and the id that
 * findContentFragment looks up, so it must match a container view in newsContainerActivity's
 * layout.
 */
internal class NewsNavigator(
  blickScreenResultMapper: BlickScreenResultMapper,
  contentViewId: Int,
  httpUrlChecker: HttpUrlChecker,
  newsConfiguration: NewsConfiguration,
  newsContainerActivity: NewsContainerActivity,
  newsTracker: NewsTracker,
  pathTypeProvider: PathTypeProvider,
) {
  private val screenResultMapper: BlickScreenResultMapper
  private val contentViewId: Int

  /**
   * Resolved from Koin only on first use through getAppNavigator, so it only has to be registered
   * by the time a delegating method runs.
   */
  private val appNavigatorLazy: Lazy<NewsContainer.RequiredDependency.AppNavigator>
  private val httpUrlChecker: HttpUrlChecker
  private val newsConfiguration: NewsConfiguration
  private val newsContainerActivity: NewsContainerActivity
  private val newsTracker: NewsTracker
  private val pathTypeProvider: PathTypeProvider
  /**
   * Reads through galviLinFactoryLazy, so the factory is first resolved only when goToCydeVo
   * builds an ad.
   */
  private val galviLinFactory: GalviLinFactory
    get() = galviLinFactoryLazy.value

  private val galviLinFactoryLazy: Lazy<GalviLinFactory>
  /**
   * Read from the activity on every access rather than stored, so each call sees the activity's
   * current support FragmentManager.
   */
  private val fragmentManager: FragmentManager
    get() = newsContainerActivity.getSupportFragmentManager()

  @get:Nullable
  private val currentMetadata: Metadata?
    get() {
      // Walks the fragment list from the last entry to the first and returns the metadata of the
      // first NewsScreenFragment it meets. For example, with [A, B, C] where only A and B are
      // NewsScreenFragments, B's metadata is returned. It returns null when none is found.
      for (i in fragmentManager.getFragments().lastIndex downTo 0) {
        val fragment: Fragment? = fragmentManager.getFragments().get(i)
        if (fragment is NewsScreenFragment) {
          return (fragment as NewsScreenFragment).getMetadata()
        }
      }
      return null
    }

  init {
    this.screenResultMapper = blickScreenResultMapper
    this.contentViewId = contentViewId
    this.httpUrlChecker = httpUrlChecker
    this.newsConfiguration = newsConfiguration
    this.newsContainerActivity = newsContainerActivity
    this.newsTracker = newsTracker
    this.pathTypeProvider = pathTypeProvider
    // KoinJavaComponent.inject returns a Lazy, so neither of these two dependencies is resolved
    // during construction.
    this.appNavigatorLazy = KoinJavaComponent.inject(NewsContainer.RequiredDependency.AppNavigator::class.java)
    this.galviLinFactoryLazy = KoinJavaComponent.inject(GalviLinFactory::class.java)
  }

  /**
   * Gives the fragment currently in the content view the result mapped from itself, so it has it
   * before being popped. Does nothing when the container is empty.
   */
  private fun sendScreenResult() {
    val contentFragment: Fragment? = findContentFragment()
    if (contentFragment != null) {
      contentFragment.setScreenResult(screenResultMapper.map(contentFragment))
    }
  }

  @Nullable
  private fun createFragment(@NonNull path: String, @Nullable pageReferenceSource: PageReference.Source?): Fragment? {
    // Only article and section screens receive the page reference source. Any type not listed
    // yields null, and callers log that and abort.
    return when (pathTypeProvider.resolveType(path)) {
      PathTypeProvider.Type.ARTICLE -> ArticleFragment.newInstance(path, pageReferenceSource)
      PathTypeProvider.Type.DOSSIER -> DossierFragment.newInstance(path)
      PathTypeProvider.Type.HOME -> HomeFragment.newInstance()
      PathTypeProvider.Type.TALLELIN -> TallelinFragment.create()
      PathTypeProvider.Type.MENU -> MenuFragment.newInstance()
      PathTypeProvider.Type.SECTION -> SectionFragment.newInstance(path, pageReferenceSource)
      PathTypeProvider.Type.TOPIC -> TopicFragment.newInstance(path)
      else -> null
    }
  }

  /**
   * FragmentManager resolves the container id to the most recently added fragment in that
   * container.
   */
  private fun findContentFragment(): Fragment? {
    @IdRes val contentViewId = contentViewId
    return fragmentManager.findFragmentById(contentViewId)
  }

  /**
   * Bites Fastlane is built from the current page's context, id and path. galviLin and articleId
   * may both be null.
   */
  private fun openCydeVo(@Nullable articleId: String?, @NonNull metadata: Metadata, @Nullable galviLin: GalviLin?) {
    // Construct params
    val context: String? = metadata.context
    // Only context, contextId and path are carried from the page metadata into CydeVoMetadata.
    val contextId: String? = metadata.contextId
    val path: String? = metadata.path
    val cydeVoMetadata = CydeVoMetadata(context, contextId, path)

    // Create fragment
    val fragment: Fragment = CydeVoFragment.newInstance(cydeVoMetadata, galviLin, articleId)
    var primaryNavigationFragment: Fragment? = findContentFragment()

    // Open fragment
    val fragmentTransaction = fragmentManager.beginTransaction().setFadeAnimations()
    // Uses fade animations, and the class simple name serves as both tag and back stack name, so
    // repeated opens stack separate entries with the same name.
    fragmentTransaction.setPrimaryFragment(primaryNavigationFragment).add(contentViewId, fragment, CydeVoFragment::class.java.getSimpleName()).addToBackStack(CydeVoFragment::class.java.getSimpleName()).commit()
  }

  /**
   * Any exception from openSystemBrowser other than ForceOpenSystemBrowserNotSupportedException
   * propagates to the caller.
   */
  private fun openBrowser(browser: Browser, httpUrl: HttpUrl, @Nullable referrer: String?) {
    when (browser) {
      Browser.IN_APP -> {
        openInAppBrowser(httpUrl, referrer)
      }
      Browser.SYSTEM -> {
        try {
          // The system browser is limited to the configured allowed domains. If forcing it is not
          // supported, the exception is only logged at debug level and the same URL and referrer
          // open in-app instead.
          newsContainerActivity.openSystemBrowser(newsConfiguration.browser.allowedDomains, httpUrl, referrer)
        } catch (e: ForceOpenSystemBrowserNotSupportedException) {
          Timber.d(e)
          openInAppBrowser(httpUrl, referrer)
        }
      }
    }
  }

  /**
   * Slides the web view fragment over the current screen. The URL is passed as a string, and the
   * referrer is passed through even when null.
   */
  private fun openInAppBrowser(@NonNull httpUrl: HttpUrl, @Nullable referrer: String?) {
    // Create fragment
    val fragment: Fragment = InAppBrowserWebViewFragment.newInstance(referrer, httpUrl.toString())
    var primaryNavigationFragment: Fragment? = findContentFragment()

    // Open fragment
    val fragmentTransaction = fragmentManager.beginTransaction().setSlideAnimations()
    fragmentTransaction.setPrimaryFragment(primaryNavigationFragment).add(contentViewId, fragment, InAppBrowserWebViewFragment::class.java.getSimpleName()).addToBackStack(InAppBrowserWebViewFragment::class.java.getSimpleName()).commit()
  }

  @VisibleForTesting
  @NonNull
  fun resolveBrowser(httpUrl: HttpUrl): Browser {
    // URLs the checker marks as special go to the system browser, and all others stay in-app. It
    // is visible for tests so the choice can be checked without opening anything.
    return if (httpUrlChecker.isSpecialUrl(httpUrl)) {
      Browser.SYSTEM
    } else Browser.IN_APP
  }

  private fun getAppNavigator(): NewsContainer.RequiredDependency.AppNavigator {
    // The Lazy resolves the navigator on the first call and returns that same instance afterwards.
    return appNavigatorLazy.value
  }

  fun goBack() {
    newsTracker.trackMessage("NewsNavigator: Go to previous screen")

    // Prepare screen result before navigating to another screen
    sendScreenResult()
    // Pops only the topmost entry. sendScreenResult runs first because the popped fragment leaves
    // the container once the pop executes.
    fragmentManager.popBackStack()
  }

  fun goToSearch(@NonNull query: String) {
    newsTracker.trackMessage("NewsNavigator: Go to search")

    // Create fragment
    val fragment = SearchFragment.newInstance(query)
    var primaryNavigationFragment: Fragment? = findContentFragment()

    // Open fragment
    val path = "/search"
    val fragmentTransaction = fragmentManager.beginTransaction().setSlideAnimations()
    // The new screen is added over the current one rather than replacing it, with the current
    // content fragment passed to setPrimaryFragment. The path doubles as tag and back stack name,
    // so the entry can later be found and popped by name.
    fragmentTransaction.setPrimaryFragment(primaryNavigationFragment).add(contentViewId, fragment, path).addToBackStack(path).commit()
  }

  fun goToSettings() {
    newsTracker.trackMessage("NewsNavigator: Go to settings")

    // Create fragment
    val fragment: Fragment = SettingsMainFragment.newInstance()
    var primaryNavigationFragment: Fragment? = findContentFragment()

    // Open fragment
    val path = "/profile_settings"
    val fragmentTransaction = fragmentManager.beginTransaction().setSlideAnimations()
    fragmentTransaction.setPrimaryFragment(primaryNavigationFragment).add(contentViewId, fragment, path).addToBackStack(path).commit()
  }

  fun goToPushNotificationSettings() {
    newsTracker.trackMessage("NewsNavigator: Go to settings push notifications")

    // Create fragment
    val fragment: Fragment = SettingsPushNotificationsFragment.newInstance()
    var primaryNavigationFragment: Fragment? = findContentFragment()

    // Open fragment
    val path = "/push_cockpit"
    val fragmentTransaction = fragmentManager.beginTransaction().setSlideAnimations()
    fragmentTransaction.setPrimaryFragment(primaryNavigationFragment).add(contentViewId, fragment, path).addToBackStack(path).commit()
  }

  fun goToTopicAdd() {
    newsTracker.trackMessage("NewsNavigator: Go to Topic Add screen")

    // Create fragment
    val fragment: Fragment = TopicAddFragment.newInstance()
    var primaryNavigationFragment: Fragment? = findContentFragment()

    // Open fragment
    val path = TopicAddFragment::class.java.getSimpleName()
    val fragmentTransaction = fragmentManager.beginTransaction().setSlideAnimations()
    fragmentTransaction.setPrimaryFragment(primaryNavigationFragment).add(contentViewId, fragment, path).addToBackStack(path).commit()
  }

  fun goToTopicFollowed() {
    newsTracker.trackMessage("NewsNavigator: Go to Topic Followed screen")

    // Create fragment
    val fragment: Fragment = TopicFollowedFragment.newInstance()
    var primaryNavigationFragment: Fragment? = findContentFragment()

    // Open fragment
    val path = TopicFollowedFragment::class.java.getSimpleName()
    val fragmentTransaction = fragmentManager.beginTransaction().setSlideAnimations()
    fragmentTransaction.setPrimaryFragment(primaryNavigationFragment).add(contentViewId, fragment, path).addToBackStack(path).commit()
  }

  fun goToUri(@NonNull uri: Uri) {
    newsTracker.trackMessage("NewsNavigator: Go to uri=$uri")
    // Delegates entirely to the app navigator with the activity, and nothing is added to this
    // fragment manager.
    getAppNavigator().navigateToUri(newsContainerActivity, uri)
  }

  fun goToUserProfile() {
    newsTracker.trackMessage("NewsNavigator: Go to user profile")
    // The configured authentication URL goes through the same browser choice as any other URL,
    // with no referrer.
    openBrowserUrl(newsConfiguration.authentication.url)
  }

  fun goToVersionUpgrade() {
    newsTracker.trackMessage("NewsNavigator: Go to version upgrade")
    // Hands off to the app navigator's main screen instead of opening a fragment here.
    getAppNavigator().openMainScreen(newsContainerActivity)
  }

  fun navigateWithAnimation(@NonNull path: String) {
    // Shorthand for navigateToPath with slide animations and no page reference source.
    navigateToPath(path, null, true)
  }

  fun popToInitialScreen(@NonNull initialScreenPath: String) {
    val entriesCount: Int = fragmentManager.getBackStackEntryCount()
    // With an empty back stack there is no initial entry to return to, so the call only logs and
    // leaves the screens as they are.
    if (entriesCount <= 0) {
      Timber.e("Unable to pop since there are no entries in the back stack")
      return
    }
    // Entry 0 is the oldest one. Popping to its name with flag 0 keeps that entry and removes
    // everything above it, so [/a, /b, /c] becomes [/a].
    val entry: FragmentManager.BackStackEntry = fragmentManager.getBackStackEntryAt(0)
    val entryName: String? = entry.getName()
    if (entryName == null) {
      Timber.e("Unable to pop since the initial back stack entry does not have a name")
      return
    }
    // Built before popping so that an unrecognized initialScreenPath aborts without touching the
    // back stack.
    val thisInitialScreenFragment: Fragment? = createFragment(initialScreenPath, null)
    if (thisInitialScreenFragment == null) {
      Timber.e("Unable to pop because the created initial fragment is null")
      return
    }
    fragmentManager.popBackStack(entryName, 0)

    // Replace the initial screen with a fresh instance
    val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
    // popBackStack only queues the pop, and this transaction is queued after it, so the replace
    // acts on the popped state. It swaps in a fresh instance without adding a back stack entry.
    fragmentTransaction.replace(contentViewId, thisInitialScreenFragment)
    // Allows the swap even after the activity has saved its state, at the cost of losing it if
    // that state is restored.
    fragmentTransaction.commitAllowingStateLoss()
  }

  fun goToApplicationToShare(@NonNull applicationPackageName: String, message: String) {
    newsTracker.trackMessage("NewsNavigator: Go to ApplicationToShare")
    // Passes the package name and message to the app navigator's promptUpdate, together with the
    // activity.
    getAppNavigator().promptUpdate(newsContainerActivity, applicationPackageName, message)
  }

  fun goToCydeVo(@Nullable adPlacement: String?, @Nullable adSlotCode: String?, @Nullable articleId: String?) {
    // We require the metadata of the page we are on
    val metadata: Metadata? = currentMetadata
    // Metadata comes from the newest NewsScreenFragment. Without one there is no page context to
    // build the screen from, so the call only logs.
    if (metadata == null) {
      Timber.e("Unable to open Bites Fastlane because current metadata is null")
      return
    }
    newsTracker.trackMessage("NewsNavigator: Go to Bites Fastlane articleId=$articleId")

    // Create ad
    val finalAdSlotCode: String? = adSlotCode
    // An ad is built only when adSlotCode is non-null, and adPlacement may still be null. For
    // example, a null slot code gives a null galviLin and the screen opens without an ad.
    val galviLin: GalviLin? = finalAdSlotCode?.let { finalAdSlotCode -> galviLinFactory.createAd(metadata, adPlacement, finalAdSlotCode) }

    // Open Bites Fastlane
    openCydeVo(articleId, metadata, galviLin)
  }

  fun goToBlickPlusOfferPage() {
    newsTracker.trackMessage("NewsNavigator: Go to Blick Plus offer page")

    // Create Blick Plus offer page
    val fragment: Fragment = BlickPlusOfferPageFragment()
    var primaryNavigationFragment: Fragment? = findContentFragment()

    // Open Blick Plus offer page
    val path = "/blickplus/abos"
    // Uses fade animations, as do the change-subscription and CydeVo screens, while most other
    // screens slide in.
    val fragmentTransaction = fragmentManager.beginTransaction().setFadeAnimations()
    fragmentTransaction.setPrimaryFragment(primaryNavigationFragment).add(contentViewId, fragment, path).addToBackStack(path).commit()
  }

  fun goToBlickPlus() {
    // Goes through navigateToPath, so this fixed path must resolve to a known type in
    // pathTypeProvider. Otherwise only an error is logged.
    navigateWithAnimation("/blickplus/")
  }

  /**
   * referrer defaults to null. The URL is logged and then routed by resolveBrowser.
   */
  fun openBrowserUrl(@NonNull httpUrl: HttpUrl, @Nullable referrer: String? = null) {
    newsTracker.trackMessage("NewsNavigator: Go to Browser url=$httpUrl")
    openBrowser(resolveBrowser(httpUrl), httpUrl, referrer)
  }

  fun goToChangeSubscription() {
    // Open fragment
    val fragment: Fragment = ChangeSubscriptionFragment()
    var primaryNavigationFragment: Fragment? = findContentFragment()
    // Tagged with its page path so that navigateToPath with the same string pops back to an open
    // instance.
    val path = "/blickplus/abo-wechseln"
    fragmentManager.beginTransaction()
      .setFadeAnimations()
      .setPrimaryFragment(primaryNavigationFragment)
      .add(contentViewId, fragment, path)
      .addToBackStack(path)
      .commit()
  }

  fun goToCommenting(discussionTypeId: Long, @NonNull metadata: Metadata) {
    newsTracker.trackMessage("NewsNavigator: Go to Commenting")

    // Create fragment
    val fragment = CommentingFragment.newInstance(discussionTypeId, metadata)
    var primaryNavigationFragment: Fragment? = findContentFragment()

    // Open fragment
    val path = CommentingFragment::class.java.getSimpleName()
    val fragmentTransaction = fragmentManager.beginTransaction().setSlideAnimations()
    fragmentTransaction.setPrimaryFragment(primaryNavigationFragment).add(contentViewId, fragment, path).addToBackStack(path).commit()
  }

  fun goToListExperiments() {
    // Open fragment
    val fragment: Fragment = ListExperimentsFragment()
    var primaryNavigationFragment: Fragment? = findContentFragment()
    // The class simple name is the tag and back stack name, as for the topic and commenting
    // screens.
    val path: String = ListExperimentsFragment::class.java.getSimpleName()
    fragmentManager.beginTransaction()
      .setSlideAnimations()
      .setPrimaryFragment(primaryNavigationFragment)
      .add(contentViewId, fragment, path)
      .addToBackStack(path)
      .commit()
  }

  fun goToDebugScreen() {
    newsTracker.trackMessage("NewsNavigator: Go to Debug Screen")

    // Open fragment
    getAppNavigator().showContent(contentViewId, fragmentManager)
  }

  fun goToGooglePlaySubscriptions() {
    newsTracker.trackMessage("NewsNavigator: Go to Google Play Subscriptions")
    // Opens subscription management through the app navigator's openSettings with the activity.
    getAppNavigator().openSettings(newsContainerActivity)
  }

  fun goToInitialization(@Nullable pageReference: PageReference?) {
    newsTracker.trackMessage("NewsNavigator: Go to initialization")
    // pageReference may be null and is passed on as is; the app navigator decides where it lands.
    getAppNavigator().navigateToPage(newsContainerActivity, pageReference)
  }

  fun navigateToPath(@NonNull path: String, @Nullable source: PageReference.Source? = null, withAnimation: Boolean) {
    newsTracker.trackMessage("NewsNavigator: Navigate to path=$path")

    // Navigate to existing fragment if it is in backstack
    val fragment: Fragment? = fragmentManager.findFragmentByTag(path)
    if (fragment != null) {
      // Prepare screen result before navigating to another screen
      sendScreenResult()
      fragmentManager.popBackStack(path, 0)
      return
    }

    // Create fragment
    val newFragment: Fragment? = createFragment(path, source)
    // An unmapped path is logged and dropped, so nothing visible happens.
    if (newFragment == null) {
      Timber.e("Unable to open the following path because type is not recognized: $path")
      return
    }
    var primaryNavigationFragment: Fragment? = findContentFragment()
    val fragmentTransaction = fragmentManager.beginTransaction()

    // Open fragment
    if (withAnimation) {
      // Without animation the fragment appears instantly; the add is otherwise the same.
      fragmentTransaction.setSlideAnimations()
    }
    fragmentTransaction.setPrimaryFragment(primaryNavigationFragment).add(contentViewId, newFragment, path).addToBackStack(path)
    // Unlike the plain commit used elsewhere, this does not throw after the activity has saved its
    // state, but the transaction can then be lost on restore.
    fragmentTransaction.commitAllowingStateLoss()
  }

  companion object {
    object Tag
  }

  /**
   * IN_APP adds InAppBrowserWebViewFragment to this container. SYSTEM opens an external browser
   * and falls back to IN_APP when forcing it is unsupported.
   */
  internal enum class Browser {
    IN_APP, SYSTEM
  }
}
