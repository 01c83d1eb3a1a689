/*
 * Shows a sport game's start: the title is set from the model at bind time, while the date line
 * and weekday arrive later through the view model's start-info stream, observed on the injected UI
 * scheduler. All subscriptions go into one CompositeDisposable. onRecycled clears it so the view
 * can be bound again, and release disposes it for good.
 */
package ch.blick.news.widgets.widgets.sport.gamestart.ui

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.SportGameStartBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SportGameStartView(private val binding: SportGameStartBinding) :
    WidgetView(binding.root), ReleasableView {

    /**
     * Holds text that is already formatted, so the view only copies the two strings into its text
     * fields.
     */
    data class StartInfoLayout(
        val dateAndTime: String,
        val weekday: String
    )

    override lateinit var viewModel: SportGameStartViewModel
    private val disposables = CompositeDisposable()
    /**
     * Koin resolves this under the "uiScheduler" name on first use, which is the first
     * subscription.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject<Scheduler>(Scheduler::class.java, named("uiScheduler"))

    override fun onRecycled() {
        // clear keeps the container usable, so a later bind can add new subscriptions.
        disposables.clear()
    }

    override fun bind(viewModel: WidgetViewModel) {
        this.viewModel = viewModel as SportGameStartViewModel
        bindTitle(viewModel.model.title)
        subscribeToStartInfo(viewModel)
    }

    private fun bindTitle(title: String) {
        binding.sectionHeader.setTitle(title)
    }

    override fun release() {
        // After dispose, any subscription added later is disposed at once.
        disposables.dispose()
    }

    private fun subscribeToStartInfo(viewModel: SportGameStartViewModel) {
        viewModel.getStartInfoObservable()
            .observeOn(uiScheduler)
            .subscribe(this::setStartInfoLayout, Timber.Forest::e)
            .addTo(disposables)
    }

    private fun setStartInfoLayout(startInfoLayout: StartInfoLayout) {
        binding.subtitleText.text = startInfoLayout.weekday
        binding.titleText.text = startInfoLayout.dateAndTime
    }
}
