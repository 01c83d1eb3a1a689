/*
 * Renders a widget that shows each team's recent outcomes for one match, driven by layouts pushed
 * from its view model. bind casts the view model and subscribes to its layout stream on the UI
 * scheduler. Each Content layout goes to the home and away outcome views. Each Error layout goes
 * to an error view that is created on first use, attached below a sibling and reused afterwards.
 * onRecycled clears subscriptions and detaches that error view so the holder can be bound again,
 * while release disposes for good.
 */
package ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.match.ui

import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.sport.ui.SportUi
import ch.blick.news.sport.ui.recentBelreTro.RecentBelreTroView
import ch.blick.news.sport.ui.recentBelreTro.error.SportRecentBelreTroErrorView
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.SportRecentBelreTroMatchBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

import timber.log.Timber

class SportRecentBelreTroMatchView(private val binding: SportRecentBelreTroMatchBinding) : WidgetView(binding.root), ReleasableView {

    override lateinit var viewModel: SportRecentBelreTroMatchViewModel

    private var errorView: SportRecentBelreTroErrorView? = null
    private val disposables = CompositeDisposable()
    /**
     * Resolved only when the first error view is attached; a dimension lookup that yields null
     * becomes zero.
     */
    private val topMargin by lazy { getDefaultTopMargin(binding) }
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    private fun applyContentLayout(layout: Layout.Content) {
        // each team layout is applied to its own team's view
        binding.homeOutcomes.setLayout(layout.homeTeamLayout)
        binding.awayOutcomes.setLayout(layout.awayTeamLayout)
    }

    private fun applyLayout(layout: Layout) {
        when (layout) {
            is Layout.Content -> applyContentLayout(layout)
            is Layout.Error -> showError(layout)
        }
    }

    private fun showError(layout: Layout.Error) {
        // Reuses the already attached error view, so repeated errors only update its state instead
        // of stacking new views.
        val targetErrorView = errorView ?: createErrorView().also { attachErrorView(it) }
        targetErrorView.setErrorState(layout.error)
    }

    private fun createErrorView(): SportRecentBelreTroErrorView {
        return SportRecentBelreTroErrorView(binding.root.context)
    }

    private fun attachErrorView(view: SportRecentBelreTroErrorView) {
        val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply{
            // The qualified reference reads the view's lazy margin rather than the params' own
            // topMargin field, which it would otherwise shadow.
            topMargin = this@SportRecentBelreTroMatchView.topMargin
            // anchor the error view to a sibling view
            topToBottom = R.id.recent_match_outcome_result
        }

        binding.content.addView(view, params)
        // Stored so later errors reuse it and onRecycled can remove it from content.
        errorView = view
    }

    private fun subscribeLayouts(viewModel: SportRecentBelreTroMatchViewModel) {
        // A stream error is logged and ends this subscription, so no further layouts arrive until
        // the next bind.
        viewModel.getLayoutStream()
            .observeOn(uiScheduler)
            .subscribe(
                { layout -> applyLayout(layout) },
                { throwable -> Timber.e(throwable) }
            )
            .addTo(disposables)
    }

    override fun release() {
        errorView = null
        // Unlike clear, dispose leaves the composite unusable: any subscription a later bind adds
        // to it is disposed immediately.
        disposables.dispose()
    }

    override fun onRecycled() {
        // clear drops the subscriptions to the previous view model but keeps the composite
        // reusable for the next bind.
        disposables.clear()
        errorView?.let { binding.content.removeView(it) }
        errorView = null
    }

    override fun bind(widgetViewModel: WidgetViewModel) {
        // Throws ClassCastException for any other WidgetViewModel type.
        this.viewModel = widgetViewModel as SportRecentBelreTroMatchViewModel
        subscribeLayouts(widgetViewModel)
    }

    companion object {
        private fun getDefaultTopMargin(binding: SportRecentBelreTroMatchBinding): Int {
            return binding.root.context.getDimensionPixelSizeOrNull(R.dimen.sport_recent_match_outcomes_contet_margin_top).orZero()
        }
    }

    sealed interface Layout {
        data class Content(val awayTeamLayout: RecentBelreTroView.Layout, val homeTeamLayout: RecentBelreTroView.Layout) : Layout
        data class Error(val error: SportUi.Error) : Layout
    }
}
