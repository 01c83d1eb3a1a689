/*
 * Connects one answer item in a commenting list to its AnswerViewModel. bind stores the view
 * model, sends button and reaction clicks to it, and subscribes to its layout and action streams.
 * Each layout sets the item's visibility, the inner answer view and which action buttons show, and
 * the only handled action shows a snackbar. Both subscriptions share one CompositeDisposable, so
 * onReset clears them and release disposes them.
 */
package ch.blick.news.news.commenting.ui.answer

import android.view.View
import androidx.annotation.StringRes
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.blickUiComponents.commenting.ui.CommentingAnswerView
import ch.blick.news.news.commenting.ui.recyclerview.adapter.CommentingViewHolder
import ch.blick.news.news.databinding.CommentingAnswerViewHolderBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class AnswerViewHolder(
    private val binding: CommentingAnswerViewHolderBinding
) : CommentingViewHolder(binding.root), ReleasableView {

    /**
     * Set only in bind, so a click handled before bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AnswerViewModel
    /**
     * After dispose in release, anything later added here is disposed at once, unlike after clear
     * in onReset.
     */
    private val disposables = CompositeDisposable()

    /**
     * A full snapshot from the view model; applyLayout re-renders every field each time one
     * arrives.
     */
    data class Layout(
        val buttonsVisibility: ButtonsVisibility,
        val commentingAnswerLayout: CommentingAnswerView.Layout,
        val fatherId: Long,
        val isVisible: Boolean
    ) {
        data class ButtonsVisibility(
            val isDeleteButtonVisible: Boolean,
            val isReplyButtonVisible: Boolean,
            val isReportButtonVisible: Boolean,
        )
    }

    /**
     * The three action buttons share this handler, and the view model tells them apart only by the
     * view id passed in.
     */
    private fun onButtonClick(button: MaterialButton) {
        viewModel.onViewClicked(button.id)
    }

    private fun onDislikeClick() {
        viewModel.onDislikeClicked()
    }

    private fun onLikeClick() {
        viewModel.onLikeClicked()
    }

    private fun onReaction1Click() {
        viewModel.onReaction1Clicked()
    }

    private fun onReaction2Click() {
        viewModel.onReaction2Clicked()
    }

    private fun onReaction3Click() {
        viewModel.onReaction3Clicked()
    }

    private fun showSnackbar(@StringRes messageResId: Int) {
        Snackbar.make(binding.root,
            messageResId,
            Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Errors are only logged, and an errored stream ends, so the item stops updating until it is
     * bound again.
     */
    private fun observeLayout() {
        viewModel.observeLayouts()
            .subscribe(
                { applyLayout(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun observeViewModelActions() {
        viewModel.observeActions()
            .subscribe(
                { handleViewModelAction(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun handleViewModelAction(action: AnswerViewModelAction) {
        // Any action other than ShowSnackbarAction is ignored.
        when (action) {
            is ShowSnackbarAction -> showSnackbar(action.messageResId)
        }
    }

    private fun applyButtonsVisibility(layout: Layout.ButtonsVisibility) {
        // GONE rather than INVISIBLE, so hidden buttons take up no space in the row.
        binding.answerDeleteButton.visibility = if (layout.isDeleteButtonVisible) View.VISIBLE else View.GONE
        binding.answerReplyButton.visibility = if (layout.isReplyButtonVisible) View.VISIBLE else View.GONE
        binding.answerReportButton.visibility = if (layout.isReportButtonVisible) View.VISIBLE else View.GONE
    }

    private fun applyLayout(layout: Layout) {
        // The inner view still receives its layout while the item is hidden.
        binding.root.visibility = if (layout.isVisible) View.VISIBLE else View.GONE
        binding.commentingAnswerView.setLayout(layout.commentingAnswerLayout)
        applyButtonsVisibility(layout.buttonsVisibility)
    }

    private fun bindButtonListeners() {
        listOf(
            binding.answerDeleteButton,
            binding.answerReplyButton,
            binding.answerReportButton,
        )
            .forEach { button ->
                button.setThrottledClickHandler { onButtonClick(button) }
            }
        binding.commentingAnswerView.apply {
            setReactionDislikeOnClickListener { onDislikeClick() }
            setReactionLikeOnClickListener { onLikeClick() }
            setReaction1OnClickListener { onReaction1Click() }
            setReaction2OnClickListener { onReaction2Click() }
            setReaction3OnClickListener { onReaction3Click() }
        }

    }

    /**
     * The view model is assigned first, so listeners and any value the streams emit on subscribe
     * find it set. Subscriptions from a previous bind stay in disposables until onReset or
     * release.
     */
    fun bind(viewModel: AnswerViewModel) {
        this.viewModel = viewModel
        bindButtonListeners()
        observeLayout()
        observeViewModelActions()
    }

    override fun release() {
        disposables.dispose()
    }

    override fun onReset() {
        disposables.clear()
    }

}
