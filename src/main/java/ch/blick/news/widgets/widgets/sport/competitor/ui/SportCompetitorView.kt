/*
 * Widget view for one sport competitor. bind connects the entity view's click, follow and
 * notification callbacks to the view model, then subscribes to its layout stream. Layouts are
 * delivered on the injected UI scheduler and passed to the entity view; stream errors are only
 * logged. The subscription is held in a CompositeDisposable, which is cleared on recycle and
 * disposed on release.
 */
package ch.blick.news.widgets.widgets.sport.competitor.ui

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.databinding.SportCompetitorBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SportCompetitorView(private val binding: SportCompetitorBinding) :
    WidgetView(binding.root), ReleasableView {

    override lateinit var viewModel: SportCompetitorViewModel
    /**
     * Resolved lazily from Koin by the "uiScheduler" qualifier, on first use in bindViewModel.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))
    private val disposables by lazy { CompositeDisposable() }

    override fun bind(viewModel: WidgetViewModel) {
        (viewModel as SportCompetitorViewModel).also {
            this.viewModel = it
            with(binding.sportCompetitorTopicEntityView) {
                setThrottledClickHandler { viewModel.onEntityClick() }
                setOnFollowIconClickListener { viewModel.onFollowIconClick() }
                setOnNotificationIconClickListener { viewModel.onNotificationIconClick() }
            }
            bindViewModel(viewModel)
        }
    }

    data class Layout(
        val logoImageSource: ImageSource?,
        val name: String
    )

    private fun bindViewModel(viewModel: SportCompetitorViewModel) {
        viewModel
            .observeLayout()
            .observeOn(uiScheduler)
            .subscribe(
                { binding.sportCompetitorTopicEntityView.setLayout(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    override fun release() {
        disposables.dispose()
    }

    override fun onRecycled() {
        // clear leaves the container usable for the next bind. The dispose in release makes it
        // dispose any later additions immediately.
        disposables.clear()
    }
}
