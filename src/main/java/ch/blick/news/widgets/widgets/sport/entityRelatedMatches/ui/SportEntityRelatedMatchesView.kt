/*
 * Binds a related-matches view model to a match carousel. On bind it sets the section header,
 * routes throttled item clicks to the view model and subscribes to the layout stream, applying
 * each layout on the UI scheduler. Errors in that stream are logged and end the subscription.
 * Subscriptions collect in one CompositeDisposable, which onRecycled clears so the view can be
 * bound again. release disposes it for good and releases the carousel.
 */
package ch.blick.news.widgets.widgets.sport.entityRelatedMatches.ui

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.sport.ui.matchCarousel.SportMatchCarouselView
import ch.blick.news.widgets.databinding.SportEntityRelatedMatchesBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

import timber.log.Timber

class SportEntityRelatedMatchesView(
    private val binding: SportEntityRelatedMatchesBinding
) : WidgetView(binding.root), ReleasableView {

    private val disposables by lazy { CompositeDisposable() }
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))
    override lateinit var viewModel: SportEntityRelatedMatchesViewModel

    override fun release() {
        disposables.dispose()
        carouselView.release()
    }

    override fun onRecycled() {
        // clear, unlike dispose, leaves the container usable, so a later bind can add new
        // subscriptions.
        disposables.clear()
    }

    override fun bind(viewModel: WidgetViewModel) {
        viewModel as SportEntityRelatedMatchesViewModel
        this.viewModel = viewModel
        carouselView.setSectionHeaderLayout(viewModel.getSectionHeaderLayout())
        carouselView.setOnItemClickListenerWithThrottling(viewModel::onMatchClick)
        // Subscriptions from an earlier bind stay active until onRecycled or release runs.
        subscribeMatches(viewModel)
    }

    private fun subscribeMatches(viewModel: SportEntityRelatedMatchesViewModel) {
        viewModel.getLayoutObservable()
            .observeOn(uiScheduler)
            .subscribe(carouselView::setCarouselLayout, Timber::e)
            .addTo(disposables)
    }

    private val carouselView: SportMatchCarouselView
        get() = binding.sportEntityRelatedMatchesCarouselView
}
