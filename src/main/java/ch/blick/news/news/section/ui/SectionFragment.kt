/*
 * Shows one news section page as a widget list under a switchable header, which is either a plain
 * toolbar, an immersive toolbar with tabs or an app bar, plus overlays such as the paywall view,
 * the error screen, a Piano template and a profile tooltip. onViewCreated wires the views and then
 * subscribes to the SectionViewModel streams. Layout, widgets, loading state, paywall presentation
 * and one-off actions flow from the view model into the views, and view events flow back through
 * viewModel.onUiEvent. All view work goes through binding_, which is valid only between
 * onCreateView and onDestroyView. Each view-scoped subscription is collected in disposables, which
 * is cleared when the view is destroyed.
 */
package ch.blick.news.news.section.ui

import android.content.res.Configuration
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.annotation.Dimension
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.getDrawableOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.requestInsetsWhenAttached
import ch.blick.news.base.model.PianoTemplateEvent
import ch.blick.news.base.ui.html.spans.TypographySubHeadsSmall1Span
import ch.blick.news.base.util.Optional
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import ch.blick.news.blickUiComponents.tooltip.MaterialTooltipPopupWindowBuilder
import ch.blick.news.news.R
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.databinding.FragmentSectionBinding
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.extensions.addTranslationListener
import ch.blick.news.news.extensions.buildTooltipPopup
import ch.blick.news.news.extensions.resetCollapseMode
import ch.blick.news.news.extensions.setCollapseMode
import ch.blick.news.news.extensions.setTransparency
import ch.blick.news.news.extensions.showAtAnchor
import ch.blick.news.news.interfaces.LifecycleEvent
import ch.blick.news.news.interfaces.NewsAuthenticator
import ch.blick.news.news.interfaces.NewsFeatureContainer
import ch.blick.news.news.interfaces.NewsScreenController
import ch.blick.news.news.interfaces.NewsScreenFragment
import ch.blick.news.news.interfaces.setScreenResultListener
import ch.blick.news.news.piano.ui.PianoTemplate
import ch.blick.news.news.subscription.aboShop.AboShopDialogFragment
import ch.blick.news.news.topic.onboarding.TopicOnboardingBottomSheetDialogFragment
import ch.blick.news.news.ui.configuration.ScreenConfiguration
import ch.blick.news.news.ui.customview.ErrorScreenView
import ch.blick.news.news.ui.immersive.behaviour.ImmersiveHeaderTransparencyListener
import ch.blick.news.news.ui.immersive.behaviour.ImmersiveScrollingViewBehaviour
import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import ch.blick.news.news.ui.recyclerview.adapter.WidgetFooterAdapter
import ch.blick.news.subscription.ui.contracts.api.ui.FentenoViewFactory
import ch.blick.news.subscription.ui.fenteno.FentenoPresentation
import ch.blick.news.subscription.ui.fenteno.entity.PaywallActionInfo
import ch.blick.news.subscription.ui.fenteno.ui.FentenoView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Host screen for a section path. Because the fragment can be hidden rather than removed, each
 * lifecycle callback checks isHidden and isRemoving before forwarding an event, so only the
 * visible section reports to its view model.
 */
class SectionFragment : ScopeFragment(), NewsScreenFragment {
    companion object {
        private const val ARG_PATH = "path"
        private const val ARG_SOURCE = "source"

        /**
         * Tag used to find the paywall view again inside the container so it can be removed.
         */
        private const val FENTENO_VIEW_TAG = "fentenoViewTag"
        /**
         * Tag used by hideErrorScreen to find the view that showErrorScreen added.
         */
        private const val ERROR_SCREEN_TAG = "ErrorScreenTag"

        /**
         * Throws when the path argument is absent. The view model factory reads it, so a fragment
         * built without newInstance fails on first access to viewModel.
         */
        fun Bundle.getPath(): String {
            return getString(ARG_PATH, null)
                ?: throw RuntimeException("Cannot start a SectionFragment without a path")
        }

        /**
         * Returns null when no source was stored, including when newInstance was given a null
         * source.
         */
        fun Bundle.getSource(): PageReference.Source? {
            return BundleCompat.getSerializable(this, ARG_SOURCE, PageReference.Source::class.java)
        }

        /**
         * The only builder that fills both arguments read by getPath and getSource.
         */
        fun newInstance(path: String, source: PageReference.Source?): SectionFragment {
            return SectionFragment().apply {
                arguments = bundleOf(ARG_PATH to path, ARG_SOURCE to source)
            }
        }
    }

