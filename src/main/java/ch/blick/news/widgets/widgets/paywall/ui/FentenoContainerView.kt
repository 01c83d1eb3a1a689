/*
 * Hosts one embedded view, built from the latest presentation its view model emits. bind
 * subscribes to the presentations on the UI scheduler. Each new presentation replaces the child
 * view and the subscription that forwards the child's events back to the view model. Presentation
 * and event subscriptions sit in separate disposable groups, so swapping the child ends only the
 * old event stream, while release ends both.
 */
package ch.blick.news.widgets.widgets.paywall.ui

import android.annotation.SuppressLint
import android.widget.FrameLayout
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.subscription.ui.contracts.api.ui.FentenoViewFactory
import ch.blick.news.subscription.ui.fenteno.FentenoPresentation
import ch.blick.news.subscription.ui.fenteno.ui.FentenoView
import ch.blick.news.widgets.databinding.FentenoContainerBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

@SuppressLint("ViewConstructor")
class FentenoContainerView(
    private val binding: FentenoContainerBinding,
) : WidgetView(binding.root), ReleasableView {

    override lateinit var viewModel: FentenoContainerViewModel

    /**
     * This is the last presentation shown; release resets it to null so that the next emission is
     * drawn again instead of skipped.
     */
    private var presentation: FentenoPresentation? = null
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val eventDisposables: CompositeDisposable = CompositeDisposable()
    private val viewFactory: FentenoViewFactory by KoinJavaComponent.inject(FentenoViewFactory::class.java)
    /**
     * Both dependencies are resolved lazily from Koin on first use; the scheduler is the one
     * registered under the name uiScheduler.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    private val container: FrameLayout
        get() = binding.presentationContainer

    private fun setFentenoPresentation(fentenoPresentation: FentenoPresentation) {
        // The rebuild is skipped when the presentation equals the one already shown, such as the
        // same value replayed after rebinding without a release.
        if (this.presentation == fentenoPresentation) return
        this.presentation = fentenoPresentation

        with(binding.presentationContainer) {
            // Old event subscriptions are cleared before the old view is removed, so a discarded
            // view can no longer reach the view model.
            eventDisposables.clear()
            this.removeAllViews()
            this.addView(createView(fentenoPresentation).also {
                // Forwards events from the embedded view to the view model. The subscription goes
                // into eventDisposables so replacing the view or release ends it.
                it.getEventObservable().subscribe(viewModel::notifyUiEvent, {
                    Timber.e(it)
                }).addTo(eventDisposables)
            })
        }
    }

    private fun observeViewModel(viewModel: FentenoContainerViewModel) {
        viewModel.presentations
            .observeOn(uiScheduler)
            .subscribe({
                setFentenoPresentation(it)
            }, {
                Timber.e(it)
            })
            .addTo(disposables)

    }

    private fun createView(fentenoPresentation: FentenoPresentation): FentenoView =
        viewFactory.createView(
            context = binding.root.context,
            metadata = fentenoPresentation.metadata,
            pianoExperienceId = fentenoPresentation.pianoExperienceId,
            presentation = fentenoPresentation.presentation,
        )

    override fun release() {
        presentation = null
        container.removeAllViews()
        eventDisposables.clear()
        disposables.clear()
    }

    override fun bind(viewModel: WidgetViewModel) {
        // Any other view model type makes this cast throw ClassCastException.
        this.viewModel = viewModel as FentenoContainerViewModel
        observeViewModel(this.viewModel)
    }
}
