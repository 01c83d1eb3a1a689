/*
 * Renders an inline piano template into the widget's web view. bind stores the view model,
 * subscribes to its show-template stream on the UI scheduler and enables JavaScript. Each emitted
 * event reaches showTemplate, which connects the view model to the shared template events and
 * hands the event to WidgetPianoTemplate. release disposes the subscription.
 */
package ch.blick.news.widgets.widgets.pianoinline.ui

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.findActivity
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.PianoInlineBinding
import ch.blick.news.widgets.interfaces.WidgetPianoTemplate
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class PianoInlineView(
    private val binding: PianoInlineBinding
) : WidgetView(binding.root), ReleasableView {

    override lateinit var viewModel: PianoInlineViewModel

    /**
     * Holds the show-template subscription; once release disposes it, any subscription a later
     * bind adds is disposed immediately.
     */
    private val disposables = CompositeDisposable()

    private val widgetPianoTemplate: WidgetPianoTemplate by KoinJavaComponent.inject(WidgetPianoTemplate::class.java)
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    @SuppressLint("SetJavaScriptEnabled")
    private fun enableJavaScript() {
        binding.webViewDuplicate.settings.javaScriptEnabled = true
    }

    private fun showTemplate(event: Event<ShowTemplate>) {
        // The template needs a FragmentActivity; without one the event is logged and dropped, and
        // template events are not observed.
        val fragmentActivity = binding.root.findActivity() as? FragmentActivity ?: run {
            Timber.e("Unable to show template because the fragmentActivity is null")
            return
        }
        // Connects the view model before showing, replacing any earlier connection that view model
        // held.
        viewModel.observeTemplateEvents(widgetPianoTemplate.templateEvents)
        // The lambda ignores its arguments and always returns this widget's webViewDuplicate as
        // the render target.
        widgetPianoTemplate.showTemplate(fragmentActivity, event) { _, _ -> binding.webViewDuplicate }
    }

    private fun observeEvents(viewModel: PianoInlineViewModel) {
        // Backed by a BehaviorSubject, so an event published before bind is delivered as soon as
        // this subscribes.
        viewModel.showTemplateObservable
            .observeOn(uiScheduler)
            .subscribe(
                { showTemplate(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    override fun release() {
        disposables.dispose()
    }

    override fun bind(viewModel: WidgetViewModel) {
        this.viewModel = viewModel as PianoInlineViewModel

        observeEvents(this.viewModel)
        enableJavaScript()
    }
}