    /**
     * Koin lazy injection, resolved on first use with synchronized initialization.
     */
    private val authenticator: NewsAuthenticator by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Holds every subscription tied to the current view. It is cleared, not disposed, in
     * onDestroyView, so it accepts new subscriptions when the view is recreated.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Created once per fragment and reused across views, so its lastAlpha survives view recreation
     * and hide/show. onHiddenChanged and setLayout rely on that value.
     */
    private val transparencyListener: ImmersiveHeaderTransparencyListener by lazy { createTransparencyListener() }
    private val pianoTemplate: PianoTemplate by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val fentenoViewFactory: FentenoViewFactory by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * The path and source from the arguments become the view model's constructor parameters.
     */
    private val viewModel: SectionViewModel by viewModel {
        parametersOf(requireArguments().getPath(), requireArguments().getSource())
    }

    private var binding: FragmentSectionBinding? = null
    /**
     * Set while a tooltip is on screen and reset to null by the tooltip's first callback.
     * showNewProfileTooltip uses it to avoid stacking popups.
     */
    private var tooltipPopup: PopupWindow? = null
    /**
     * Last presentation applied to the container, compared with each new emission so that equal
     * values do not rebuild the paywall view.
     */
    private var fentenoPresentation: FentenoPresentation? = null
    /**
     * Subscription for the most recent Piano overlay. It is replaced when the next overlay is
     * shown.
     */
    private var pianoTemplateDisposable: Disposable? = null
    /**
     * Subscription for the events of the paywall view currently attached. removeFentenoView drops
     * it.
     */
    private var fentenoDisposable: Disposable? = null
    /**
     * Non-null accessor. It throws outside the view's lifetime, and every helper below reads views
     * through it.
     */
    private val binding_: FragmentSectionBinding get() = binding!!
    private val recyclerView: WidgetRecyclerView get() = binding_.sectionWidgetRecyclerView
    private val sectionContainer: FrameLayout get() = binding_.sectionContainerFrameLayout
    /**
     * Null when the host activity does not implement the interface, which turns the snackbar and
     * translation calls into no-ops.
     */
    private val newsFeatureContainer: NewsFeatureContainer? get() = activity as? NewsFeatureContainer
    /**
     * Null when the host activity does not implement the interface. Configuration and status bar
     * updates are then skipped.
     */
    private val screenController: NewsScreenController? get() = activity as? NewsScreenController
    /**
     * Bottom edge of the app bar in its parent's pixel coordinates. It is used as the top boundary
     * of the area the welcome ad can take over.
     */
    private val appBarBottom: Int get() = binding_.sectionAppBarLayout.bottom

    override fun getMetadata(): Metadata? = viewModel.getMetadata()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.onUiEvent(LifecycleEvent.ConfigurationChanged)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentSectionBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    /**
     * Teardown runs while binding is still set because tooltip and recyclerView access go through
     * binding_. Only after that is binding nulled and the subscriptions are cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onUiEvent(LifecycleEvent.ViewDestroyed)
        dismissTooltip()
        // Cleared so that, after the view is recreated, the same presentation arriving again is
        // not skipped by the equality check in setFentenoPresentation.
        fentenoPresentation = null
        // The listener object outlives the view, so it must be detached from the old RecyclerView
        // here.
        recyclerView.removeOnScrollListener(transparencyListener)
        recyclerView.reset()
        binding = null
        disposables.clear()
    }

    /**
     * Hide/show replaces pause/resume for fragments kept in the container. Calls that happen
     * during removal are ignored.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isRemoving) return
        if (hidden) {
            viewModel.onUiEvent(LifecycleEvent.ViewHidden)
        } else {
            // The result listener and screen configuration are registered again on each show,
            // because the activity-level controller may have been set by another screen meanwhile.
            setScreenResultListener(viewModel::onScreenResult)
            val screenConfiguration = viewModel.layoutState.screenConfiguration
            screenController?.applyConfiguration(screenConfiguration)
            // applyImmersiveAlpha skips the status bar while the fragment is hidden, so the status
            // bar style is restored here from the last known alpha.
            if (screenConfiguration == ScreenConfiguration.IMMERSIVE) {
                updateScreenControllerForAlpha(transparencyListener.lastAlpha)
            }
            viewModel.onUiEvent(LifecycleEvent.ViewShown)
        }
    }

    /**
     * Like onResume, onStart and onStop, it forwards only for a visible fragment that is not being
     * removed.
     */
    override fun onPause() {
        super.onPause()
        if (!isHidden && !isRemoving) {
            viewModel.onUiEvent(LifecycleEvent.ViewPaused)
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        viewModel.handlePipMode(isInPictureInPictureMode)
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden && !isRemoving) {
            viewModel.onUiEvent(LifecycleEvent.ViewResumed)
        }
    }

