/*
 * Shows the followed topics as a list with an add button row above them, and links that list to a
 * view model in both directions. View-model streams for topics, empty, error and loading states
 * and one-off actions are observed on the injected UI scheduler and drawn into the view binding.
 * Adapter clicks and the error screen's reload go into one shared subject that forwards them to
 * the view model, while toolbar and help clicks call the view model directly. Subscriptions are
 * made in onViewCreated and cleared in onDestroyView along with the binding, so they last only as
 * long as the view.
 */
package ch.blick.news.topic.ui.followed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import ch.blick.news.R
import ch.blick.news.base.event.UiEvent
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.news.interfaces.NewsFeatureContainer
import ch.blick.news.news.interfaces.NewsScreenController
import ch.blick.news.news.ui.configuration.ScreenConfiguration
import ch.blick.news.topic.databinding.TopicFollowedBinding
import ch.blick.news.topic.ui.followed.addButton.TopicFollowedAddButtonAdapter
import ch.blick.news.topic.ui.followed.recyclerView.TopicFollowedAdapter
import ch.blick.news.topic.ui.followed.recyclerView.TopicFollowedItemTouchHelperCallback
import ch.blick.news.topic.ui.settings.ValneBexBottomSheetDialogFragment
import ch.blick.news.topic.ui.unfollow.TopicUnfollowDialogFragment
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * The host activity may implement NewsFeatureContainer and NewsScreenController; when it does not,
 * the calls made through them are skipped.
 */
class TopicFollowedFragment : ScopeFragment() {

