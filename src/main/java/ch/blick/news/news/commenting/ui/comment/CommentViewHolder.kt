/*
 * Binds one comment row to a CommentViewModel. bind stores the view model, wires click listeners
 * that forward into it, then subscribes to its layout and action streams. Each layout emission
 * drives the inner comment view, container visibility, the three action buttons and the separator,
 * while actions only show snackbars. Both subscriptions live in one CompositeDisposable, which
 * onReset clears so the holder can be bound again and release disposes for good.
 */
package ch.blick.news.news.commenting.ui.comment

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getStringOrNull
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.blickUiComponents.commenting.ui.CommentingCommentView
import ch.blick.news.news.commenting.ui.recyclerview.adapter.CommentingViewHolder
import ch.blick.news.news.databinding.CommentingCommentViewHolderBinding
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class CommentViewHolder(private val binding: CommentingCommentViewHolderBinding) : CommentingViewHolder(binding.root), ReleasableView {

    /**
     * Holds every subscription made in bind until onReset clears it or release disposes it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Assigned only by bind, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CommentViewModel
        private set

    private val context: Context
        get() = binding.root.context

    /**
     * viewModel must be assigned before subscribing, because both subscribe methods read it. Older
     * subscriptions stay in disposables until onReset or release runs.
     */
    fun bind(viewModel: CommentViewModel) {
        this.viewModel = viewModel
        setupListeners()
        subscribeToLayout()
        subscribeToActions()
    }

    private fun subscribeToLayout() {
        // Each emitted Layout is applied in full. An error is only logged, and it ends this
        // subscription.
        viewModel
            .getLayoutStream()
            .subscribe(
                { layout ->
                    setLayout(layout)
                },
                { error ->
                    Timber.e(error)
                }
            )
            .addTo(disposables)
    }

    private fun setupListeners() {
        // The three buttons share one handler that passes the clicked view's id, so the view model
        // tells them apart by id alone.
        listOf(
            binding.commentDeleteButton,
            binding.commentReplyButton,
            binding.commentReportButton
        ).forEach { button ->
            button.setThrottledClickHandler {
                // Reads the viewModel property at click time, so after a rebind clicks reach the
                // newest view model.
                viewModel.onActionClick(button.id)
            }
        }

        // Reaction clicks use plain listeners, unlike the throttled handler on the action buttons.
        binding.commentItem.setReactionLikeOnClickListener { viewModel.onLikeClick() }
        binding.commentItem.setReactionDislikeOnClickListener { viewModel.onDislikeClick() }
        binding.commentItem.setReaction1OnClickListener { viewModel.onReaction1Click() }
        binding.commentItem.setReaction2OnClickListener { viewModel.onReaction2Click() }
        binding.commentItem.setReaction3OnClickListener { viewModel.onReaction3Click() }
    }

    private fun setLayout(layout: Layout) {
        binding.commentItem.setLayout(layout.commentBaseLayout)
        // Hides or shows the whole container independently of the inner comment layout.
        binding.commentItemContainer.isVisible = layout.isVisible
        applyButtonsVisibility(layout.buttonsVisibility)
        setSeparatorVisible(layout.isSeparatorVisible)
    }

    private fun setSeparatorVisible(isVisible: Boolean) {
        binding.commentSeparatorView.isVisible = isVisible
    }

    private fun applyButtonsVisibility(visibility: Layout.ButtonsVisibility) {
        binding.commentDeleteButton.isVisible = visibility.isDeleteButtonVisible
        binding.commentReplyButton.isVisible = visibility.isReplyButtonVisible
        binding.commentReportButton.isVisible = visibility.isReportButtonVisible
    }

    /**
     * Actions are one-off effects, kept apart from the layout state stream.
     */
    private fun subscribeToActions() {
        viewModel
            .getActions()
            .subscribe(
                { action ->
                    handleViewModelAction(action)
                },
                { error ->
                    Timber.e(error)
                }
            )
            .addTo(disposables)
    }

    private fun handleViewModelAction(action: CommentViewModelAction) {
        // Only ShowSnackbarAction triggers anything; other action types fall through without
        // effect.
        when (action) {
            is ShowSnackbarAction -> {
                showSnackbar(action.messageResId)
            }
        }
    }

    private fun showSnackbar(@StringRes messageResId: Int) {
        // Falls back to an empty message when getStringOrNull yields null.
        val message = context.getStringOrNull(messageResId).orEmpty()
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Complete render state for one row, as delivered by the view model's layout stream.
     */
    data class Layout(
        val buttonsVisibility: ButtonsVisibility,
        val commentBaseLayout: CommentingCommentView.Layout,
        val isSeparatorVisible: Boolean,
        val isVisible: Boolean
    ) {
        data class ButtonsVisibility(
            val isDeleteButtonVisible: Boolean,
            val isReplyButtonVisible: Boolean,
            val isReportButtonVisible: Boolean
        )
    }

    /**
     * After dispose, CompositeDisposable immediately disposes any subscription added later, so
     * this holder cannot be rebound usefully.
     */
    override fun release() {
        disposables.dispose()
    }

    /**
     * clear keeps the container reusable, so the holder can later be bound to another view model.
     */
    override fun onReset() {
        disposables.clear()
    }
}
