/*
 * Shows a discussion's comment list and hands every user interaction to CommentingViewModel over
 * RxJava streams. onViewCreated sets up the views, subscribes to the view model's visibility,
 * action and item streams, and only then calls start(). All of these subscriptions go into one
 * CompositeDisposable, which is cleared in onDestroyView. Toolbar back, reload, pull-to-refresh
 * and recycler events go to the view model, and it answers with actions that handleViewModelAction
 * turns into view changes. The view model's parameters come from the arguments bundle that
 * newInstance builds.
 */
package ch.blick.news.news.commenting.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import ch.blick.news.base.extensions.addTo
import ch.blick.news.news.R
import ch.blick.news.news.commenting.ui.recyclerview.adapter.CommentingFooterAdapter
import ch.blick.news.news.commenting.ui.report.CommentReportDialog
import ch.blick.news.news.databinding.FragmentCommentingBinding
import ch.blick.news.news.domain.entity.page.Metadata
import ch.blick.news.news.interfaces.NewsAuthenticator
import ch.blick.news.news.interfaces.NewsScreenController
import ch.blick.news.news.ui.configuration.ScreenConfiguration
import ch.blick.news.news.ui.recyclerview.RecyclerViewEvent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class CommentingFragment : ScopeFragment() {

    /**
     * Used only by performLogin to run the join-discussion flow.
     */
    private val authenticator: NewsAuthenticator by inject()
    /**
     * Holds each subscription this fragment makes, including the login one. It is cleared in
     * onDestroyView so no callback reaches the binding after the view is gone.
     */
    private val disposables = CompositeDisposable()
    private var _binding: FragmentCommentingBinding? = null
    /**
     * Looked up on every access. It is null when the fragment is detached or the activity does not
     * implement NewsScreenController, and the safe calls then skip applying the configuration.
     */
    private val screenController: NewsScreenController?
        get() = activity as? NewsScreenController

    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Built lazily from the fragment arguments, first touched in setupRecyclerView. A missing or
     * zero discussion type id therefore throws at that point.
     */
    private val viewModel by viewModel<CommentingViewModel> {
        parametersOf(
            getDiscussionTypeId(arguments),
            getMetadata(arguments)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCommentingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A hidden fragment leaves the screen configuration alone; onHiddenChanged applies it once
        // the fragment is shown.
        if (!isHidden) {
            screenController?.applyConfiguration(ScreenConfiguration.DEFAULT)
        }
        setupToolbar()
        setupErrorScreen()
        setupRefreshListener()
        setupRecyclerView()
        observeEmptyVisibility()
        observeLoadingVisibility()
        observeErrorVisibility()
        observeViewModelActions()
        observeCommentItems()
        // Called last, so every observer above is subscribed before the view model begins its
        // work.
        viewModel.start()
    }

    private fun observeEmptyVisibility() {
        viewModel.observeEmptyState().subscribe(
            { visible -> updateEmptyMessageVisibility(visible) },
            { Timber.e(it) }
        ).addTo(disposables)
    }

    private fun updateEmptyMessageVisibility(visible: Boolean?) {
        // The non-null assertion throws if the stream emits null, and that throw happens inside
        // the subscriber.
        binding.commentingEmptyMessageText.visibility = if (visible!!) View.VISIBLE else View.GONE
    }

    private fun observeLoadingVisibility() {
        viewModel.observeLoading().subscribe(
            { visible -> updateLoadingVisibility(visible) },
            { Timber.e(it) }
        ).addTo(disposables)
    }

    private fun updateLoadingVisibility(visible: Boolean?) {
        binding.commentingLoadingIndicatorContainer.visibility =
            if (visible!!) View.VISIBLE else View.GONE
    }

    private fun observeErrorVisibility() {
        viewModel.observeErrorVisibility().subscribe(
            { visible -> updateErrorVisibility(visible) },
            { Timber.e(it) }
        ).addTo(disposables)
    }

    private fun updateErrorVisibility(visible: Boolean?) {
        binding.commentingErrorScreen.visibility = if (visible!!) View.VISIBLE else View.GONE
    }

    private fun observeViewModelActions() {
        viewModel.actions.subscribe(
            { action -> handleViewModelAction(action) },
            { Timber.e(it) }
        ).addTo(disposables)
    }

    private fun observeCommentItems() {
        // Each emission replaces the whole list of comment items shown in the recycler view.
        viewModel.commentingItemViewModels.subscribe({
            binding.commentingRecyclerView.submitCommentingItems(it)
        }, {
            Timber.e(it)
        }).addTo(disposables)
    }

    /**
     * Object actions (blocker, refresh, create-comment toggles) carry no data. Class-based actions
     * carry ids, state, a string resource or widget ids, and these are forwarded unchanged.
     */
    private fun handleViewModelAction(action: CommentingViewModelAction) {
        when (action) {
            ShowSubscriptionBlockerAction -> showSubscriptionBlocker()
            HideSubscriptionBlockerAction -> hideSubscriptionBlocker()
            is ShowReportDialogAction -> {
                showReportDialog(commentId = action.commentId, fatherId = action.fatherId)
            }

            is ShowCommentDeleteDialogAction -> {
                showDeleteCommentDialog(commentId = action.commentId, fatherId = action.fatherId)
            }

            is UpdateCommentingFooterStateAction -> {
                updateFooterState(action.state)
            }

            is ShowSnackbarAction -> {
                showSnackbarMessage(action.messageResId)
            }

            is RemoveAdsFromCommentingRecyclerViewCacheAction -> {
                submitWidgetIds(action.widgetIds)
            }

            ScrollToSubscriptionBlockerAction -> {
                scrollToSubscriptionBlocker()
            }

            HideRefreshingAction -> hideRefreshing()

            is LoginAction -> performLogin(action.discussionTypeId, action.metadata)
            ShowCreateCommentAction -> showCreateComment()
            HideCreateCommentAction -> hideCreateComment()
        }
    }

    private fun submitWidgetIds(widgetIds: List<String>) {
        binding.commentingRecyclerView.removeAdsByWidgetIds(widgetIds)
    }

    private fun scrollToSubscriptionBlocker() {
        binding.commentingRecyclerView.scrollToTop()
    }

    private fun hideRefreshing() {
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Hiding submits an empty blocker list rather than changing view visibility.
     * showSubscriptionBlocker refills it from the view model.
     */
    private fun hideSubscriptionBlocker() {
        binding.commentingRecyclerView.submitSubscriptionBlockers(emptyList())
    }

    /**
     * The outcome goes back to the view model as handleLoginSuccess or onLoginError. The
     * subscription is in disposables, so a result arriving after onDestroyView is dropped.
     */
    private fun performLogin(discussionTypeId: Long, metadata: Metadata) {
        authenticator.joinDiscussion(requireActivity(), discussionTypeId, metadata)
            .subscribe(
                { viewModel.handleLoginSuccess() },
                { viewModel.onLoginError(it) }
            ).addTo(disposables)
    }

    private fun showSubscriptionBlocker() {
        // The blocker items are pulled from the view model at the moment the action arrives, not
        // pushed with the action.
        binding.commentingRecyclerView.submitSubscriptionBlockers(viewModel.getSubscriptionBlockerViewModels())
    }

    private fun updateFooterState(state: CommentingFooterAdapter.State) {
        binding.commentingRecyclerView.setFooterState(state)
    }

    private fun setupToolbar() {
        binding.toolbar.addLeftIcon(
            drawable = R.drawable.icon_arrow_ltr,
            onClick = {
                viewModel.goBack()
            }
        )
    }

    private fun setupErrorScreen() {
        // Reload clicks reach the view model as a UI event instead of reloading directly, so
        // loading stays in one place.
        binding.commentingErrorScreen.setOnReloadClickListener { viewModel.notifyUiEvent(ReloadScreenClickUiEvent) }
    }

    private fun setupRefreshListener() {
        binding.swipeRefresh.setOnRefreshListener { refreshFromPullGesture() }
    }

    private fun refreshFromPullGesture() {
        viewModel.notifyUiEvent(PullToRefreshUiEvent)
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.commentingRecyclerView
        // Create-comment items are shown from the start. ShowCreateCommentAction and
        // HideCreateCommentAction toggle them later by resubmitting or clearing the list.
        recyclerView.submitCreateComments(viewModel.getCommentCreateViewModels())
        // Every recycler event, whatever its type, is passed to viewModel.notifyUiEvent.
        bindRecyclerEvents(recyclerView.events)
    }

    private fun showReportDialog(commentId: Long, fatherId: Long?) {
        // The callback captures commentId and fatherId, so the dialog only has to supply the
        // chosen option text.
        val dialog = CommentReportDialog { chosenOption ->
            sendCommentReport(commentId = commentId, fatherId = fatherId, text = chosenOption)
        }
        dialog.show(childFragmentManager, null)
    }

    private fun showSnackbarMessage(@StringRes messageResId: Int) {
        Snackbar.make(binding.root, messageResId, Snackbar.LENGTH_SHORT).show()
    }

    private fun sendCommentReport(commentId: Long, fatherId: Long?, text: String) {
        // The chosen report option is sent through sendComment as the message, together with the
        // reported comment's ids.
        viewModel.sendComment(commentId = commentId, fatherId = fatherId, message = text)
    }

    private fun showDeleteCommentDialog(commentId: Long, fatherId: Long?) {
        // The dialog holds the ids in the positive-button lambda. Deletion starts only on
        // confirmation, and cancelling just lets the dialog close.
        MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog_TestTrueApogey)
            .setTitle(R.string.delete_comment_dialog_title)
            .setPositiveButton(R.string.delete_comment_dialog_action_delete) { _, _ ->
                confirmCommentDeletion(
                    commentId = commentId,
                    fatherId = fatherId
                )
            }
            .setNegativeButton(R.string.delete_comment_dialog_action_cancel) { _, _ -> doNothing() }
            .create()
            .show()
    }

    /**
     * Empty handler for the cancel button; the dialog closes without any view-model call.
     */
    private fun doNothing() {}

    private fun confirmCommentDeletion(commentId: Long, fatherId: Long?) {
        viewModel.deleteComment(commentId = commentId, fatherId = fatherId)
    }

    private fun showCreateComment() {
        binding.commentingRecyclerView.submitCreateComments(viewModel.getCommentCreateViewModels())
    }

    private fun hideCreateComment() {
        binding.commentingRecyclerView.submitCreateComments(emptyList())
    }

    private fun bindRecyclerEvents(events: Observable<RecyclerViewEvent>) {
        events.subscribe({ event -> viewModel.notifyUiEvent(event) }, { error ->
            Timber.e(
                error
            )
        }).addTo(disposables)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // resetAdapters runs before _binding is nulled, because binding throws once it is null.
        // The subscriptions are cleared after that.
        binding.commentingRecyclerView.resetAdapters()
        _binding = null
        disposables.clear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Reapplies the default configuration every time the fragment becomes visible again,
            // matching the check in onViewCreated.
            screenController?.applyConfiguration(ScreenConfiguration.DEFAULT)
        }
    }

    /**
     * Read through the view model. If nothing has touched the view model yet, this creates it, and
     * that needs valid arguments.
     */
    val closeScreenCause get() = viewModel.getCloseScreenCause()

    companion object {

        fun newInstance(discussionTypeId: Long, metadata: Metadata): CommentingFragment {
            return CommentingFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones read by getDiscussionTypeId and getMetadata.
                    putLong("discussion_type_id", discussionTypeId)
                    putParcelable("metadata", metadata)
                }
            }
        }

        fun getDiscussionTypeId(arguments: Bundle?): Long {
            // Bundle.getLong returns 0 for a missing key, so a bundle without the key gives 0L.
            // Null arguments give null.
            val discussionId = arguments?.getLong("discussion_type_id")
            // Both cases fail: a bundle lacking the key yields 0L and throws, and null arguments
            // throw too. Only a nonzero id gets through, for example 5L returns 5.
            if (discussionId == 0L || discussionId == null) {
                throw RuntimeException("Unable to start CommentsViewModel without a discussionId")
            }
            return discussionId
        }

        // Unlike the id, a missing metadata entry or null arguments simply yields null, and the
        // view model receives null.
        fun getMetadata(arguments: Bundle?): Metadata? = arguments?.getParcelable("metadata")
    }
}
