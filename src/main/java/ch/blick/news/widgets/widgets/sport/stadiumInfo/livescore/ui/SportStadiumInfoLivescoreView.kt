package ch.blick.news.widgets.widgets.sport.stadiumInfo.livescore.ui

import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.databinding.SportStadiumInfoLivescoreBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * The stadium info livescore view. Holds the layout display logic for a stadium and its capacity display.
 */
class SportStadiumInfoLivescoreView(
    private val binding: SportStadiumInfoLivescoreBinding,
) : WidgetView(binding.root), ReleasableView {
    /**
     * Holds the layout subscriptions. They are cleared on recycle and disposed on release.
     */
    private val disposables = CompositeDisposable()
    /**
     * Resolved lazily from Koin under the name "uiScheduler" on first use.
     */
    private val scheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))
    override lateinit var viewModel: SportStadiumInfoLivescoreViewModel

    data class Layout(
        val capacity: Capacity,
        val location: String,
        val name: String,
    ) {
        data class Capacity(
            val isVisible: Boolean,
            val text: String?,
        )
    }

    data class SectionHeaderLayout(
        val title: String,
    )

    /**
     * clear() keeps the container usable, so the next bind can subscribe again.
     */
    override fun onRecycled() {
        disposables.clear()
    }

    /**
     * dispose() is final: anything added afterwards is disposed at once, so no further bind can
     * subscribe.
     */
    override fun release() {
        disposables.dispose()
    }

    // When this view is bound to a view model, the bindings are made
    override fun bind(viewModel: WidgetViewModel) {
        // Smart cast: binding any other view model type throws ClassCastException here.
        viewModel as SportStadiumInfoLivescoreViewModel

        this.viewModel = viewModel

        // The header is set once per bind, while layouts may keep arriving.
        bindSectionHeader(viewModel.getSectionHeader())
        // Each bind adds a subscription, and earlier ones stay active until onRecycled clears
        // them.
        subscribeLayout(viewModel)
    }

    private fun subscribeLayout(viewModel: SportStadiumInfoLivescoreViewModel) {
        // subscribeOn sets only where subscribing happens. Values emitted on another thread still
        // reach setLayout on that thread.
        viewModel.layouts
            .subscribeOn(scheduler)
            .subscribe(
                ::setLayout,
                Timber.Forest::e,
            )
            .addTo(disposables)
    }

    // Binds the stadium capacity, location and name
    private fun setLayout(layout: Layout) {
        bindCapacity(layout.capacity)
        binding.locationText.text = layout.location
        binding.nameText.text = layout.name
    }

    /**
     * Sets the title of the section header.
     *
     * @param layout The layout of the header
     */
    private fun bindSectionHeader(layout: SectionHeaderLayout) {
        binding.sectionHeader.setTitle(layout.title)
    }

    // Binds the dynamic visibility of a capacity section and its headline
    private fun bindCapacity(layout: Layout.Capacity) {
        // Label and value share one flag, so the headline never shows without its value.
        binding.sportStadiumInfoLivescoreCapacityLabelText.isVisible = layout.isVisible
        binding.capacityText.isVisible = layout.isVisible
        // Text is replaced even when hidden, so a recycled view keeps no old value.
        binding.capacityText.text = layout.text
    }
}