    override fun onStart() {
        super.onStart()
        if (!isHidden && !isRemoving) {
            viewModel.onUiEvent(LifecycleEvent.ViewStarted)
        }
    }

    override fun onStop() {
        super.onStop()
        if (!isHidden && !isRemoving) {
            viewModel.onUiEvent(LifecycleEvent.ViewStopped)
        }
    }

    /**
     * Views are configured before any stream is observed. viewModel.startSubscriptions comes last,
     * once every stream above has a subscriber.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        removeCollapsingToolbarInsetsListener()
        if (!isHidden) {
            setScreenResultListener(viewModel::onScreenResult)
            // DEFAULT is applied until the first layout emission, where setLayout sets the real
            // configuration.
            screenController?.applyConfiguration(ScreenConfiguration.DEFAULT)
        }
        bindBottomNavigation()
        setupToolbar()
        setupRefreshListener()
        addBottomSpacerView()
        observeLoadingVisibility()
        observeLayout()
        observeAccountState()
        observeUserToolbarIcon()
        observeViewModelActions()
        observeWidgetList()
        subscribeToUiEvents()
        viewModel.startSubscriptions()
    }

    private fun removeCollapsingToolbarInsetsListener() {
        // Clears any insets handling on the collapsing toolbar. Insets are handled instead on the
        // recycler view through applyWindowInsets.
        ViewCompat.setOnApplyWindowInsetsListener(binding_.sectionCollapsingToolbarLayout, null)
    }

    private fun bindBottomNavigation() {
        binding_.sectionBottomNavigation.apply {
            // The bottom bar shares the view model's navigation view model. The initial selection
            // is set without firing the click listener, so no navigation event is emitted on
            // setup.
            this.viewModel = this@SectionFragment.viewModel.newsBottomNavigationViewModel
            setSelectedItemWithoutTriggeringClickListener(this@SectionFragment.viewModel.getSelectedItem())
        }
    }

    private fun setupRefreshListener() {
        binding_.sectionSwipeRefreshLayout.setOnRefreshListener {
            viewModel.onUiEvent(PullToRefreshUiEvent)
        }
    }

    private fun setupToolbar() {
        with(binding_.sectionToolbar) {
            // The back icon is added only when the section was opened from the sport source.
            if (viewModel.isSportSource()) {
                addLeftIcon(drawable = R.drawable.ic_back_24dp, onClick = {
                    viewModel.onUiEvent(ToolbarNavigationItemClickUiEvent)
                })
            }
            addUserIcon(onClick = {
                viewModel.onUiEvent(ToolbarUserItemClickUiEvent)
            })
        }
    }

    private fun subscribeToUiEvents() {
        // The three view event streams merge into one subscription. An error from any of them is
        // logged and ends the merged stream.
        Observable.mergeArray(
            binding_.sectionImmersiveTabLayout.events,
            binding_.sectionImmersiveToolbar.events,
            recyclerView.events
        )
            .subscribe(
                { viewModel.onUiEvent(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun observeViewModelActions() {
        // Like the other observe functions, it subscribes and adds the subscription to
        // disposables, so it lives until onDestroyView.
        viewModel.getSectionActions()
            .subscribe(
                { handleViewModelAction(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun observeWidgetList() {
        viewModel.getWidgetViewModels()
            .subscribe(
                { recyclerView.submitWidgets(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun observeLayout() {
        viewModel.getLayout()
            .subscribe(
                { setLayout(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun observeUserToolbarIcon() {
        viewModel.getUserToolbarIconLayout()
            .subscribe(
                { setUserToolbarIconLayout(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun observeAccountState() {
        viewModel.getFentenoSubject()
            .subscribe(
                { applyFentenoPresentation(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun observeLoadingVisibility() {
        viewModel.getUiEventSubject()
            .subscribe(
                { setIsLoadingVisible(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun addBottomSpacerView() {
        // A zero-size view added to the coordinator. Its translation changes are passed to
        // applyAlphaToContainer, which forwards them to the container's updateTranslation.
        with(View(requireContext())) {
            val layoutParams = CoordinatorLayout.LayoutParams(0, 0)
            binding_.sectionCoordinatorLayout.addView(this, layoutParams)

            addTranslationListener(this@SectionFragment::applyAlphaToContainer)
        }
    }

    /**
     * Maps each one-off action from the view model to a view operation. The snackbar case ignores
     * the action's contents and always shows the refresh-error string.
     */
    private fun handleViewModelAction(action: SectionViewModelAction) {
        when (action) {
            is ClosePianoOverlayAction -> pianoTemplate.dismiss()
            DismissNewProfileTooltipAction -> dismissTooltip()
            is GoToLoginAction -> loginWithCase(action.loginCase,  action.metadata, action.source)
            is GoToLoginFromFenteno -> loginFromFenteno( action.metadata, action.paywallActionInfo, action.pianoExperienceId)
            HideErrorScreenAction -> hideErrorScreen()
            HideRefreshingAction -> hideRefreshing()
            is RemoveWidgetsFromWidgetRecyclerViewCacheAction -> removeWidgetsFromCache(action.widgetIds)
            is RequestWelcomeAdSizeAction -> requestWelcomeAdSize(action.callback)
            is ScrollWidgetRecyclerViewToPositionAction -> scrollRecyclerViewToPosition(action.position)
            ShowAboShopDialog -> showAboShopDialog()
            ShowErrorScreenAction -> showErrorScreen()
            ShowNewProfileTooltipAction -> showNewProfileTooltip()
            is ShowPianoOverlayAction -> showPianoOverlay(action.event)
            is ShowSnackbarAction -> showSnackbar(R.string.section_refresh_error)
            ShowTopicFmtOnboardingAction -> showTopicOnboarding()
            SlideDownBottomNavigationViewAction -> slideDownBottomNavigation()
            is SmoothScrollWidgetRecyclerAfterWelcomeAdOnImmersiveModeAction -> scrollAfterWelcomeAd()
            is SmoothScrollWidgetRecyclerViewToPositionAction -> smoothScrollToPosition(action.millisecondsPerInch, action.position)
            is SmoothScrollWidgetRecyclerViewVerticallyAction -> scrollRecyclerViewBy(action.distancePx)
            is UpdateWidgetRecyclerViewFooterStateAction -> updateFooterState(action.state)
        }
    }

