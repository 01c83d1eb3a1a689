package ch.blick.news.news.home.ui

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.getDrawableOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.model.PianoTemplateEvent
import ch.blick.news.base.ui.html.spans.TypographySubHeadsSmall1Span
import ch.blick.news.base.util.Optional
import ch.blick.news.blickUiComponents.toolbar.Toolbar
import ch.blick.news.blickUiComponents.tooltip.MaterialTooltipPopupWindowBuilder
import ch.blick.news.news.R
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
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Home screen. It has the section screen's views (immersive toolbar, top navigation tabs, widget
 * list and bottom navigation) and is likewise shown and hidden in place.
 */
class HomeFragment : ScopeFragment(), NewsScreenFragment {
    companion object {
        private const val FENTENO_VIEW_TAG = "fentenoViewTag"
        private const val ERROR_SCREEN_TAG = "ErrorScreenTag"

        fun newInstance(): HomeFragment = HomeFragment()
    }

    private val authenticator: NewsAuthenticator by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    private val transparencyListener: ImmersiveHeaderTransparencyListener by lazy { createTransparencyListener() }
    private val pianoTemplate: PianoTemplate by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val fentenoViewFactory: FentenoViewFactory by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val viewModel: HomeViewModel by viewModel()

    private var binding: FragmentSectionBinding? = null
    private var tooltipPopup: PopupWindow? = null
    private var fentenoPresentation: FentenoPresentation? = null
    private var pianoTemplateDisposable: Disposable? = null
    private var fentenoDisposable: Disposable? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding_: FragmentSectionBinding get() = binding!!
    private val recyclerView: WidgetRecyclerView get() = binding_.sectionWidgetRecyclerView
    private val homeContainer: FrameLayout get() = binding_.sectionContainerFrameLayout
    private val newsFeatureContainer: NewsFeatureContainer? get() = activity as? NewsFeatureContainer
    private val screenController: NewsScreenController? get() = activity as? NewsScreenController
    private val appBarBottom: Int get() = binding_.sectionAppBarLayout.bottom

