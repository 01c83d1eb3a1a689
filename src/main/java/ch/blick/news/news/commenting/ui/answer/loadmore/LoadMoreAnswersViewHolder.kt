/*
 * Renders a load-more-answers row. bind stores the view model, wires a throttled click to
 * onLoadMoreClicked, and subscribes to the loading flag to show or hide the indicator.
 * Subscriptions collect in one CompositeDisposable: onReset clears it so a recycled holder can
 * subscribe again, and release disposes it for good. bind must run before any click, since
 * viewModel is lateinit.
 */
package ch.blick.news.news.commenting.ui.answer.loadmore

import android.view.View
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.news.commenting.ui.recyclerview.adapter.CommentingViewHolder
import ch.blick.news.news.databinding.CommentingLoadMoreAnswersViewHolderBinding
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class LoadMoreAnswersViewHolder(private val binding: CommentingLoadMoreAnswersViewHolderBinding) :
    CommentingViewHolder(binding.root), ReleasableView {

    private lateinit var viewModel: LoadMoreAnswersViewModel
    private val disposables = CompositeDisposable()

    private fun setupClickListener() {
        binding.loadMoreButton.setThrottledClickHandler {
            viewModel.onLoadMoreClicked()
        }
    }

    private fun subscribeToLoadingState() {
        viewModel.observeLoading()
            .subscribe(
                { isLoading -> setLoadingVisibility(isLoading) },
                { error -> Timber.e(error) }
            )
            .addTo(disposables)
    }

    private fun setLoadingVisibility(isLoading: Boolean) {
        binding.loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun release() {
        disposables.dispose()
    }

    override fun onReset() {
        // clear keeps the container usable, while dispose would make later addTo calls dispose new
        // subscriptions at once.
        disposables.clear()
    }

    fun bind(viewModel: LoadMoreAnswersViewModel) {
        this.viewModel = viewModel
        setupClickListener()
        // The loading subject replays its latest value, so the indicator shows the current state
        // as soon as the row is bound.
        subscribeToLoadingState()
    }
}