    private fun loginWithCase(loginCase: String, metadata: Metadata?, source: String) {
        // The login outcome is only logged. The subscription is view-scoped and is cut off if the
        // view is destroyed first.
        authenticator.loginWithCase(requireActivity(), loginCase, metadata, source)
            .subscribe(
                { Timber.d("Login SUCCESS") },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun loginFromFenteno(metadata: Metadata?, paywallActionInfo: PaywallActionInfo, pianoExperienceId: String?) {
        // Shows the paywall through the authenticator. Success and failure are only logged.
        authenticator.showPaywall(requireActivity(), metadata, paywallActionInfo, pianoExperienceId)
            .subscribe(
                { Timber.d("User logged in") },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    /**
     * Passes both the template event and the original show event to the view model, so it can tell
     * which overlay produced the event.
     */
    private fun forwardPianoTemplateEvent(event: Event<ShowTemplate>, pianoEvent: PianoTemplateEvent) {
        viewModel.onPianoTemplateEvent(pianoEvent, event)
    }

    private fun showPianoOverlay(event: Event<ShowTemplate>) {
        // Subscribes before showing so that no template event is missed. Each overlay replaces the
        // previous overlay's subscription.
        subscribePianoTemplateEvents(pianoTemplate.observeEvents(), event)
        pianoTemplate.show(requireActivity(), event)
    }

    /**
     * CompositeDisposable.remove also disposes, so events from the previous overlay stop before
     * the new subscription starts.
     */
    private fun subscribePianoTemplateEvents(events: Observable<PianoTemplateEvent>, showTemplateEvent: Event<ShowTemplate>) {
        pianoTemplateDisposable?.let { disposables.remove(it) }
        val disposable = events.subscribe(
            { forwardPianoTemplateEvent(showTemplateEvent, it) },
            { Timber.e(it) }
        )
        disposable.addTo(disposables)
        pianoTemplateDisposable = disposable
    }

    private fun subscribeFentenoEvents(fentenoView: FentenoView) {
        // Paywall view events go straight into the view model's UI event handler.
        val disposable = fentenoView.getEventObservable().subscribe(
            { viewModel.onUiEvent(it) },
            { Timber.e(it) }
        )
        disposable.addTo(disposables)
        fentenoDisposable = disposable
    }

    private fun applyFentenoPresentation(presentation: Optional<FentenoPresentation>) {
        // An empty Optional yields null, which removes any paywall view.
        setFentenoPresentation(presentation.value)
    }

    /**
     * A change of presentation always removes the old view first. A non-null value then builds a
     * fresh view, and null only removes. For example, going from A to B removes A and shows B,
     * while going from B to B does nothing.
     */
    private fun setFentenoPresentation(presentation: FentenoPresentation?) {
        if (fentenoPresentation == presentation) return
        fentenoPresentation = presentation
        removeFentenoView()
        if (presentation != null) {
            showFentenoView(presentation)
        }
    }

    private fun showFentenoView(presentation: FentenoPresentation) {
        val fentenoView = fentenoViewFactory.createView(
            requireActivity(),
            presentation.metadata,
            presentation.pianoExperienceId,
            presentation.presentation
        )
        // fitsSystemWindows lets the overlay apply its own system window insets.
        fentenoView.fitsSystemWindows = true
        fentenoView.tag = FENTENO_VIEW_TAG
        subscribeFentenoEvents(fentenoView)

        // The overlay fills the whole section container.
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        binding_.sectionContainerFrameLayout.addView(
            fentenoView,
            params
        )
    }

    /**
     * The event subscription is dropped before the view is detached, so the removed view can no
     * longer reach the view model.
     */
    private fun removeFentenoView() {
        fentenoDisposable?.let { disposables.remove(it) }
        fentenoDisposable = null
        // A missing view is normal on the first presentation or after null, and is only logged.
        val fentenoView = binding_.sectionContainerFrameLayout.findViewWithTag<View>(FENTENO_VIEW_TAG)
        if (fentenoView == null) {
            Timber.d("Can not remove fenteno fullscreen because it is NULL")
            return
        }

        binding_.sectionContainerFrameLayout.removeView(fentenoView)
    }

    private fun showAboShopDialog() {
        AboShopDialogFragment.newInstance().show(childFragmentManager, "AboShopDialogFragment")
    }

    /**
     * Each call adds a new error view to the container. Its reload button sends
     * ReloadScreenClickUiEvent.
     */
    private fun showErrorScreen() {
        val errorScreenView = ErrorScreenView(requireContext()).apply {
            tag = ERROR_SCREEN_TAG
            setOnReloadClickListener {
                viewModel.onUiEvent(ReloadScreenClickUiEvent)
            }
        }
        sectionContainer.addView(errorScreenView)
    }

    private fun hideErrorScreen() {
        // Returns without change when no error view carries the tag.
        val errorScreenView = sectionContainer.findViewWithTag<View>(ERROR_SCREEN_TAG) as? ErrorScreenView ?: return
        sectionContainer.removeView(errorScreenView)
    }

    private fun hideRefreshing() {
        binding_.sectionSwipeRefreshLayout.isRefreshing = false
    }

    private fun showSnackbar(@StringRes messageResId: Int) {
        newsFeatureContainer?.showSnackbar(
            messageId = messageResId
        )
    }

    private fun showTopicOnboarding() {
        TopicOnboardingBottomSheetDialogFragment().show(childFragmentManager, null)
    }

    private fun slideDownBottomNavigation() {
        // slideDown is called with animation off. Nothing happens unless the bottom bar uses
        // HideBottomViewOnScrollBehavior.
        val layoutParams = binding_.sectionBottomNavigation.layoutParams as? CoordinatorLayout.LayoutParams
        (layoutParams?.behavior as? HideBottomViewOnScrollBehavior)?.slideDown(binding_.sectionBottomNavigation, false)
        // Resets the container's translation to match the hidden bottom bar.
        newsFeatureContainer?.updateTranslation(0f)
    }

    private fun scrollAfterWelcomeAd() {
        // Scrolls so that the first visible child's bottom lines up with the app bar's bottom. For
        // example, a child bottom of 1800 and an app bar bottom of 200 give a smooth scroll of
        // 1600 px.
        if (recyclerView.childCount > 0) {
            val childView = recyclerView.getChildAt(0)
            val finalY = childView.bottom - appBarBottom
            scrollRecyclerViewBy(finalY)
        }
    }

    private fun smoothScrollToPosition(millisecondsPerInch: Float?, position: Int) {
        // millisecondsPerInch may be null. How null is handled is up to WidgetRecyclerView.
        recyclerView.smoothScrollToPosition(millisecondsPerInch, position)
    }

    private fun scrollRecyclerViewBy(distancePx: Int) {
        recyclerView.smoothScrollBy(0, distancePx)
    }

    private fun updateFooterState(state: WidgetFooterAdapter.State) {
        recyclerView.setFooterState(state)
    }

    private fun scrollRecyclerViewToPosition(position: Int) {
        recyclerView.scrollToPosition(position)
    }

    private fun removeWidgetsFromCache(widgetIds: List<String>) {
        // The list of IDs is handed to the recycler view, which updates its widget cache with it.
        recyclerView.updateWidgetIds(widgetIds)
    }

    /**
     * Computes the ad box from live view geometry. The height comes from the view model given the
     * app bar bottom and the bottom bar top. The width may be null. screenWidth is 0 before the
     * refresh layout is laid out.
     */
    private fun requestWelcomeAdSize(callback: (adHeight: Int, adWidth: Int?, screenWidth: Int) -> Unit) {
        val topAboutToTakeoverScreen = appBarBottom
        val adHeight = viewModel.getAppBarBottomOffset(topAboutToTakeoverScreen, binding_.sectionBottomNavigation.top)
        val adWidth = viewModel.getScreenOffset(topAboutToTakeoverScreen)
        val screenWidth = binding_.sectionSwipeRefreshLayout.width
        callback(adHeight, adWidth, screenWidth)
    }

    private fun setIsLoadingVisible(isLoadingVisible: Boolean) {
        binding_.sectionLoadingContainerFrameLayout.isVisible = isLoadingVisible
    }

    private fun updateScreenControllerForAlpha(alpha: Float) {
        // The threshold is exclusive: an alpha of 0.6 requests a light status bar, while 0.5 does
        // not.
        if (alpha > 0.5) {
            screenController?.setLightStatusBar(true)
        } else {
            screenController?.setLightStatusBar(false)
        }
    }

    /**
     * Applies the header fade to the gradient, the immersive toolbar and the tabs. Only a fully
     * opaque header (1f) switches the collapsing toolbar into collapse mode, and any lower alpha
     * resets it.
     */
    private fun applyImmersiveAlpha(alpha: Float) {
        binding_.sectionImmersiveToolbarGradientBackgroundView.setTransparency(alpha)
        binding_.sectionImmersiveToolbar.setTransparency(alpha)
        binding_.sectionImmersiveTabLayout.setTransparency(alpha)
        // The status bar belongs to the activity, so a hidden section must not change it.
        if (!isHidden) {
            updateScreenControllerForAlpha(alpha)
        }
        with (binding_.sectionCollapsingToolbarLayout) {
            if (alpha < 1f) {
                resetCollapseMode()
            } else {
                setCollapseMode()
            }
        }
    }

    private fun applyAlphaToContainer(alpha: Float) {
        newsFeatureContainer?.updateTranslation(alpha)
    }

    /**
     * Applied on each layout emission. It reinstalls the insets listener, sets visibility and
     * title for each header element, and recomputes the refresh layout's behavior and margin.
     */
    private fun setLayout(layout: Layout) {
        with(layout) {
            applyWindowInsetsListener(isToolbarVisible)

            if (!isHidden) {
                screenController?.applyConfiguration(screenConfiguration)
            }

            binding_.sectionToolbar.let {
                it.setTitle(title = title.orEmpty())
                it.isVisible = isToolbarVisible
            }

            binding_.sectionImmersiveToolbarGradientBackgroundView.isVisible = isImmersiveToolbarGradientVisible
            binding_.sectionAppBarLayout.isVisible = topNavigation.isVisible
            binding_.sectionImmersiveToolbar.let {
                it.isVisible = isImmersiveToolbarVisible
                it.setBlickPlusLogoVisible(isBlickPlusLogoVisible)
            }

            binding_.sectionImmersiveTabLayout.setTabs(topNavigation.tabs)

            updateRefreshLayoutParams(layout)

            // Removed on every call before it may be added again, so the listener is attached at
            // most once. In a non-immersive layout it stays detached.
            recyclerView.removeOnScrollListener(transparencyListener)

            if (isImmersiveToolbarVisible) {
                // In immersive mode, alpha follows scrolling starting from the last value.
                // Otherwise the immersive header is fully opaque. If the immersive toolbar is
                // hidden, alpha is left unchanged.
                if (screenConfiguration == ScreenConfiguration.IMMERSIVE) {
                    recyclerView.addOnScrollListener(transparencyListener)
                    applyImmersiveAlpha(transparencyListener.lastAlpha)
                } else {
                    applyImmersiveAlpha(1f)
                }
            }
        }
    }

    /**
     * Reassigning layoutParams is what makes the new behavior and margin take effect in the next
     * layout pass.
     */
    private fun updateRefreshLayoutParams(layout: Layout) {
        with(layout) {
            val behavior = createScrollingBehavior(this)
            val offset = getToolbarHeight(this)

            with(binding_.sectionSwipeRefreshLayout) {
                val layoutParams = this.layoutParams as? CoordinatorLayout.LayoutParams
                if (layoutParams == null) {
                    Timber.d("Unable to update LayoutParams since the class is not matching: ${this.layoutParams}")
                } else {
                    layoutParams.behavior = behavior
                    layoutParams.topMargin = offset
                    this.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Null when the top navigation is hidden, so the list is not positioned relative to the app
     * bar. With top navigation, IMMERSIVE gets the immersive variant and any other configuration
     * gets the standard behavior.
     */
    private fun createScrollingBehavior(layout: Layout): AppBarLayout.ScrollingViewBehavior? {
        with(layout) {
            return when {
                topNavigation.isVisible -> {
                    when (screenConfiguration) {
                        ScreenConfiguration.IMMERSIVE -> ImmersiveScrollingViewBehaviour(requireContext())
                        else -> AppBarLayout.ScrollingViewBehavior(requireContext(), null)
                    }
                }
                else -> null
            }
        }
    }

    @Dimension
    private fun getToolbarHeight(layout: Layout): Int {
        with(layout) {
            return when {
                isToolbarVisible || screenConfiguration == ScreenConfiguration.IMMERSIVE || topNavigation.isVisible -> 0
                else -> binding_.sectionImmersiveToolbar.height
            }
        }
    }

    /**
     * Replaces the recycler view's listener on each layout, so the latest isToolbarVisible is the
     * one captured. Insets are then requested again once the view is attached.
     */
    private fun applyWindowInsetsListener(isToolbarVisible: Boolean) {
        ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { view, windowInsets ->
            applyWindowInsets(isToolbarVisible, view, windowInsets)
        }

        recyclerView.requestInsetsWhenAttached()
    }

    private fun setUserToolbarIconLayout(userIconLayout: Toolbar.UserIconLayout) {
        with(userIconLayout) {
            // When no drawable can be built, neither toolbar is updated.
            val drawable = toDrawableOrNull(context = requireContext()) ?: return
            binding_.sectionToolbar.setUserIconLayout(layout = userIconLayout)
            binding_.sectionImmersiveToolbar.setUserDrawable(drawable)
        }
    }

    /**
     * Anonymous subclass that routes scroll-driven alpha changes into applyImmersiveAlpha.
     */
    private fun createTransparencyListener(): ImmersiveHeaderTransparencyListener {
        return object : ImmersiveHeaderTransparencyListener() {
            override fun onAlphaChanged(alpha: Float) {
                applyImmersiveAlpha(alpha)
            }
        }
    }

    // Highlights the emphasized part inside the tooltip description
    private fun buildTooltipText(): SpannableString {
        val message = getString(R.string.tooltip_new_profile_description)
        val highlightedText = getString(R.string.tooltip_new_profile_description_highlighted)
        // Example: message "see XY now" with highlight "XY" gives a start of 4 and an end of 6.
        // SPAN_INCLUSIVE_EXCLUSIVE then extends the style to text inserted at the start but not at
        // the end.
        val startIndex = message.indexOf(highlightedText)
        val endIndex = startIndex + highlightedText.length
        return SpannableString(message).apply {
            setSpan(
                TypographySubHeadsSmall1Span(requireContext()),
                startIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * At most one tooltip is kept. The user image is tinted while the tooltip is shown. The first
     * callback clears the tint and the stored popup, and the second reports the click and asks the
     * view model to hide the tooltip.
     */
    private fun showNewProfileTooltip() {
        val tooltipPopup = this.tooltipPopup

        if (tooltipPopup?.isShowing == true) {
            Timber.d("No need to show add subscription tooltip because it is already showing")
            return
        }

        with(binding_.sectionImmersiveToolbar.getUserImage()) {
            // Falls back to 0 padding when the dimension cannot be resolved.
            val paddingToAnchor = context.getDimensionPixelSizeOrNull(R.dimen.toolbar_baseline).orZero()

            background = context.getDrawableOrNull(R.drawable.backgroundtint)

            val tooltipPopup = MaterialTooltipPopupWindowBuilder(context)
                .buildTooltipPopup(
                    {
                        background = null
                        this@SectionFragment.tooltipPopup = null
                    },
                    {
                        viewModel.onNewProfileTooltipClick()
                        viewModel.hideProfileTooltip()
                    },
                    buildTooltipText()
                )

            // Stored before showing so that dismissTooltip and the isShowing check can reach it.
            this@SectionFragment.tooltipPopup = tooltipPopup
            tooltipPopup.showAtAnchor(this, paddingToAnchor)

            // Tells the view model the tooltip is now visible.
            viewModel.onNewProfileTooltipShown()
        }
    }

    /**
     * No-op when no tooltip has been stored.
     */
    private fun dismissTooltip() {
        tooltipPopup?.dismiss()
    }

    /**
     * The bottom system bar inset becomes the list's bottom padding. When the toolbar is visible,
     * the top inset becomes the toolbar's top margin. The same insets object is returned on every
     * path, so other views still receive it.
     */
    private fun applyWindowInsets(isToolbarVisible: Boolean, view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val inset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(0, 0, 0, inset.bottom)

        if (isToolbarVisible) {
            with(binding_.sectionToolbar) {
                (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.topMargin = inset.top
                    layoutParams = it
                } ?: run {
                    Timber.d("Unable to update LayoutParams since the class is not matching: $layoutParams")
                    return windowInsets
                }
            }
        }
        return windowInsets
    }

    /**
     * One snapshot of which header elements are visible, the screen mode and the title. setLayout
     * applies it as a whole.
     */
    data class Layout(
        val isBlickPlusLogoVisible: Boolean,
        val isImmersiveToolbarGradientVisible: Boolean,
        val isImmersiveToolbarVisible: Boolean,
        val isToolbarVisible: Boolean,
        val screenConfiguration: ScreenConfiguration,
        val title: String?,
        val topNavigation: TopNavigation
    ) {

        /**
         * Whether the app bar with tabs is shown, and the tabs for the immersive tab layout.
         */
        data class TopNavigation(
            val isVisible: Boolean,
            val tabs: List<ImmersiveTabLayout.Tab>
        )
    }
}
