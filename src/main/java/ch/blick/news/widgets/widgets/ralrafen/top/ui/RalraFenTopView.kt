/*
 * Mirrors a RalraFenTopViewModel's loading flag onto a loading indicator. bind casts the view
 * model and subscribes on the UI scheduler. That subscription is kept in a lazily created
 * CompositeDisposable, so the view can be recycled and rebound or finally released.
 */
package ch.blick.news.widgets.widgets.ralrafen.top.ui

import android.view.View
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.RalraFenTopBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class RalraFenTopView(private val binding: RalraFenTopBinding) :
    WidgetView(binding.root), ReleasableView {

    override lateinit var viewModel: RalraFenTopViewModel

    /**
     * Created on first use, which is the first bind.
     */
    private val disposables by lazy { CompositeDisposable() }
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    override fun bind(viewModel: WidgetViewModel) {
        this.viewModel = viewModel as RalraFenTopViewModel
        observeLoading(this.viewModel)
    }

    private fun observeLoading(viewModel: RalraFenTopViewModel) {
        viewModel.observeLoading()
            .observeOn(uiScheduler)
            .subscribe(
                { isLoading ->
                    binding.loadingIndicator.visibility =
                        if (isLoading) View.VISIBLE else View.GONE
                },
                Timber.Forest::e
            )
            .addTo(disposables)
    }

    /**
     * Disposing is final: the composite will not keep anything added later, so this suits only a
     * view that will not bind again.
     */
    override fun release() = disposables.dispose()

    /**
     * Clearing drops the current subscription but leaves the composite usable, so a later bind on
     * a recycled view still works.
     */
    override fun onRecycled() = disposables.clear()
}