    companion object {
        fun newInstance(): TopicFollowedFragment {
            return TopicFollowedFragment()
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, and getBinding asserts this, so
     * getBinding must be called only in that window.
     */
    private var binding: TopicFollowedBinding? = null
    /**
     * This adapter and the topic adapter share uiEventSubject, so clicks from both reach the view
     * model through the one forwarding subscription in observeUiEvents.
     */
    private val addButtonAdapter by lazy { TopicFollowedAddButtonAdapter(uiEventSubject) }
    /**
     * The add button adapter is listed first, so its row sits above the topic rows.
     */
    private val concatAdapter by lazy { ConcatAdapter(addButtonAdapter, recyclerAdapter) }
    /**
     * clear() disposes the current subscriptions but leaves the container usable, so a recreated
     * view can add new ones to this same lazy instance.
     */
    private val disposables by lazy { CompositeDisposable() }
    private val recyclerAdapter by lazy { TopicFollowedAdapter(uiEventSubject) }
    private val itemTouchCallback by lazy { TopicFollowedItemTouchHelperCallback(recyclerAdapter) }
    /**
     * A PublishSubject replays nothing, so events sent before observeUiEvents subscribes are lost.
     */
    private val uiEventSubject: Subject<UiEvent> by lazy { PublishSubject.create() }
    private val uiScheduler: Scheduler by inject(named("uiScheduler"))
    private val viewModel: TopicFollowedViewModel by viewModel()

    private fun getBinding(): TopicFollowedBinding {
        return binding!!
    }

    /**
     * The safe cast gives null when the activity does not implement the interface or the fragment
     * is not attached, and callers then do nothing.
     */
    private fun getNewsFeatureContainer(): NewsFeatureContainer? {
        return activity as? NewsFeatureContainer
    }

    private fun getScreenController(): NewsScreenController? {
        return activity as? NewsScreenController
    }

    /**
     * attachToParent is false because the fragment manager adds the returned root to the
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TopicFollowedBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released and subscriptions are cleared, so no stream callback runs after
        // the view is gone.
        binding = null
        disposables.clear()
    }

    /**
     * This runs on show or hide transactions. Hiding (hidden = true) or removal returns early.
     * Becoming visible reapplies the default screen configuration and reports ViewShown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isRemoving || hidden) {
            return
        }

        getScreenController()?.applyConfiguration(ScreenConfiguration.DEFAULT)
        viewModel.notifyUiEvent(TopicFollowedUiEvent.ViewShown)
    }

    /**
     * ViewStarted is reported only while the fragment is visible. A fragment that starts hidden
     * reports ViewShown later, through onHiddenChanged.
     */
    override fun onStart() {
        super.onStart()
        if (isHidden || isRemoving) {
            return
        }

        viewModel.notifyUiEvent(TopicFollowedUiEvent.ViewStarted)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When hidden, the configuration is applied later, by onHiddenChanged.
        if (!isHidden) {
            getScreenController()?.applyConfiguration(ScreenConfiguration.DEFAULT)
        }
        // All views are set up before any stream is observed, and viewModel.start() runs last,
        // after every subscription is in place.
        setupMoreInfo()
        setupErrorScreen()
        setupRecyclerView()
        setupToolbar()
        observeEmptyState()
        observeErrorState()
        observeLoadingState()
        observeItems()
        observeViewModelActions()
        observeUiEvents()
        getNewsFeatureContainer()?.updateTranslation(0.0f)
        viewModel.start()
    }

    private fun setupMoreInfo() {
        getBinding().topicFollowedMoreInfoText.setThrottledClickHandler {
            viewModel.onHelpClicked()
        }
    }

    private fun setupErrorScreen() {
        // Reload goes through the shared subject, taking the same path to the view model as
        // adapter events.
        getBinding().topicFollowedErrorScreen.setOnReloadClickListener {
            uiEventSubject.onNext(TopicFollowedUiEvent.ReloadButtonClick)
        }
    }

    private fun setupRecyclerView() {
        with(getBinding().topicFollowedRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = concatAdapter
            setHasFixedSize(true)

            ItemTouchHelper(itemTouchCallback).attachToRecyclerView(this)
        }
    }

    private fun setupToolbar() {
        with(getBinding().topicFollowedToolbar) {
            setNavigationIcon(R.drawable.ic_topic_followed_back)
            setNavigationOnClickListener {
                viewModel.notifyUiEvent(TopicFollowedUiEvent.ToolbarNavigationItemClick)
            }
        }
    }

    private fun handleViewModelAction(viewModelAction: TopicFollowedViewModelAction) {
        // Both actions open a dialog for the given topic id in childFragmentManager, tagged with
        // the dialog's class name.
        when (viewModelAction) {
            is TopicFollowedViewModelAction.ShowSettingsDialog -> showSettingsDialog(viewModelAction.topicEntityId)
            is TopicFollowedViewModelAction.ShowUnfollowDialog -> showUnfollowDialog(viewModelAction.topicEntityId)
        }
    }

    private fun showSettingsDialog(topicEntityId: String) {
        ValneBexBottomSheetDialogFragment.newInstance(topicEntityId)
            .show(
                childFragmentManager,
                "ValneBexBottomSheetDialogFragment"
            )
    }

    private fun showUnfollowDialog(topicEntityId: String) {
        TopicUnfollowDialogFragment.newInstance(topicEntityId)
            .show(
                childFragmentManager,
                "TopicUnfollowDialogFragment"
            )
    }

    private fun observeEmptyState() {
        // The value is inverted: hasLayouts = true hides the empty view, and false shows it. Each
        // subscription here logs errors with Timber rather than leaving them unhandled.
        viewModel.observeHasLayouts()
            .observeOn(uiScheduler)
            .subscribe(
                { hasLayouts -> updateEmptyVisibility(!hasLayouts) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun updateEmptyVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        getBinding().topicFollowedEmptyView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun observeErrorState() {
        // The placeholder state alone decides whether the error screen is visible.
        viewModel.observePlaceholderState()
            .observeOn(uiScheduler)
            .subscribe(
                { updateErrorVisibility(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun updateErrorVisibility(isVisible: Boolean) {
        getBinding().topicFollowedErrorScreen.isVisible = isVisible
    }

    private fun observeLoadingState() {
        viewModel.observeLoadingState()
            .observeOn(uiScheduler)
            .subscribe(
                { updateLoadingVisibility(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun updateLoadingVisibility(isVisible: Boolean) {
        getBinding().topicFollowedLoadingContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun observeItems() {
        // Each emitted list goes to the topic adapter only. The add button section is unaffected.
        viewModel.observeTopics()
            .observeOn(uiScheduler)
            .subscribe(
                { recyclerAdapter.submitList(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun observeViewModelActions() {
        viewModel.actions
            .observeOn(uiScheduler)
            .subscribe(
                { handleViewModelAction(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun observeUiEvents() {
        // With no observeOn, each event is forwarded on whatever thread calls onNext on the
        // subject.
        uiEventSubject
            .subscribe(
                { viewModel.notifyUiEvent(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

}
