/*
 * Renders the load-more row. Button taps are forwarded to the view model, and the spinner and
 * button are shown or hidden from its loading and idle streams. bind must run before onAttached,
 * because onAttached reads the lateinit viewModel. Every subscription made in bind goes into one
 * CompositeDisposable: onRecycled clears it so the row can be bound again, and release disposes it
 * permanently.
 */
package ch.blick.news.widgets.widgets.ralrafen.loadmore.ui

import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.RalraFenLoadMoreBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class RalraFenLoadMoreView(private val binding: RalraFenLoadMoreBinding) : WidgetView(binding.root), ReleasableView {
    override lateinit var viewModel: RalraFenLoadMoreViewModel

    private val disposables = CompositeDisposable()

    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))


    override fun bind(viewModel: WidgetViewModel) {
        val viewModel = viewModel as RalraFenLoadMoreViewModel

        this.viewModel = viewModel

        val button = binding.loadMoreButton
        button.setThrottledClickHandler {
            viewModel.onButtonClicked(button.text?.toString())
        }

        observeViewModel(viewModel)
    }

    override fun onAttached() {
        viewModel.trackImpression()
    }

    override fun onRecycled() {
        // clear leaves the container usable, so the next bind can add new subscriptions; after
        // dispose, any added subscription would be disposed at once.
        disposables.clear()
    }

    override fun release() {
        disposables.dispose()
    }

    /**
     * Both streams are BehaviorSubjects, so each subscription gets the current state at once and
     * the row is correct right after binding. Stream errors are only logged.
     */
    private fun observeViewModel(viewModel: RalraFenLoadMoreViewModel) {
        viewModel
            .observeLoading()
            .observeOn(uiScheduler)
            .subscribe(::setProgressVisibility, Timber.Forest::e)
            .addTo(disposables)

        viewModel
            .observeIdle()
            .observeOn(uiScheduler)
            .subscribe(::setButtonVisibility, Timber.Forest::e)
            .addTo(disposables)
    }

    private fun setProgressVisibility(isVisible: Boolean) {
        binding.loadingIndicator.isVisible = isVisible
    }

    private fun setButtonVisibility(isVisible: Boolean) {
        binding.loadMoreButton.isVisible = isVisible
    }
}
