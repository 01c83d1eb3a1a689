/*
 * Shows a playlist title widget by pushing each title from its view model into the secondary
 * header on the UI scheduler. bind must be called first, because it sets viewModel and starts the
 * subscription. onRecycled drops subscriptions so the view can be bound again.
 */
package ch.blick.news.widgets.widgets.video.playlisttitle.ui

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.VideoPlaylistTitleBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class VideoPlaylistTitleView(
    private val binding: VideoPlaylistTitleBinding
) : WidgetView(binding.root), ReleasableView {

    private val disposables by lazy { CompositeDisposable() }
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    /**
     * Reading this before bind throws, since lateinit has no default.
     */
    override lateinit var viewModel: VideoPlaylistTitleViewModel

    override fun bind(viewModel: WidgetViewModel) {
        // The cast throws ClassCastException for any other WidgetViewModel type.
        this.viewModel = viewModel as VideoPlaylistTitleViewModel
        bindTitle(this.viewModel)
    }

    private fun bindTitle(viewModel: VideoPlaylistTitleViewModel) {
        viewModel.titleObservable
            .observeOn(uiScheduler)
            .subscribe({ binding.secondaryHeader.setTitle(it) }, Timber::e)
            .addTo(disposables)
    }

    override fun release() {
        // A disposed CompositeDisposable also disposes anything added later, so bind after release
        // shows no title.
        disposables.dispose()
    }

    override fun onRecycled() {
        disposables.clear()
    }
}