    override fun getMetadata(): Metadata? = viewModel.getMetadata()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentSectionBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onUiEvent(LifecycleEvent.ViewDestroyed)
        fentenoPresentation = null
        dismissTooltip()
        recyclerView.removeOnScrollListener(transparencyListener)
        recyclerView.reset()
        binding = null
        disposables.clear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isRemoving) return
        viewModel.onAlphaChanged(hidden)
        if (hidden) {
            viewModel.onUiEvent(LifecycleEvent.ViewHidden)
        } else {
            setScreenResultListener(viewModel::onNavigationBack)
            val screenConfiguration = viewModel.currentLayout().configuration
            screenController?.applyConfiguration(screenConfiguration)
            if (screenConfiguration == ScreenConfiguration.IMMERSIVE) {
                updateScreenControllerForAlpha(transparencyListener.lastAlpha)
            }
            viewModel.onUiEvent(LifecycleEvent.ViewShown)
        }
    }

    override fun onPause() {
        super.onPause()
        if (!isHidden && !isRemoving) {
            viewModel.onUiEvent(LifecycleEvent.ViewPaused)
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        viewModel.onContainerAlphaChanged(isInPictureInPictureMode)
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isHidden) {
            screenController?.applyConfiguration(ScreenConfiguration.DEFAULT)
        }
        setScreenResultListener(viewModel::onNavigationBack)
        bindBottomNavigation()
        setupRefreshListener()
        addBottomSpacerView()
        observeLoadingVisibility()
        observeRefreshing()
        observeLayout()
        observeFentenoPresentations()
        observeUserToolbarIcon()
        observeViewModelActions()
        observeWidgetList()
        subscribeToUiEvents()
        // Runs after every observer is subscribed.
        viewModel.startObserving()
    }

    private fun bindBottomNavigation() {
        binding_.sectionBottomNavigation.apply {
            viewModel = this@HomeFragment.viewModel.newsBottomNavigationViewModel
            setSelectedItemWithoutTriggeringClickListener(this@HomeFragment.viewModel.viewId())
        }
    }

    private fun setupRefreshListener() {
        binding_.sectionSwipeRefreshLayout.setOnRefreshListener {
            viewModel.onUiEvent(PullToRefreshUiEvent)
        }
    }

    private fun subscribeToUiEvents() {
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
        viewModel.actions()
            .subscribe(
                { handleViewModelAction(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun observeWidgetList() {
        viewModel.widgetViewModels()
            .subscribe(
                { recyclerView.submitWidgets(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun observeLayout() {
        viewModel.layoutFlow()
            .subscribe(
                { setLayout(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun observeUserToolbarIcon() {
        viewModel.userIconLayouts()
            .subscribe(
                { setUserToolbarIconLayout(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun observeFentenoPresentations() {
        viewModel.fentenoPresentations()
            .subscribe(
                { applyFentenoPresentation(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun observeLoadingVisibility() {
        viewModel.isLoading()
            .subscribe(
                { binding_.sectionLoadingContainerFrameLayout.isVisible = it },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun observeRefreshing() {
        viewModel.refreshing()
            .subscribe(
                { binding_.sectionSwipeRefreshLayout.isRefreshing = it },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun addBottomSpacerView() {
        with(View(requireContext())) {
            // Zero-sized view that only carries a translation listener. Its values are forwarded
            // as alpha to the container.
            val layoutParams = CoordinatorLayout.LayoutParams(0, 0)
            binding_.sectionCoordinatorLayout.addView(this, layoutParams)

            addTranslationListener(this@HomeFragment::applyAlphaToContainer)
        }
    }

    private fun handleViewModelAction(action: HomeViewModelAction) {
        when (action) {
            ClosePianoOverlayAction -> pianoTemplate.dismiss()
            DismissNewProfileTooltipAction -> dismissTooltip()
            is GoToLoginAction -> loginWithCase(action.loginCase, action.metadata, action.source)
            is GoToLoginFromFenteno -> loginFromFenteno(action.metadata, action.paywallActionInfo, action.pianoExperienceId)
            HideRefreshingAction -> hideRefreshing()
            is RemoveWidgetsFromWidgetRecyclerViewCacheAction -> recyclerView.updateWidgetIds(action.widgetIds)
            is RequestWelcomeAdSizeAction -> requestWelcomeAdSize(action.callback)
            is ScrollWidgetRecyclerViewToPositionAction -> recyclerView.scrollToPosition(action.position)
            ShowAboShopDialog -> showAboShopDialog()
            ShowNewProfileTooltipAction -> showNewProfileTooltip()
            is ShowPianoOverlayAction -> showPianoOverlay(action.event)
            is ShowSnackbarAction -> showSnackbar(action.messageResId)
            ShowTopicFmtOnboardingAction -> showTopicOnboarding()
            SlideDownBottomNavigationViewAction -> slideDownBottomNavigation()
            SmoothScrollWidgetRecyclerAfterWelcomeAdOnImmersiveModeAction -> scrollAfterWelcomeAd()
            is SmoothScrollWidgetRecyclerViewToPositionAction ->
                recyclerView.smoothScrollToPosition(action.millisecondsPerInch, action.position)
            is SmoothScrollWidgetRecyclerViewVerticallyAction -> recyclerView.smoothScrollBy(0, action.distancePx)
            is UpdateWidgetRecyclerViewFooterStateAction -> updateFooterState(action.state)
        }
    }

    private fun loginWithCase(loginCase: String, metadata: Metadata?, source: String) {
        authenticator.loginWithCase(requireActivity(), loginCase, metadata, source)
            .subscribe(
                { Timber.d("Login SUCCESS") },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun loginFromFenteno(metadata: Metadata?, paywallActionInfo: PaywallActionInfo, pianoExperienceId: String?) {
        authenticator.showPaywall(requireActivity(), metadata, paywallActionInfo, pianoExperienceId)
            .subscribe(
                { Timber.d("User logged in") },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private fun showPianoOverlay(event: Event<ShowTemplate>) {
        // Subscribes before showing so that no template event is missed. Each overlay replaces the
        // previous overlay's subscription.
        subscribePianoTemplateEvents(pianoTemplate.observeEvents(), event)
        pianoTemplate.show(requireActivity(), event)
    }

    private fun subscribePianoTemplateEvents(events: Observable<PianoTemplateEvent>, showTemplateEvent: Event<ShowTemplate>) {
        pianoTemplateDisposable?.let { disposables.remove(it) }
        pianoTemplateDisposable = events.subscribe(
            { viewModel.onPianoTemplateEvent(it, showTemplateEvent) },
            { Timber.e(it) }
        ).also { it.addTo(disposables) }
    }

    private fun subscribeFentenoEvents(fentenoView: FentenoView) {
        fentenoDisposable = fentenoView.getEventObservable().subscribe(
            { viewModel.onUiEvent(it) },
            { Timber.e(it) }
        ).also { it.addTo(disposables) }
    }

    private fun applyFentenoPresentation(presentation: Optional<FentenoPresentation>) {
        setFentenoPresentation(presentation.value)
    }

    private fun setFentenoPresentation(presentation: FentenoPresentation?) {
        // Repeated emissions of an equal presentation keep the existing view.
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
        fentenoView.fitsSystemWindows = true
        fentenoView.tag = FENTENO_VIEW_TAG
        subscribeFentenoEvents(fentenoView)

        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        homeContainer.addView(fentenoView, params)
    }

    private fun removeFentenoView() {
        fentenoDisposable?.let { disposables.remove(it) }
        val fentenoView = homeContainer.findViewWithTag<View>(FENTENO_VIEW_TAG) ?: return
        homeContainer.removeView(fentenoView)
    }

    private fun showAboShopDialog() {
        AboShopDialogFragment.newInstance().show(childFragmentManager, "AboShopDialogFragment")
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
        val layoutParams = binding_.sectionBottomNavigation.layoutParams as? CoordinatorLayout.LayoutParams
        (layoutParams?.behavior as? HideBottomViewOnScrollBehavior)?.slideDown(binding_.sectionBottomNavigation, false)
        newsFeatureContainer?.updateTranslation(0f)
    }

    private fun scrollAfterWelcomeAd() {
        // Skipped when no child is attached, such as before the first layout.
        if (recyclerView.childCount > 0) {
            val childView = recyclerView.getChildAt(0)
            recyclerView.smoothScrollBy(0, childView.bottom - appBarBottom)
        }
    }

    private fun updateFooterState(state: WidgetFooterAdapter.State) {
        recyclerView.setFooterState(state)
    }

    /**
     * The view model gets the ad height, the top offset (only in immersive mode) and the width.
     */
    private fun requestWelcomeAdSize(callback: (height: Int, offsetTop: Int?, width: Int) -> Unit) {
        val height = viewModel.computeTopInset(appBarBottom, binding_.sectionBottomNavigation.top)
        val offsetTop = viewModel.computeBottomInset(appBarBottom)
        callback(height, offsetTop, binding_.sectionSwipeRefreshLayout.width)
    }

    private fun updateScreenControllerForAlpha(alpha: Float) {
        // Above half opacity the header counts as solid and the status bar gets dark icons.
        screenController?.setLightStatusBar(alpha > 0.5)
    }

    private fun applyImmersiveAlpha(alpha: Float) {
        binding_.sectionImmersiveToolbarGradientBackgroundView.setTransparency(alpha)
        binding_.sectionImmersiveToolbar.setTransparency(alpha)
        binding_.sectionImmersiveTabLayout.setTransparency(alpha)
        if (!isHidden) {
            updateScreenControllerForAlpha(alpha)
        }
        with(binding_.sectionCollapsingToolbarLayout) {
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

    private fun setLayout(layout: Layout) {
        with(layout) {
            if (!isHidden) {
                screenController?.applyConfiguration(configuration)
            }
            // Home shows the immersive toolbar only; the plain toolbar stays hidden.
            binding_.sectionToolbar.isVisible = false
            binding_.sectionImmersiveToolbarGradientBackgroundView.isVisible = isImmersive
            binding_.sectionAppBarLayout.isVisible = topNavigation.isVisible
            binding_.sectionImmersiveToolbar.setBlickPlusLogoVisible(isBlickPlusLogoVisible)
            binding_.sectionImmersiveTabLayout.setTabs(topNavigation.tabs)

            updateRefreshLayoutParams(layout)

            recyclerView.removeOnScrollListener(transparencyListener)
            if (configuration == ScreenConfiguration.IMMERSIVE) {
                recyclerView.addOnScrollListener(transparencyListener)
                applyImmersiveAlpha(transparencyListener.lastAlpha)
            } else {
                applyImmersiveAlpha(1f)
            }
        }
    }

    private fun updateRefreshLayoutParams(layout: Layout) {
        val behavior = createScrollingBehavior(layout)
        with(binding_.sectionSwipeRefreshLayout) {
            val layoutParams = this.layoutParams as? CoordinatorLayout.LayoutParams
            if (layoutParams == null) {
                Timber.w("Unable to update LayoutParams since the class is not matching: ${this.layoutParams}")
            } else {
                layoutParams.behavior = behavior
                layoutParams.topMargin = if (layout.topNavigation.isVisible || layout.configuration == ScreenConfiguration.IMMERSIVE) {
                    0
                } else {
                    binding_.sectionImmersiveToolbar.height
                }
                this.layoutParams = layoutParams
            }
        }
    }

    private fun createScrollingBehavior(layout: Layout): AppBarLayout.ScrollingViewBehavior? {
        with(layout) {
            return when {
                topNavigation.isVisible -> when (configuration) {
                    ScreenConfiguration.IMMERSIVE -> ImmersiveScrollingViewBehaviour(requireContext())
                    else -> AppBarLayout.ScrollingViewBehavior(requireContext(), null)
                }
                else -> null
            }
        }
    }

    private fun setUserToolbarIconLayout(userIconLayout: Toolbar.UserIconLayout) {
        val drawable = userIconLayout.toDrawableOrNull(context = requireContext()) ?: return
        binding_.sectionImmersiveToolbar.setUserDrawable(drawable)
    }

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

    private fun showNewProfileTooltip() {
        // Prevents stacking a second popup over one that is already showing.
        if (tooltipPopup?.isShowing == true) return

        with(binding_.sectionImmersiveToolbar.getUserImage()) {
            val paddingToAnchor = context.getDimensionPixelSizeOrNull(R.dimen.toolbar_baseline).orZero()
            background = context.getDrawableOrNull(R.drawable.backgroundtint)

            val tooltipPopup = MaterialTooltipPopupWindowBuilder(context)
                .buildTooltipPopup(
                    {
                        background = null
                        this@HomeFragment.tooltipPopup = null
                    },
                    {
                        viewModel.onNewProfileClick()
                        viewModel.dismissNewProfileTooltip()
                    },
                    buildTooltipText()
                )

            this@HomeFragment.tooltipPopup = tooltipPopup
            tooltipPopup.showAtAnchor(this, paddingToAnchor)

            viewModel.onNewProfileShown()
        }
    }

    private fun dismissTooltip() {
        tooltipPopup?.dismiss()
    }

    /**
     * A complete snapshot of the home screen state. setLayout reapplies every field on each
     * emission.
     */
    data class Layout(
        val isBlickPlusLogoVisible: Boolean,
        val isImmersive: Boolean,
        val configuration: ScreenConfiguration,
        val topNavigation: TopNavigation
    ) {

        data class TopNavigation(
            val isVisible: Boolean,
            val tabs: List<ImmersiveTabLayout.Tab>
        )
    }
}
