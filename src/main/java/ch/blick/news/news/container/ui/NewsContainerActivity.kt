/*
 * Hosts the news feature in one activity that turns a stream of view-model actions into
 * navigation, view changes and window settings. onCreate builds the layout and subscribes to three
 * view-model streams: floating-player layout, actions, and content/error/loading visibility. All
 * three go into one CompositeDisposable that onDestroy disposes. Incoming intents go first to the
 * deep-link handler, then to ads-link parsing, then to PageReference parsing for the view model.
 * The floating player container, the picture-in-picture params and a receiver registered only
 * while in PiP all work on the same player view, with control types sent as enum ordinals.
 */
package ch.blick.news.news.container.ui

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.findViewByTag
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.base.extensions.isViewAction
import ch.blick.news.base.extensions.openAppNotificationSettings
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setFitsSystemWindows
import ch.blick.news.base.extensions.setLightStatusBarIcons
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.extensions.startActivitySafely
import ch.blick.news.cydevo.ui.contract.dependency.CydeVoScreenController
import ch.blick.news.cydevo.ui.extensions.bid
import ch.blick.news.cydevo.ui.extensions.hasBid
import ch.blick.news.seldato.ui.blicktvplayer.SeldaToPlayerView
import ch.blick.news.browser.ui.BrowserScreenController
import ch.blick.news.tallelin.ui.TallelinUi
import ch.blick.news.tallelin.ui.interfaces.TallelinScreenController
import ch.blick.news.liveActivity.sport.extensions.hasLiveSource
import ch.blick.news.news.article.blu.provider.ComposeEmailIntentProvider
import ch.blick.news.news.blu.controller.video.floatingplayer.PipAction
import ch.blick.news.news.blu.provider.PipFeatureChecker
import ch.blick.news.news.casting.CastController
import ch.blick.news.news.container.R
import ch.blick.news.news.container.databinding.ActivityNewsContainerBinding
import ch.blick.news.news.debug.trackingdebug.ui.TrackingDebugView
import ch.blick.news.news.debug.trackingdebug.ui.TrackingDebugViewModel
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsCmpUiLauncher
import ch.blick.news.news.interfaces.NewsFeatureContainer
import ch.blick.news.news.interfaces.NewsScreenController
import ch.blick.news.news.subscription.changeSubscription.interfaces.ChangeSubscriptionScreenController
import ch.blick.news.news.subscription.offerpage.interfaces.BlickPlusOfferScreenController
import ch.blick.news.news.ui.configuration.ScreenConfiguration
import ch.blick.news.news.ui.configuration.ScreenConfigurator
import ch.blick.news.subscription.domain.extensions.isPlyUri
import ch.blick.news.subscription.ui.contracts.api.deepLink.FentenoDeepLinkHandler
import ch.blick.news.widgets.interfaces.WidgetScreenController
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable
import okhttp3.HttpUrl
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Implements the screen-controller interfaces so feature screens can call back into this activity
 * for screen configuration, snackbars, back callbacks, keep-screen-on and fullscreen views.
 */
