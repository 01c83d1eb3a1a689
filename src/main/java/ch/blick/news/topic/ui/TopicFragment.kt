/*
 * Hosts a topic screen whose body switches between loading, error and content states emitted by
 * TopicViewModel, and forwards lifecycle, picture-in-picture and user events back to that view
 * model. Each new state goes through setLayout, which clears the container and builds fresh views.
 * Subscriptions are split into two groups. lifecycleDisposables lives until the view is destroyed.
 * contentDisposables is recreated for every layout, so header updates never reach views that were
 * removed. View model actions arrive on the UI scheduler and drive login flows, snackbars,
 * dialogs, the onboarding tooltip and hiding the bottom navigation.
 */
package ch.blick.news.topic.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.getDrawableOrNull
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.requestInsetsWhenAttached
import ch.blick.news.blickUiComponents.loading.LoadingView
import ch.blick.news.blickUiComponents.tooltip.MaterialTooltipPopupWindowBuilder
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.extensions.addTranslationListener
import ch.blick.news.news.extensions.showAtAnchor
import ch.blick.news.news.interfaces.LifecycleEvent
import ch.blick.news.news.interfaces.NewsAuthenticator
import ch.blick.news.news.interfaces.NewsFeatureContainer
import ch.blick.news.news.interfaces.NewsScreenController
import ch.blick.news.news.interfaces.NewsScreenFragment
import ch.blick.news.news.ui.customview.ErrorScreenView
import ch.blick.news.news.ui.snackbar.SnackbarAction
import ch.blick.news.topic.R
import ch.blick.news.topic.databinding.FragmentTopicBinding
import ch.blick.news.topic.databinding.TopicLayoutContentBinding
import ch.blick.news.topic.ui.content.TopicContentView
import ch.blick.news.topic.ui.content.TopicContentViewFactory
import ch.blick.news.topic.ui.content.TopicContentViewModel
import ch.blick.news.topic.ui.content.list.TopicContentListView
import ch.blick.news.topic.ui.content.list.TopicContentListViewModel
import ch.blick.news.topic.ui.content.tabs.TopicContentTabsView
import ch.blick.news.topic.ui.content.tabs.TopicContentTabsViewModel
import ch.blick.news.topic.ui.header.TopicHeaderView
import ch.blick.news.topic.ui.settings.ValneBexBottomSheetDialogFragment
import ch.blick.news.topic.ui.unfollow.TopicUnfollowDialogFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class TopicFragment : ScopeFragment(), NewsScreenFragment {
    private val authenticator: NewsAuthenticator by inject()
    /**
     * Holds subscriptions that last for the whole view (layout stream, actions, login calls).
     * onDestroyView calls clear, not dispose, so the same instance can be reused when the view is
     * recreated.
     */
    private val lifecycleDisposables = CompositeDisposable()
    private val contentViewFactory: TopicContentViewFactory by inject()
    private val uiScheduler: Scheduler by inject<Scheduler>(named("uiScheduler"))
    /**
     * The view model is created lazily with the path from the arguments, so the fragment must be
     * built through newInstance, or at least carry that argument, before viewModel is first
     * touched.
     */
    private val viewModel: TopicViewModel by viewModel { createParametersHolder() }
    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! uses below rely on being
     * called inside that window.
     */
    private var binding: FragmentTopicBinding? = null
    /**
     * Set when a content layout is inflated. It stays null for the loading and error states, which
     * is why hideBottomNavigation and the tooltip check it before use.
     */
    private var contentBinding: TopicLayoutContentBinding? = null
    /**
     * Last layout applied by setLayout, used to skip rebuilding when an equal layout arrives
     * again.
     */
    private var currentLayout: Layout? = null
    /**
     * Subscriptions bound to the views of the current layout. They are disposed and replaced on
     * every layout change.
     */
    private var contentDisposables: CompositeDisposable? = null
    /**
     * The onboarding tooltip while it exists. The dismiss listener resets it to null.
     */
    private var popupWindow: PopupWindow? = null

    override fun getMetadata(): Metadata? =
        viewModel.metadata()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Configuration changes are only reported as an event. The view tree is not rebuilt here.
        viewModel.onUiEvent(LifecycleEvent.ConfigurationChanged)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        val rootView = inflater.inflate(R.layout.fragment_topic, container, false)
        binding = FragmentTopicBinding.bind(rootView)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Order matters: the view model is told first, then the tooltip, subscriptions and content
        // view are torn down while binding is still non-null.
        viewModel.onUiEvent(LifecycleEvent.ViewDestroyed)
        dismissAddSubscriptionTooltip()
        lifecycleDisposables.clear()
        contentDisposables?.dispose()
        contentDisposables = null
        // Releases the tagged content view before its container is emptied.
        clearContentView(binding!!.topicContainerFrameLayout)
        // Resetting currentLayout means a recreated view rebuilds its content even if the view
        // model emits the same layout as before.
        currentLayout = null
        binding = null
        contentBinding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // A fragment being removed reports nothing, so a hide during removal is not treated as a
        // user-visible hide.
        if (isRemoving) {
            return
        }

        if (hidden) {
            viewModel.onUiEvent(LifecycleEvent.ViewHidden)
            return
        }

        // When shown again, the screen configuration is reapplied before ViewShown is sent,
        // because another screen may have changed the activity's configuration while this one was
        // hidden.
        getScreenController()?.applyConfiguration(viewModel.screenConfiguration)
        viewModel.onUiEvent(LifecycleEvent.ViewShown)
    }

    override fun onPause() {
        super.onPause()

        // Pause, resume, start and stop are only forwarded while the fragment is visible and not
        // being removed. Visibility changes of hidden fragments are reported through
        // onHiddenChanged instead.
        if (!isHidden && !isRemoving) {
            viewModel.onUiEvent(LifecycleEvent.ViewPaused)
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        viewModel.onPipModeChanged(isInPictureInPictureMode)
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

        // A fragment created hidden does not apply its configuration yet; onHiddenChanged does
        // that when it is shown.
        if (!isHidden) {
            getScreenController()?.applyConfiguration(viewModel.screenConfiguration)
        }

        // On restore, the view model's current layout is applied synchronously before observing,
        // so the screen is not blank until the stream emits. A repeat emission of an equal layout
        // is then skipped by setLayout.
        if (savedInstanceState != null) {
            viewModel.currentLayout()
                ?.let(::setLayout)
        }

        observeLayout()
        observeViewModelActions()
        // Called after both observers are subscribed, so anything the view model emits in response
        // is already received.
        viewModel.onResume()
    }

    /**
     * Both lookups return null when the hosting activity does not implement the interface, and
     * callers then silently skip the call.
     */
    private fun getNewsFeatureContainer(): NewsFeatureContainer? =
        activity as? NewsFeatureContainer

    private fun getScreenController(): NewsScreenController? =
        activity as? NewsScreenController

    /**
     * Finds the content view by the tag set in bindContent, anywhere in the subtree. It releases
     * it only if it is a TopicContentView, then drops every child, whatever layout they came from.
     */
    private fun clearContentView(viewGroup: ViewGroup) {
        val topicContentView =
            viewGroup.findViewWithTag<View>(Tag.TopicContentView) as? TopicContentView
        topicContentView?.release()
        viewGroup.removeAllViews()
    }

    private fun createParametersHolder(): ParametersHolder {
        // Throws if the path argument is missing, so a misbuilt fragment fails when the view model
        // is first accessed.
        val path = requireArguments().getArgumentPath()
        return parametersOf(path)
    }

    private fun hideBottomNavigation() {
        val bindingContent = contentBinding?.topicBottomNavigation
        if (bindingContent == null) {
            Timber.e("Unable to hide bottom navigation because bindingContent is NULL")
            return
        }

        val coordinatorLayoutParams = bindingContent.layoutParams as? CoordinatorLayout.LayoutParams
        // The bottom navigation only hides if its layout params carry a
        // HideBottomViewOnScrollBehavior. Otherwise the slide is skipped, but the container
        // translation is still reset.
        val behavior = coordinatorLayoutParams?.behavior as? HideBottomViewOnScrollBehavior<View>
        // The false argument slides it down without animation.
        behavior?.slideDown(bindingContent, false)

        // Resets the container translation to 0 so it matches the hidden navigation.
        getNewsFeatureContainer()?.updateTranslation(0f)
    }

    private fun handleViewModelAction(action: TopicViewModelAction) {
        // Exhaustive over TopicViewModelAction. Each branch only unpacks the action's fields and
        // delegates to a private helper.
        when (action) {
            is TopicViewModelAction.GoToLoginFromEmbeddedContent ->
                loginEmbeddedContent(
                    embeddedContentId = action.embeddedContentId,
                    metadata = action.metadata,
                )

            is TopicViewModelAction.GoToLoginFromFmt ->
                loginFromFmt(action.metadata, action.topicEntityId)

            is TopicViewModelAction.GoToLoginFromWidget ->
                loginFromWidget(action.loginCase, action.metadata, action.source)

            is TopicViewModelAction.HideBottomNavigation ->
                hideBottomNavigation()

            is TopicViewModelAction.DismissAddSubscriptionOnboardingTooltip ->
                dismissAddSubscriptionTooltip()

            is TopicViewModelAction.ShowAddSubscriptionOnboardingTooltip ->
                showAddSubscriptionTooltip(action.topicEntityName)

            is TopicViewModelAction.ShowSnackBar ->
                showSnackBar(action.formatArgs, action.messageResId, action.snackbarAction)

            is TopicViewModelAction.ShowSubscriptionsSettingsDialog ->
                showSubscriptionsSettings(action.topicEntityId)

            is TopicViewModelAction.ShowUnfollowDialog ->
                showUnfollowDialog(action.topicEntityId)
        }
    }

    private fun inflateContentLayout(
        disposables: CompositeDisposable,
        layout: Layout.Content,
        parentView: ViewGroup
    ) {
        // Inflated without attaching and then added explicitly, so the root view uses parentView's
        // layout params.
        val rootView = LayoutInflater
            .from(parentView.context)
            .inflate(R.layout.topic_layout_content, parentView, false)

        parentView.addView(rootView)

        val binding = TopicLayoutContentBinding.bind(rootView)
            .also {
                // contentBinding is stored before the setup steps, so callbacks that fire during
                // setup can already reach the header and the bottom navigation.
                contentBinding = it
                setupCollapsingToolbar(it)
                setupRefresh(it)
                setupAppBarOffset(it)
                bindTabsViewModel(it)
                setupScrollAnchor(it)
                // Insets are set up last, after all views they adjust are configured.
                setupWindowInsets(it)
            }

        binding.topicHeader.apply {
            this.setLayout(layout.header)
            this.setOnSubtitleClickListener {
                // Header callbacks forward straight to the view model. Their results come back
                // through the actions stream.
                viewModel.onRelatedEntityClick()
            }
            this.subscriptionIconListener = {
                viewModel.onSubscriptionIconClick(it)
            }
        }

        bindContent(binding, layout.contentViewModel)
        // Both header streams are added to the per-layout disposables, so they stop as soon as
        // another layout replaces this one.
        observeSubscriptionIcons(binding, disposables)
        observeUserToolbarIcon(binding, disposables)
    }

    private fun dismissAddSubscriptionTooltip() {
        // Only dismisses. Clearing popupWindow and the anchor background is left to the dismiss
        // listener set in showAddSubscriptionTooltip.
        popupWindow?.dismiss()
    }

    private fun applyInsets(
        binding: TopicLayoutContentBinding,
        layout: FrameLayout,
        v: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The header shifts its content below the status bar itself. Example: top inset 60 px,
        // with a toolbar minimum height of 56 px from resources, gives a collapsed toolbar minimum
        // height of 116 px.
        binding.topicHeader.applyStatusBarInset(systemBarsInsets.top)

        val heightWithoutInsets = layout.context
            .getDimensionPixelSizeOrNull(R.dimen.topic_collapsing_toolbar_min_height)
            .orZero()

        binding.topicCollapsingToolbarLayout.minimumHeight = systemBarsInsets.top + heightWithoutInsets
        // The bottom system bar inset becomes bottom padding of the content container, e.g. a 48
        // px navigation bar gives 48 px padding.
        binding.topicContainer.setPadding(0, 0, 0, systemBarsInsets.bottom)

        // Returned as received, not consumed.
        return windowInsets
    }

    private fun loginEmbeddedContent(embeddedContentId: String, metadata: Metadata?) {
        // The login subscription is held by lifecycleDisposables, so a result that arrives after
        // the view is destroyed is dropped. Success is only logged here.
        authenticator
            .loginForEmbeddedContent(requireActivity(), embeddedContentId, metadata)
            .subscribe(
                {
                    Timber.d("Login SUCCESS")
                },
                {
                    Timber.e(it)
                }
            )
            .addTo(lifecycleDisposables)
    }

    private fun loginFromFmt(metadata: Metadata?, topicEntityId: String) {
        authenticator
            .registerUser(requireActivity(), metadata)
            .subscribe(
                {
                    // After a successful registration the view model is asked for subscription
                    // settings for the same entity. That request comes back as an action that
                    // opens the settings sheet.
                    viewModel.onSubscriptionsSettingsRequested(topicEntityId)
                },
                {
                    Timber.e(it)
                }
            )
            .addTo(lifecycleDisposables)
    }

    private fun loginFromWidget(
        loginCase: String,
        metadata: Metadata?,
        source: String,
    ) {
        // Same pattern as loginEmbeddedContent, with the login case and source passed through
        // unchanged.
        authenticator
            .loginWithCase(requireActivity(), loginCase, metadata, source)
            .subscribe(
                {
                    Timber.d("Login SUCCESS")
                },
                {
                    Timber.e(it)
                }
            )
            .addTo(lifecycleDisposables)
    }

    private fun observeLayout() {
        // Each emitted layout is applied on the UI scheduler through setLayout. Errors are logged
        // and end this subscription.
        viewModel
            .layout()
            .observeOn(uiScheduler)
            .subscribe(
                { setLayout(it) },
                { Timber.e(it) }
            )
            .addTo(lifecycleDisposables)
    }

    private fun observeSubscriptionIcons(
        topicLayoutContentBinding: TopicLayoutContentBinding,
        disposables: CompositeDisposable
    ) {
        // Updates the header's subscription icons for the binding it was started with;
        // contentDisposables ends it when that binding is replaced.
        viewModel.subscriptionIcons()
            .observeOn(uiScheduler)
            .subscribe(
                {
                    topicLayoutContentBinding.topicHeader.setSubscriptionIcons(it)
                },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun observeViewModelActions() {
        // Observed for the view's lifetime. Actions emitted while no view exists are not handled
        // here.
        viewModel
            .actions()
            .observeOn(uiScheduler)
            .subscribe(
                { handleViewModelAction(it) },
                { Timber.e(it) }
            )
            .addTo(lifecycleDisposables)
    }

    private fun observeUserToolbarIcon(
        topicLayoutContentBinding: TopicLayoutContentBinding,
        disposables: CompositeDisposable
    ) {
        // Like observeSubscriptionIcons, but for the user icon in the toolbar.
        viewModel
            .toolbarUserIcons()
            .observeOn(uiScheduler)
            .subscribe(
                { topicLayoutContentBinding.topicHeader.setUserToolbarIconLayout(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun onDismiss(view: View) {
        // Undoes the background set by applyTopicBackground. Clearing popupWindow lets the next
        // show request build a fresh tooltip.
        view.background = null
        popupWindow = null
    }

    private fun setLayout(layout: Layout) {
        // Uses Layout equality. Two Content layouts with the same content id and header count as
        // equal even if they hold different view model instances, so the second one is ignored.
        if (currentLayout == layout) {
            return
        }

        currentLayout = layout
        val viewGroup = binding!!.topicContainerFrameLayout

        // Teardown runs in this order: tooltip, content view, then subscriptions, so nothing
        // anchored to or observing the old views survives.
        dismissAddSubscriptionTooltip()
        clearContentView(viewGroup)
        contentDisposables?.dispose()
        contentDisposables = CompositeDisposable()

        when (layout) {
            is Layout.Content -> {
                inflateContentLayout(
                    contentDisposables!!,
                    layout,
                    viewGroup
                )
            }

            is Layout.Error -> {
                showErrorScreen(viewGroup)
            }

            is Layout.Loading -> {
                // Loading and error views fill the container and have no subscriptions of their
                // own, so their contentDisposables stays empty.
                showLoadingView(viewGroup)
            }
        }
    }

    private fun setupCollapsingToolbar(binding: TopicLayoutContentBinding) {
        // Passing null removes any insets listener on the collapsing toolbar layout. The status
        // bar inset is applied by applyInsets through the header instead.
        ViewCompat.setOnApplyWindowInsetsListener(binding.topicCollapsingToolbarLayout, null)
    }

    private fun setupAppBarOffset(binding: TopicLayoutContentBinding) {
        binding.topicAppBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(binding, appBarLayout, verticalOffset)
        }
    }

    private fun onAppBarOffsetChanged(
        binding: TopicLayoutContentBinding,
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        // Pull-to-refresh is only enabled while the app bar is fully expanded. Example: offset
        // -120 with a scroll range of 300 disables refresh and passes (-120, 300) to the header.
        binding.topicSwipeRefreshLayout.isEnabled = verticalOffset == 0
        binding.topicHeader.onScrollOffsetChanged(verticalOffset, appBarLayout.totalScrollRange)
    }

    private fun bindTabsViewModel(binding: TopicLayoutContentBinding) {
        binding.topicBottomNavigation.viewModel = viewModel.newsBottomNavigation()
        // Null clears any selection without firing the click listener, so this screen shows no
        // selected tab.
        binding.topicBottomNavigation.setSelectedItemWithoutTriggeringClickListener(null)
    }

    private fun setupRefresh(binding: TopicLayoutContentBinding) {
        binding.topicSwipeRefreshLayout.setOnRefreshListener {
            viewModel.onRefresh()
        }
    }

    private fun setupScrollAnchor(binding: TopicLayoutContentBinding) {
        // A zero-size view in the coordinator layout serves only as a source of translation
        // changes. These are forwarded to the feature container through updateContainerOffset.
        val anchorView = View(requireContext())
        val layoutParams = CoordinatorLayout.LayoutParams(0, 0)
        binding.topicCoordinatorLayout.addView(anchorView, layoutParams)

        anchorView.addTranslationListener(::updateContainerOffset)
    }

    private fun updateContainerOffset(translation: Float) {
        getNewsFeatureContainer()?.updateTranslation(translation)
    }

    private fun showAddSubscriptionTooltip(topicEntityName: String) {
        when {
            // A second request while the tooltip is visible is only logged, so at most one tooltip
            // exists.
            popupWindow?.isShowing == true -> {
                Timber.d("No need to show add subscription tooltip because it is already showing")
            }

            else -> {
                val anchorView = contentBinding?.topicHeader?.addSubscriptionIcon
                when {
                    anchorView == null -> {
                        Timber.e("Unable to show the subscription tooltip because the anchor view is not found")
                    }

                    else -> {
                        // The anchor gets a card background while the tooltip is shown. onDismiss
                        // removes it.
                        anchorView.applyTopicBackground()

                        val context = anchorView.context
                        // Example: a side margin of 16 px and a top margin of 8 px give
                        // showAtAnchor(anchor, 16, -8). A missing dimension falls back through
                        // orZero.
                        val yOffset = context
                            .getDimensionPixelSizeOrNull(R.dimen.screen_margin_sides)
                            .orZero()

                        val paddingTop = context
                            .getDimensionPixelSizeOrNull(R.dimen.screen_margin_top)
                            .orZero()

                        popupWindow = MaterialTooltipPopupWindowBuilder(context)
                            .setMessageRes(R.string.add_subscription_onboarding_tooltip_message, topicEntityName)
                            .setOnDismissListener { onDismiss(anchorView) }
                            .setPrimaryButton(
                                viewModel::onAddSubscriptionTooltipClose,
                                R.string.add_subscription_onboarding_tooltip_primary_button
                            )
                            .setSecondaryButton(
                                viewModel::onAddSubscriptionTooltipClick,
                                R.string.add_subscription_onboarding_tooltip_secondary_button
                            )
                            .setTitleRes(R.string.add_subscription_onboarding_tooltip_title)
                            .build()

                        popupWindow
                            ?.showAtAnchor(anchorView, yOffset, -paddingTop)
                    }
                }
            }
        }
    }

    private fun showErrorScreen(viewGroup: ViewGroup) {
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val errorScreenView = ErrorScreenView(requireContext()).apply {
            // A fixed id on the error and loading views lets them be found in the hierarchy. They
            // are removed by clearContentView like any other child.
            id = R.id.TopicErrorScreen
            setOnReloadClickListener {
                // Retry only notifies the view model. The next layout it emits replaces this
                // screen.
                viewModel.onRetry()
            }
        }

        viewGroup.addView(errorScreenView, layoutParams)
    }

    private fun showLoadingView(viewGroup: ViewGroup) {
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val loadingView = LoadingView(requireContext()).apply {
            id = R.id.TopicLoadingView
        }

        viewGroup.addView(loadingView, layoutParams)
    }

    private fun showSnackBar(
        formatArgs: Array<out Any>,
        @StringRes messageResId: Int,
        snackbarAction: SnackbarAction?
    ) {
        // Nothing is shown when the fragment has no context or the message cannot be resolved.
        // Format arguments are spread into the string lookup.
        context?.getStringOrNull(messageResId, *formatArgs)
            ?.also { message ->
                val snackbar = Snackbar.make(binding!!.root, message, Snackbar.LENGTH_LONG)
                if (snackbarAction != null) {
                    // The action button is only added when an action is given, and its click
                    // reports the action type back to the view model.
                    snackbar.setAction(snackbarAction.textResId) {
                        viewModel.onSnackbarAction(snackbarAction.actionType)
                    }
                }
                snackbar.show()
            }
    }

    private fun showSubscriptionsSettings(topicEntityId: String) {
        val bottomSheet = ValneBexBottomSheetDialogFragment.newInstance(topicEntityId)
        // Shown through the child fragment manager with a fixed tag, so the sheet belongs to this
        // fragment.
        bottomSheet.show(childFragmentManager, "ValneBexBottomSheetDialogFragment")
    }

    private fun showUnfollowDialog(topicEntityId: String) {
        val unfollowDialog = TopicUnfollowDialogFragment.newInstance(topicEntityId)
        // Same as the settings sheet: a child dialog under a fixed tag, built from the entity id.
        unfollowDialog.show(childFragmentManager, "TopicUnfollowDialogFragment")
    }

    private fun setupWindowInsets(binding: TopicLayoutContentBinding) {
        val contentContainer = binding.topicContainer
        // The listener captures this layout's binding, so insets always go to the views of the
        // content it was set up for.
        ViewCompat.setOnApplyWindowInsetsListener(contentContainer) { view, windowInsets ->
            applyInsets(binding, contentContainer, view, windowInsets)
        }
        // Requests insets once the container is attached, so the listener runs even though the
        // view was added after the window's first insets pass.
        contentContainer.requestInsetsWhenAttached()
    }

    private fun bindContent(
        binding: TopicLayoutContentBinding,
        contentViewModel: TopicContentViewModel,
    ) {
        // Any refresh indicator left from a previous content is stopped when new content is bound.
        binding.topicSwipeRefreshLayout.isRefreshing = false

        val contentView = contentViewFactory.createView(
            context = requireContext(),
            viewModel = contentViewModel,
        )

        // The view model is bound before the view is added to the hierarchy.
        contentView.bindContentViewModel(contentViewModel)

        if (contentView is View) {
            (contentView as View).apply {
                id = R.id.TopicContent
                // The tag is what clearContentView looks up to release this view later.
                tag = Tag.TopicContentView

                binding.topicContainer.addView(
                    this,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                    )
                )
            }
        } else {
            Timber.e("Topic content view should extend the android view")
        }

        // Returning true blocks pull-to-refresh: it starts only when the coordinator cannot scroll
        // further up and the content view has not been released.
        binding.topicSwipeRefreshLayout.setOnChildScrollUpCallback { _, _ ->
            binding.topicCoordinatorLayout.canScrollVertically(-1) || contentView.isReleased()
        }
    }

    companion object {
        object Argument {
            const val ArgumentPath = "ArgumentPath"
        }

        object Tag {
            const val TopicContentView = "TopicContentView"
        }

        /**
         * Throws when the argument is absent. newInstance always sets it.
         */
        fun Bundle.getArgumentPath(): String =
            getString(Argument.ArgumentPath, null)
                ?: throw RuntimeException("Unable to open the sport entity screen without a path")

        fun TopicContentView.bindContentViewModel(viewModel: TopicContentViewModel) {
            // Only matching view and view model pairs are bound. A mismatch is logged and the view
            // stays without a view model.
            when {
                this is TopicContentListView && viewModel is TopicContentListViewModel ->
                    this.setViewModel(viewModel)

                this is TopicContentTabsView && viewModel is TopicContentTabsViewModel ->
                    this.setViewModel(viewModel)

                else -> {
                    Timber.e("Unable to match the sport entity content view with the view model")
                }
            }
        }

        private fun View.applyTopicBackground() {
            // If the drawable cannot be resolved, the background becomes null.
            background = context.getDrawableOrNull(R.drawable.topic_ic_filled_card_background)
        }

        /**
         * The only shown way to build the fragment with the path argument that
         * createParametersHolder requires.
         */
        fun newInstance(path: String): TopicFragment {
            return TopicFragment().apply {
                arguments = Bundle().apply {
                    putString(Argument.ArgumentPath, path)
                }
            }
        }
    }

    /**
     * The three screen states. Each maps to one branch in setLayout.
     */
    sealed interface Layout {
        data class Content(
            val contentViewModel: TopicContentViewModel,
            val header: TopicHeaderView.Layout
        ) : Layout {
            // Two content layouts are the same when they show the same content id and header.
            override fun equals(other: Any?): Boolean =
                other is Content &&
                    contentViewModel.id == other.contentViewModel.id &&
                    header == other.header

            /**
             * Agrees with equals by combining the same two fields. Example: header hash 5 and id
             * hash 2 give 5 + 2 × 31 = 67.
             */
            override fun hashCode(): Int =
                header.hashCode() + contentViewModel.id.hashCode() * 31
        }

        /**
         * Data objects, so repeated Error or Loading emissions compare equal and setLayout skips
         * rebuilding them.
         */
        data object Error : Layout
        data object Loading : Layout
    }
}
