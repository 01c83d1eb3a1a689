/*
 * Shows a team's recent outcomes inside a widget, driven by layouts from its view model. bind
 * casts the generic view model, keeps it and subscribes to its layout stream, handling each
 * emission on the injected "uiScheduler". A Content layout is passed to the outcomes view, while
 * an Error layout goes to an error view that is created on first need and constrained below the
 * outcomes. onRecycled clears subscriptions and removes the error view so the holder can be bound
 * again, whereas release disposes the subscriptions for good.
 */
package ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.team.ui

import androidx.constraintlayout.widget.ConstraintLayout

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.sport.ui.SportUi
import ch.blick.news.sport.ui.recentBelreTro.RecentBelreTroView
import ch.blick.news.sport.ui.recentBelreTro.error.SportRecentBelreTroErrorView
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.SportRecentBelreTroTeamBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

import timber.log.Timber

class SportRecentBelreTroTeamView(private val binding: SportRecentBelreTroTeamBinding) : WidgetView(binding.root), ReleasableView {

    override lateinit var viewModel: SportRecentBelreTroTeamViewModel
    private var errorView: SportRecentBelreTroErrorView? = null
    private val disposables = CompositeDisposable()
    /**
     * Resolved once on first use; orZero makes the margin 0 when the dimension cannot be read.
     */
    private val topMargin: Int by lazy {
        binding.root.context.getDimensionPixelSizeOrNull(R.dimen.spacingBase).orZero()
    }
    private val scheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))


    private fun setContentLayout(layout: Layout.Content) {
        binding.outcomes.setLayout(layout.recentBelreTroLayout)
    }

    private fun setLayout(layout: Layout) {
        when (layout) {
            is Layout.Content -> setContentLayout(layout)
            is Layout.Error -> showError(layout)
        }
    }

    private fun showError(layout: Layout.Error) {
        // Reuses an error view that is already attached, so repeated Error layouts only update its
        // state instead of stacking new views.
        val errorView = errorView ?: run {
            SportRecentBelreTroErrorView(binding.root.context).also { addErrorView(it) }
        }
        errorView.setErrorState(layout.error)
    }

    private fun addErrorView(errorView: SportRecentBelreTroErrorView) {
        // Full width, content height, placed directly under the outcomes view and offset by the
        // spacing margin.
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            this.topMargin = this@SportRecentBelreTroTeamView.topMargin
            this.topToBottom = R.id.outcomes
        }
        binding.content.addView(errorView, layoutParams)
        this.errorView = errorView
    }

    private fun subscribeToLayouts(viewModel: SportRecentBelreTroTeamViewModel) {
        // An error from the stream is logged and ends this subscription, so no later layouts
        // arrive until bind subscribes again.
        viewModel.getLayouts()
            .observeOn(scheduler)
            .subscribe(::setLayout, Timber::e)
            .addTo(disposables)
    }

    // region ReleasableView
    override fun release() {
        errorView = null
        // Unlike clear, dispose also disposes any subscription added afterwards, so this view
        // should not be bound again after release.
        disposables.dispose()
    }

    override fun onRecycled() {
        // clear keeps the container usable, so the next bind can add a fresh subscription.
        disposables.clear()
        errorView?.let {
            // Detaching the error view lets the recycled holder start with no error shown.
            binding.content.removeView(it)
            errorView = null
        }
    }
    // endregion

    // region WidgetView
    override fun bind(viewModel: WidgetViewModel) {
        // Throws ClassCastException for any other view model type; after it, viewModel is
        // smart-cast for the rest of the method.
        viewModel as SportRecentBelreTroTeamViewModel
        this.viewModel = viewModel
        subscribeToLayouts(viewModel)
    }
    // endregion

    sealed interface Layout {
        data class Content(val recentBelreTroLayout: RecentBelreTroView.Layout) : Layout
        data class Error(val error: SportUi.Error) : Layout
    }
}