class NewsContainerActivity :
    ScopeActivity(),
    NewsFeatureContainer,
    FragmentManager.OnBackStackChangedListener,
    CydeVoScreenController,
    BlickPlusOfferScreenController,
    BrowserScreenController,
    ChangeSubscriptionScreenController,
    TallelinScreenController,
    NewsScreenController,
    WidgetScreenController {

    /**
     * Built on first access with the reference from the launching intent, where an extras
     * PageReference wins over one parsed from the data URI; later intents reach the view model
     * through navigateToPage instead.
     */
    private val viewModel: NewsContainerViewModel by viewModel {
        val initialPageReference = intent?.parsePageReferenceFromExtras()
        parametersOf(initialPageReference)
    }
    private val castController: CastController by inject()
    private val composeEmailIntentProvider: ComposeEmailIntentProvider by inject()
    /**
     * Holds the subscriptions made in onCreate; once disposed in onDestroy, anything added to it
     * is disposed at once.
     */
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    /**
     * Set only while the tracking debug overlay is attached, so removeTrackingDebugView can find
     * and detach it.
     */
    private var trackingDebugView: TrackingDebugView? = null
    private lateinit var binding: ActivityNewsContainerBinding

    private val newsNavigator: NewsNavigator by inject()

    private val cmpUiLauncher: NewsCmpUiLauncher by inject()

    /**
     * Lazy so that one receiver instance is registered on entering PiP and the same instance is
     * unregistered on leaving; unregistering an instance that was never registered throws.
     */
    private val pipReceiver: BroadcastReceiver by lazy { createPipBroadcastReceiver() }

    private val pipFeatureChecker: PipFeatureChecker by inject()

    private val screenConfigurator: ScreenConfigurator by inject()
    private val fentenoDeepLinkHandler: FentenoDeepLinkHandler by inject()

    /**
     * Because the when is the function's value it must be exhaustive, so a new action type does
     * not compile until it gets a branch here.
     */
    private fun dispatchAction(action: NewsContainerViewModelAction) = when (action) {
        FinishViewAction -> finish()
        is RemovePlayerFromFloatingContainerAction ->
            removeFloatingPlayer()

        is AddPlayerToFloatingContainerAction ->
            addPlayerToFloatingContainer(action.seldaToPlayerView)

        is AddOnBackPressedCallbackAction ->
            addBackPressedCallback(action.callback)

        GoToBlickPlusSectionAction -> openBlickPlusSection()
        GoToBlickPlusOfferPageAction -> openBlickPlusOfferPage()
        GoToPreviousScreenAction -> goBackToPreviousScreen()
        is GoToInitializationAction -> openInitialization(action.pageReference)
        is GoToSearchAction -> openSearch(action.query)
        is GoToCommentingAction -> openCommenting(action.discussionTypeId, action.metadata)
        GoToVersionUpdateScreenAction -> openVersionUpdate()
        GoToUserProfileAction -> openUserProfile()
        GoToChangeSubscriptionAction -> openChangeSubscription()
        is GoToGooglePlaySubscriptionsAction -> openGooglePlaySubscriptions()
        is GoToDebugScreenAction -> openDebugScreen()
        is GoToDebugExperimentsAction -> openDebugExperiments()
        is GoToSettingsAction -> openSettings()
        GoToCmpPreferencesAction -> openCmpPreferences()
        is GoToSettingsPushNotificationAction -> openSettingsPushNotification()
        is GoToPathAction ->
            openPath(action.path, action.source, action.withAnimation)

        is GoBackToRefreshedInitialScreenAction ->
            openInitialScreen(action.initialScreenPath)

        GoToTopicFollowedScreenAction -> openTopicFollowed()
        GoToTopicAddScreenAction -> openTopicAdd()
        is GoToUriAction -> openUri(action.uri)
        is GoToBrowserAction ->
            openBrowser(action.httpUrl, action.referrer)

        is ComposeEmailAction -> composeEmail(action.receiverEmailAddress)
        GoToApplicationNotificationSettingsAction -> openAppNotificationSettings()
        is SetPipActionsAction -> setPipActions(action.actions)
        is GoToApplicationToShareAction -> shareToApplication(action.applicationPackageName, action.message)
        is ShowSnackbarAction -> showSnackbar(messageResId = action.messageResId)

        is AddTrackingDebugViewAction -> addTrackingDebugView(action.viewModel)
        is AddTrackingDebugViewButtonAction -> addTrackingDebugViewButton()
        RemoveTrackingDebugViewAction -> removeTrackingDebugView()
        is AddViewToFullscreenContainerAction -> addViewToFullscreenContainer(action.layoutParams, action.view)
        is RemoveViewFromFullscreenContainerAction -> removeViewFromFullscreenContainer(action.view)
        is GoToCydeVoAction -> openBitesAd(action.adPlacement, action.adSlotCode, action.articleId)
    }

    /**
     * Without runCatching, a throwing handler would reach the Rx subscriber, which routes the
     * exception to its error callback and ends the action stream; here the failure is logged and
     * later actions still arrive.
     */
    private fun handleViewModelActionOrLogError(action: NewsContainerViewModelAction) {
        runCatching { dispatchAction(action) }
            .onFailure(Timber::e)
    }

    private fun openPath(path: String, source: PageReference.Source?, withAnimation: Boolean) {
        newsNavigator.navigateToPath(path, source, withAnimation)
    }

    private fun openBrowser(httpUrl: HttpUrl, referrer: String?) {
        newsNavigator.openBrowserUrl(httpUrl, referrer)
    }

    private fun openBlickPlusSection(): Unit = newsNavigator.goToBlickPlus()

    private fun composeEmail(receiverEmailAddress: String) {
        this.startActivitySafely(composeEmailIntentProvider.createEmailIntent(receiverEmailAddress))
    }

    private fun addTrackingDebugViewButton() {
        // A missing dimension falls back to 0 through orZero, giving a zero-size button or no top
        // margin instead of an exception.
        val trackingDebugButtonMargin =
            getDimensionPixelSizeOrNull(R.dimen.debug_tag_button_margin).orZero()
        val trackingDebugButtonSize =
            getDimensionPixelSizeOrNull(R.dimen.debug_tag_button_size).orZero()
        val trackingDebugView = ImageView(this).apply {
            setImageResource(ch.blick.news.news.common.R.drawable.ic_tracking)
            setThrottledClickHandler(onClickListener = ::onTrackingDebugButtonClick)
        }
        val layoutParams = ViewGroup.MarginLayoutParams(trackingDebugButtonSize, trackingDebugButtonSize).apply {
            setMargins(0, trackingDebugButtonMargin, 0, 0)
        }
        // addContentView places the button above the inflated layout, outside the binding's view
        // tree.
        window.addContentView(trackingDebugView, layoutParams)
    }

    private fun onTrackingDebugButtonClick(view: View) {
        viewModel.onTrackingDebugViewButtonClicked()
    }

    /**
     * The overlay fills the window and is stored in the field so it can be removed later;
     * fitsSystemWindows pads it away from the system bars, because onCreate sets the window itself
     * not to fit them.
     */
    private fun addTrackingDebugView(viewModel: TrackingDebugViewModel) {
        val trackingDebugView = TrackingDebugView(this).apply {
            fitsSystemWindows = true
            setViewModel(viewModel)
        }.also { this.trackingDebugView = it }

        val layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        window.addContentView(trackingDebugView, layoutParams)
    }

    /**
     * If the view already has no parent, the cast yields null and only the field is cleared.
     */
    private fun removeTrackingDebugView() {
        trackingDebugView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        trackingDebugView = null
    }

    private fun openVersionUpdate() = newsNavigator.goToVersionUpgrade()

    private fun openSearch(query: String) = newsNavigator.goToSearch(query)

    private fun openUserProfile() = newsNavigator.goToUserProfile()

    private fun openChangeSubscription() = newsNavigator.goToChangeSubscription()

    private fun openGooglePlaySubscriptions() = newsNavigator.goToGooglePlaySubscriptions()

    private fun openCommenting(discussionTypeId: Long, metadata: Metadata) =
        newsNavigator.goToCommenting(discussionTypeId, metadata)

    private fun openSettings() = newsNavigator.goToSettings()

    private fun openSettingsPushNotification() = newsNavigator.goToPushNotificationSettings()

    private fun openTopicFollowed() = newsNavigator.goToTopicFollowed()

    private fun openTopicAdd() = newsNavigator.goToTopicAdd()

    private fun openUri(uri: Uri) = newsNavigator.goToUri(uri)

    private fun openDebugScreen() = newsNavigator.goToDebugScreen()

    private fun openDebugExperiments() = newsNavigator.goToListExperiments()

    private fun openCmpPreferences() = cmpUiLauncher.launch(activity = this)

    private fun goBackToPreviousScreen() = newsNavigator.goBack()

    private fun openInitialization(pageReference: PageReference?) =
        newsNavigator.goToInitialization(pageReference)

    private fun openBitesAd(adPlacement: String?, adSlotCode: String?, articleId: String?) = newsNavigator.goToCydeVo(adPlacement, adSlotCode, articleId)

    /**
     * After popping back, any view still tagged as fullscreen is removed, which also restores the
     * previous screen configuration, so the initial screen is not left covered or in fullscreen
     * mode.
     */
    private fun openInitialScreen(initialScreenPath: String) {
        newsNavigator.popToInitialScreen(initialScreenPath)
        findViewByTag<View>(FULLSCREEN_VIEW_TAG)?.let(::removeViewFromFullscreenContainer)
    }

    /**
     * Detaches the view, then reapplies the configurator's previousConfiguration; when there is
     * none, the current configuration stays.
     */
    override fun removeViewFromFullscreenContainer(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)

        screenConfigurator.previousConfiguration?.let {
            screenConfigurator.setConfiguration(it)
        }
    }

    /**
     * createPictureInPictureParams returns null unless the checker reports PiP support, so the PiP
     * APIs are reached only in that case.
     */
    @SuppressLint("NewApi")
    private fun setPipActions(actions: List<PipAction>) {
        createPictureInPictureParams(actions)?.let(::setPictureInPictureParams)
    }

    /**
     * Returns null when PiP is unsupported or no single player sits in the floating container;
     * otherwise each PipAction becomes one RemoteAction.
     */
    private fun createPictureInPictureParams(actions: List<PipAction>): PictureInPictureParams? {
        if (!pipFeatureChecker.isPictureInPictureSupported) return null
        val floatingPlayerView = findFloatingPlayerView() ?: return null
        return actions.map(::createRemoteAction).buildPipParams(floatingPlayerView)
    }

    private fun findFloatingPlayerView(): SeldaToPlayerView? {
        val container = binding.floatingPlayerCardView
        // Exactly one child is required; an empty container, several children or a child that is
        // not a player all give null.
        return if (container.childCount == 1) container.getChildAt(0) as? SeldaToPlayerView else null
    }

    /**
     * The aspect ratio comes from the player's current size, e.g. 1600×900 gives Rational(1600,
     * 900), which is 16:9; the source rect hint is its visible on-screen bounds.
     */
    private fun List<RemoteAction>.buildPipParams(view: View) =
        PictureInPictureParams.Builder()
            .setActions(this)
            .setAspectRatio(view.getAspectRatio())
            .setSourceRectHint(view.getGlobalVisibleRect())
            .build()

    /**
     * Each action needs its own requestCode: broadcast intents differing only in extras count as
     * equal, so two actions sharing a code would share one PendingIntent, and FLAG_UPDATE_CURRENT
     * would overwrite the first control type.
     */
    private fun createRemoteAction(action: PipAction): RemoteAction {
        val icon = Icon.createWithResource(this, action.iconResId)
        // The intent carries only the action and the control-type ordinal; it is delivered to
        // pipReceiver, which is registered with a filter for the same action while in PiP.
        val intent = Intent(PIP_ACTION_NAME)
            .putControlType(action.controlType)
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            action.requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        return RemoteAction(icon, "", "", pendingIntent)
    }

    private fun openBlickPlusOfferPage() = newsNavigator.goToBlickPlusOfferPage()

    private fun View.getGlobalVisibleRect() = Rect().also { getGlobalVisibleRect(it) }

    private fun View.getAspectRatio() = Rational(width, height)

    /**
     * Adding the player also shows the container; addView throws if the player view still has a
     * parent.
     */
    private fun addPlayerToFloatingContainer(playerView: SeldaToPlayerView) {
        val layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        binding.floatingPlayerCardView.addView(playerView, layoutParams)
        binding.floatingPlayerCardView.isVisible = true
    }

    /**
     * Clearing the children makes findFloatingPlayerView return null, so no PiP params are built
     * until a player is added again.
     */
    private fun removeFloatingPlayer() {
        binding.floatingPlayerCardView.removeAllViews()
        binding.floatingPlayerCardView.isVisible = false
    }

    /**
     * Callbacks added later take precedence over earlier enabled ones, including the one
     * registered in onCreate.
     */
    override fun addBackPressedCallback(callback: OnBackPressedCallback) {
        onBackPressedDispatcher.addCallback(callback)
    }

    private fun shareToApplication(applicationPackageName: String, message: String) =
        newsNavigator.goToApplicationToShare(applicationPackageName, message)

    override fun setLightStatusBar(isAppearanceLight: Boolean) {
        window.setLightStatusBarIcons(isAppearanceLight)
    }

    fun applyFastlaneConfiguration() {
        applyConfiguration(ScreenConfiguration.FASTLANE)
    }

    /**
     * Closing the fastlane (CydeVo) or the change-subscription screen resets the configuration.
     */
    override fun dismiss() {
        applyConfiguration(ScreenConfiguration.DEFAULT)
    }

    /**
     * The browser and the Blick+ offer page reset the configuration when shown.
     */
    override fun close() {
        applyConfiguration(ScreenConfiguration.DEFAULT)
    }

    /**
     * Refreshes only the status bar appearance and keeps the current configuration.
     */
    override fun update() {
        screenConfigurator.updateStatusBarAppearance()
    }

    override fun finishScreen() {
        finish()
    }

    /**
     * When getStringOrNull yields null, no snackbar is shown; the snackbar is anchored to the
     * content frame.
     */
    override fun showSnackbar(duration: Int, @StringRes messageResId: Int, vararg formatArgs: Any) {
        getStringOrNull(messageResId, *formatArgs)
            ?.let { Snackbar.make(binding.frameLayoutContent, it, duration).show() }
    }

    /**
     * FLAG_KEEP_SCREEN_ON holds the display awake only while this window is visible.
     */
    override fun setEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            window?.addFlags(FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Moves the whole constraint layout, floating player card included.
     */
    override fun updateTranslation(translationY: Float) {
        binding.constraintLayout.translationY = translationY
    }

    override fun applyConfiguration(configuration: ScreenConfiguration) {
        screenConfigurator.setConfiguration(configuration)
    }

    /**
     * Every fullscreen view gets the same tag, which is how openInitialScreen finds one to remove;
     * the view is added before FULLSCREEN is applied.
     */
    override fun addViewToFullscreenContainer(layoutParams: ViewGroup.LayoutParams, view: View) {
        view.tag = FULLSCREEN_VIEW_TAG
        addContentView(view, layoutParams)
        applyConfiguration(ScreenConfiguration.FULLSCREEN)
    }

    /**
     * Cutout and system-window settings come before setContentView so the layout is drawn edge to
     * edge. The binding must exist before the subscriptions, whose handlers use it, and the
     * subscriptions precede viewModel.onCreate, so actions emitted while it runs already have a
     * subscriber.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.attributes.layoutInDisplayCutoutMode = LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES

        window.setFitsSystemWindows(false)

        binding = ActivityNewsContainerBinding.inflate(layoutInflater).also { setContentView(it.root) }

        castController.initializeCastContext()
        registerTallelin()
        // Bound to the activity's lifecycle; the view model decides what back does from the
        // current back-stack size.
        onBackPressedDispatcher.addCallback(this) {
            viewModel.handleBackStackCount(supportFragmentManager.backStackEntryCount)
        }
        supportFragmentManager.addOnBackStackChangedListener(this)
        subscribeFloatingPlayerLayout()
        subscribePlayerState()
        subscribeVisibilityLayout()
        binding.containerErrorScreen.setOnReloadClickListener { viewModel.showLoadingAndReset() }

        // Only the ads link is passed here, because the page reference was already given when the
        // view model was created.
        viewModel.onCreate(intent?.parseAdsDeepLink())

        // On launch the handler's result is ignored, unlike onNewIntent, where a handled link
        // skips all other parsing.
        intent.data?.let { fentenoDeepLinkHandler.handleDeepLink(it) }
    }

    /**
     * Disposing the subscriptions stops further actions from reaching views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
        supportFragmentManager.removeOnBackStackChangedListener(this)
        disposables.dispose()
    }

    private fun registerTallelin() =
        TallelinUi.registerSendResultListener(this, viewModel::showSnackbarOnSuccess)

    override fun onBackStackChanged() {
        viewModel.onEntryCountChanged(supportFragmentManager.backStackEntryCount)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Fenteno links are tried first. If one is handled, ads and page-reference parsing are
        // skipped.
        val fentenoHandled = intent.data?.let { fentenoDeepLinkHandler.handleDeepLink(it) } ?: false
        if (fentenoHandled) return

        // An ads link takes precedence over a page reference; when neither parses, the intent is
        // ignored. setIntent is not called, so the intent property still returns the launch
        // intent.
        val adsDeepLink = intent.parseAdsDeepLink()
        if (adsDeepLink != null) viewModel.handleAdsDeepLink(adsDeepLink) else
            intent.parsePageReference()?.let(viewModel::navigateToPage)
    }

    private fun createPipBroadcastReceiver(): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // Broadcasts with another action are ignored, and a missing or unknown control
                // type yields null and is dropped.
                if (intent?.action == PIP_ACTION_NAME) {
                    intent.getControlType()?.let(viewModel::onPipControlClicked)
                }
            }
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        // When PiP is unsupported, neither the view model nor the receiver is touched.
        if (!pipFeatureChecker.isPictureInPictureSupported) return
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        viewModel.onPipModeChanged(isInPictureInPictureMode)

        // Registration follows the PiP state: the receiver is registered on entering and
        // unregistered on leaving, and it is not exported, so only this app's broadcasts reach it.
        if (isInPictureInPictureMode) {
            ContextCompat.registerReceiver(
                this,
                pipReceiver,
                IntentFilter(PIP_ACTION_NAME),
                ContextCompat.RECEIVER_NOT_EXPORTED,
            )
        } else {
            unregisterReceiver(pipReceiver)
        }
    }

    /**
     * Stops the floating player each time the activity is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        viewModel.floatingPlayerController.stopFloatingPlayer()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Entering PiP when the user leaves the app needs the view model's consent, a non-null
        // action list and buildable params; if any step yields null, the activity simply goes to
        // the background.
        if (viewModel.shouldEnterPipMode()) {
            viewModel.getPipActions()?.let { actions ->
                createPictureInPictureParams(actions)?.let { enterPictureInPictureMode(it) }
            }
        }
    }

    private fun subscribeFloatingPlayerLayout() {
        viewModel.observeFloatingContainerLayouts()
            .subscribe(::setFloatingPlayerContainerLayout, Timber::e)
            .addTo(disposables)
    }

    private fun subscribePlayerState() {
        viewModel.observeActions()
            .subscribe(this::handleViewModelActionOrLogError, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeVisibilityLayout() {
        viewModel.observeVisibilityLayouts()
            .subscribe(::setVisibilityLayout, Timber::e)
            .addTo(disposables)
    }

    /**
     * The three flags are applied independently; which ones are shown together is decided by the
     * view model.
     */
    private fun setVisibilityLayout(visibilityLayout: VisibilityLayout) {
        binding.frameLayoutContent.isVisible = visibilityLayout.isContentVisible
        binding.containerErrorScreen.isVisible = visibilityLayout.isErrorVisible
        binding.newsContainerLoadingIndicator.isVisible = visibilityLayout.isLoadingVisible
    }

    /**
     * Cloning keeps all existing constraints and changes only the card's width and its end and
     * bottom margins; e.g. percentWidth 0.5 and marginPx 32 make the card half the parent's width,
     * inset 32 px from the end and bottom.
     */
    private fun setFloatingPlayerContainerLayout(layout: FloatingPlayerContainerLayout) {
        ConstraintSet()
            .apply {
                clone(binding.constraintLayout)
                constrainPercentWidth(R.id.floatingPlayerCardView, layout.percentWidth)
                setMargin(R.id.floatingPlayerCardView, ConstraintSet.END, layout.marginPx)
                setMargin(R.id.floatingPlayerCardView, ConstraintSet.BOTTOM, layout.marginPx)
            }
            .applyTo(binding.constraintLayout)
    }

    /**
     * The ordinal is read back by getControlType through ControlType.entries, so both sides depend
     * on the same entry order.
     */
    private fun Intent.putControlType(controlType: PipAction.ControlType) =
        putExtra(PIP_CONTROL_TYPE_EXTRA, controlType.ordinal)

    private fun Intent.parseAdsDeepLink(): AdsDeepLink? {
        // Only a VIEW intent whose data host equals ADS_HOST yields an AdsDeepLink wrapping its
        // URI.
        return if (isAdmeiraLink()) data?.let(::AdsDeepLink) else null
    }

    private fun Intent.parsePageReferenceFromExtras(): PageReference? {
        // Extras take precedence; without a stored PageReference the intent's data is parsed.
        return extras?.getParcelable<PageReference>(ARG_PAGE_INFORMATION) ?: parsePageReference()
    }

    private fun Intent.parsePageReference(): PageReference? {
        // Branch order decides the source: a bid wins over everything, then the drawer fragment,
        // then https. Ads links and isPlyUri links that are not https give null, so they are not
        // treated as paths. Any other URI uses its encoded path, e.g. a path /a/b gives reference
        // /a/b with source DEEP_LINK.
        return when {
            hasBid() -> bid?.let { PageReference(it, PageReference.Source.SHARED_BITE) }
            isFmtDrawerLink() -> PageReference("", PageReference.Source.FMT_DRAWER)
            isHttpsLink() -> {
                // An https link gets LIVE_ACTIVITY when hasLiveSource is true and DEEP_LINK
                // otherwise, and the whole data string is the reference.
                val source = if (hasLiveSource()) {
                    PageReference.Source.LIVE_ACTIVITY
                } else {
                    PageReference.Source.DEEP_LINK
                }
                dataString?.let { PageReference(it, source) }
            }
            isAdmeiraLink() -> null
            isDeepLinkUri() -> null
            else -> {
                data?.encodedPath?.let { PageReference(it, PageReference.Source.DEEP_LINK) }
            }
        }
    }

    private fun Intent.isAdmeiraLink() = isViewAction() && data != null && data?.host == ADS_HOST

    private fun Intent.isFmtDrawerLink() = isViewAction() && data?.fragment == FMT_DRAWER_FRAGMENT

    /**
     * scheme is that of the intent's data, so an intent without data is never an https link.
     */
    private fun Intent.isHttpsLink() = scheme == HTTPS_SCHEME

    private fun Intent.isDeepLinkUri() = data?.isPlyUri == true

    private fun Intent.getControlType(): PipAction.ControlType? {
        return if (hasExtra(PIP_CONTROL_TYPE_EXTRA)) {
            // A missing extra gives -1, and getOrNull turns -1 or any out-of-range ordinal into
            // null instead of throwing.
            getIntExtra(PIP_CONTROL_TYPE_EXTRA, -1).let(PipAction.ControlType.entries::getOrNull)
        } else null
    }

    data class AdsDeepLink(val uri: Uri)

    /**
     * percentWidth is given to constrainPercentWidth as a fraction of the parent, so 1.0 is full
     * width; marginPx is in pixels.
     */
    data class FloatingPlayerContainerLayout(val marginPx: Int, val percentWidth: Float)

    data class VisibilityLayout(
        val isContentVisible: Boolean,
        val isErrorVisible: Boolean,
        val isLoadingVisible: Boolean,
    )

    companion object {
        private const val PIP_ACTION_NAME = "pip_action"
        private const val PIP_CONTROL_TYPE_EXTRA = "pip_control_type_key"
        private const val FMT_DRAWER_FRAGMENT = "fmtdrawer"
        private const val HTTPS_SCHEME = "https"
        private const val ADS_HOST = "admeira"
        /**
         * The same key is written by createIntentWithPage and read by
         * parsePageReferenceFromExtras.
         */
        private const val ARG_PAGE_INFORMATION = "ARG_PAGE_INFORMATION"
        private const val FULLSCREEN_VIEW_TAG = "fullscreenViewTag"

        fun createIntent(context: Context) = Intent(context, NewsContainerActivity::class.java)

        /**
         * A null reference stores a null extra, so parsePageReferenceFromExtras falls back to
         * parsing the intent's data, which for this intent has none and gives null.
         */
        fun createIntentWithPage(context: Context, initialPageReference: PageReference?) = createIntent(context).apply {
            putExtra(ARG_PAGE_INFORMATION, initialPageReference)
        }

        fun createIntentWithReference(context: Context, reference: String, source: PageReference.Source) =
            createIntentWithPage(context, PageReference(reference, source))

        object Ads

        object Pip
    }
}
