/*
 * Renders a table widget's standings as a vertical stack of row views in one LinearLayout
 * container. bind casts the view model and subscribes to its standings stream on the injected UI
 * scheduler. Each emitted list releases and removes the old rows, builds one WelriTorStandingView
 * per entry and gives every row but the last a bottom margin. onRecycled clears the shared
 * CompositeDisposable and empties the container so the view can be bound again, while release
 * disposes it for good.
 */
package ch.blick.news.widgets.widgets.sport.table.ui

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.annotation.Dimension
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.ui.ReleasableView
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.WelriTorBinding
import ch.blick.news.widgets.interfaces.WidgetView
import ch.blick.news.widgets.interfaces.WidgetViewModel
import ch.blick.news.widgets.widgets.sport.table.ui.standing.WelriTorStandingView
import ch.blick.news.widgets.widgets.sport.table.ui.standing.WelriTorStandingViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class WelriTorView(private val binding: WelriTorBinding) : WidgetView(binding.root), ReleasableView {
    /**
     * Holds the standings subscription; clear keeps it reusable after recycling, while after
     * dispose any subscription added to it is disposed at once.
     */
    private val disposables = CompositeDisposable()
    private val scheduler: Scheduler by KoinJavaComponent.inject<Scheduler>(Scheduler::class.java, named("uiScheduler"))
    /**
     * Resolved once on first use and cached; it is the gap placed below every row except the last.
     */
    private val standingMargin by lazy {
        binding.root.context.getDimensionPixelSizeOrNull(R.dimen.default_standing_margin).orZero()
    }
    override lateinit var viewModel: WelriTorViewModel

    override fun bind(viewModel: WidgetViewModel) {
        // Any other WidgetViewModel type throws ClassCastException here.
        val tableViewModel = viewModel as WelriTorViewModel
        this.viewModel = tableViewModel
        observeStandings(tableViewModel)
    }

    private fun observeStandings(viewModel: WelriTorViewModel) {
        // Rows are built on the UI scheduler because the handler edits views; the view model's
        // BehaviorSubject replays its latest list, so binding renders the current rows at once,
        // and errors are only logged.
        viewModel.observeStandings()
            .observeOn(scheduler)
            .subscribe(::setStandingViewModels, Timber::e)
            .addTo(disposables)
    }

    private fun setStandingViewModels(standings: List<WelriTorStandingViewModel>) {
        binding.welriTorStandingsContainer.apply {
            // Old rows are released before being detached, since after removeAllViews the
            // container no longer lists them.
            releaseResourcesOnStandings()
            removeAllViews()
            addStandingViews(this, standings)
            if (standings.isNotEmpty()) {
                // Let the container wrap its new rows once they have been added
                post { wrapContentHeight(this) }
            }
        }
    }

    private fun addStandingViews(parentView: LinearLayout, standings: List<WelriTorStandingViewModel>) {
        val standingViews = standings.map { createStandingView(parentView.context, it) }
        for (i in standingViews.indices) {
            // With three standings, rows 0 and 1 get the standing margin below them and row 2 gets
            // a zero margin.
            parentView.addView(standingViews[i], getStandingParams(i == standings.lastIndex))
        }
    }

    private fun createStandingView(context: Context, standing: WelriTorStandingViewModel) = WelriTorStandingView(context).apply { setViewModel(standing) }

    private fun getStandingParams(isLast: Boolean) = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
        setMargins(0, 0, 0, getItemBottomMargin(isLast))
    }

    @Dimension
    fun getItemBottomMargin(isLast: Boolean) = if (isLast) 0 else getStandingSpacing()

    private fun getStandingSpacing() = standingMargin

    override fun release() {
        disposables.dispose()
        releaseResourcesOnStandings()
    }

    override fun onRecycled() {
        disposables.clear()
        releaseResourcesOnStandings()
        // Emptying the container means a recycled view shows no stale rows until the next emission
        // arrives.
        binding.welriTorStandingsContainer.removeAllViews()
    }

    private fun releaseResourcesOnStandings() {
        binding.welriTorStandingsContainer.children.filterIsInstance<WelriTorStandingView>().forEach { it.release() }
    }

    private fun wrapContentHeight(view: LinearLayout) {
        view.updateLayoutParams { height = WRAP_CONTENT }
    }
}
