/*
 * Draws a tennis live event card into a container, driven by two view model streams. bindViewModel
 * casts the generic view model to the tennis one, drops earlier subscriptions and subscribes to
 * visibility and layout updates, both delivered on the injected UI scheduler. Each layout update
 * empties the container and rebuilds it. A stage layout becomes one row with two names and a
 * styled vs text. A competitors layout becomes two competitor rows with a separator line between
 * them, and each row holds a name and its score texts. release ends all subscriptions.
 */
package ch.blick.news.sport.ui.liveEvent.large.tennis

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.view.isVisible
import ch.blick.news.base.extensions.addTo
import ch.blick.news.base.extensions.getColorOrNull
import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.sport.ui.R
import ch.blick.news.sport.ui.databinding.SportLiveEventLargeTennisBinding
import ch.blick.news.sport.ui.databinding.SportLiveEventLargeTennisCompetitorsBinding
import ch.blick.news.sport.ui.databinding.SportLiveEventLargeTennisItemCompetitorBinding
import ch.blick.news.sport.ui.databinding.SportLiveEventLargeTennisStageBinding
import ch.blick.news.sport.ui.liveEvent.VsSpan
import ch.blick.news.sport.ui.liveEvent.large.SportLiveEventLargeView
import ch.blick.news.sport.ui.liveEvent.large.SportLiveEventLargeViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class SportLiveEventLargeTennisView(private val binding: SportLiveEventLargeTennisBinding) :
    SportLiveEventLargeView {

    private lateinit var viewModel: SportLiveEventLargeTennisViewModel

    private val disposables = CompositeDisposable()

    private var inflater: LayoutInflater = LayoutInflater.from(binding.root.context)

    /**
     * Resolved lazily from Koin under the "uiScheduler" qualifier, so the lookup first happens
     * when subscribeToViewModel runs.
     */
    private val uiScheduler: Scheduler by KoinJavaComponent.inject(Scheduler::class.java, named("uiScheduler"))

    // region SportLiveEventLargeView
    override val view: View
        get() = binding.root

    override fun bindViewModel(viewModel: SportLiveEventLargeViewModel) {
        // Only a tennis view model is accepted; any other type throws ClassCastException before
        // anything is subscribed.
        this.viewModel = viewModel as SportLiveEventLargeTennisViewModel

        // clear disposes the previous view model's subscriptions so two streams never write into
        // the same container, while keeping the composite usable for the new ones.
        disposables.clear()

        subscribeToViewModel(viewModel)
    }

    override fun release() {
        disposables.dispose()
    }
    // endregion

    private fun subscribeToViewModel(viewModel: SportLiveEventLargeTennisViewModel) {
        // An error is logged through Timber and ends only that stream; the other subscription
        // keeps running.
        viewModel.observeVisible()
            .observeOn(uiScheduler)
            .subscribe({ binding.sportLiveEventLargeTennisContainer.isVisible = it }, Timber::e)
            .addTo(disposables)

        viewModel.observeLayout()
            .observeOn(uiScheduler)
            .subscribe(this::setLayout, Timber::e)
            .addTo(disposables)
    }

    private fun setLayout(layout: Layout) {
        val parent = binding.sportLiveEventLargeTennisContainer
        // Every emission replaces the whole content; without this, successive layouts would pile
        // up in the container. A Layout that is neither subclass leaves it empty.
        parent.removeAllViews()
        when (layout) {
            is StageLayout -> addStageLayout(layout, parent)
            is CompetitorsLayout -> addCompetitorsLayout(layout, parent)
        }
    }

    private fun addCompetitorsLayout(competitorsLayout: CompetitorsLayout, parent: ViewGroup) {
        val layout = inflateCompetitorsBinding(parent)
        layout.sportLiveEventLargeTennisCompetitorsLinearLayout.apply {
            // Children are added in the order home row, separator, away row, regardless of the
            // order of the fields in CompetitorsLayout.
            addHomeCompetitor(competitorsLayout.homeCompetitor, this)
            addCompetitorSeparator(this)
            addAwayCompetitor(competitorsLayout.awayCompetitor, this)
            parent.addView(this)
        }
    }

    private fun addHomeCompetitor(
        homeCompetitor: CompetitorsLayout.Competitor?,
        competitorsLayout: LinearLayout
    ) {
        createCompetitorView(homeCompetitor).let(competitorsLayout::addView)
    }

    private fun addAwayCompetitor(
        awayCompetitor: CompetitorsLayout.Competitor?,
        competitorsLayout: LinearLayout
    ) {
        createCompetitorView(awayCompetitor).let(competitorsLayout::addView)
    }

    private fun addCompetitorSeparator(competitorsLayout: LinearLayout) {
        val context = competitorsLayout.context
        // A dimension that cannot be resolved falls back to 0 through orZero, so the separator
        // then has no height or no margin.
        val height = context.getDimensionPixelSizeOrNull(Separator.height).orZero()
        val margin = context.getDimensionPixelSizeOrNull(Separator.margin).orZero()
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        // The margin is applied above and below only, and the line spans the full width of the
        // parent.
        params.apply { setMargins(0, margin, 0, margin) }
        createSeparatorView(context).let { competitorsLayout.addView(it, params) }
    }

    private fun createCompetitorView(competitor: CompetitorsLayout.Competitor?): View {
        // The container is passed only to supply layout params; the row is not attached, and the
        // caller adds it.
        val layout = inflateCompetitorBinding(binding.sportLiveEventLargeTennisContainer)
        val competitorsScore = layout.score
        // A null competitor still produces a row, with empty name text, the layout's default color
        // and no scores.
        competitorsScore.text = competitor?.name
        competitor?.let { competitorScore ->
            competitorsScore.run {
                context.getColorOrNull(competitorScore.textColorResId)?.let { setTextColor(it) }
            }
        }
        // A null scores list adds nothing, leaving the row with the name only.
        addScoreViews(layout.sportLiveEventCompetitorLinearLayout, competitor?.scores)
        return layout.root
    }

    private fun addScoreViews(parent: ViewGroup, scores: List<CompetitorsLayout.Score>?) {
        // Each Score becomes one TextView, appended in list order after the views already in the
        // row.
        scores?.map { parent.context.createScoreView(it) }?.forEach(parent::addView)
    }

    private fun createSeparatorView(context: Context) = View(context)
        .apply {
            context.getColorOrNull(Separator.color)?.let { setBackgroundColor(it) }
        }

    /**
     * With null attrs and defStyleAttr 0, the Blick_AdaptiveMediumText style supplies the default
     * appearance, and the score color overrides it only when the resource resolves.
     */
    private fun Context.createScoreView(score: CompetitorsLayout.Score) = TextView(
        this,
        null,
        0,
        R.style.Blick_AdaptiveMediumText
    ).apply {
        getColorOrNull(score.textColorResId)?.let { setTextColor(it) }
        text = score.score
    }

    private fun addStageLayout(stageLayout: StageLayout, parent: ViewGroup) {
        val layout = inflateStageBinding(parent)
        // The home name goes into firstScore and the away name into title, with the vs text in
        // secondScore between them.
        layout.firstScore.text = stageLayout.homeCompetitorName
        layout.title.text = stageLayout.awayCompetitorName
        layout.secondScore.text = layout.secondScore.context.createVsText(stageLayout.vsText)
        parent.addView(layout.root)
    }

    private fun Context.createVsText(vsText: String): Spannable {
        val vsString = SpannableString(vsText)
        val vsSpan = VsSpan(this)
        // The span covers the whole string from 0 to its length; with EXCLUSIVE_EXCLUSIVE, text
        // inserted at either edge later is not styled.
        vsString.setSpan(vsSpan, 0, vsText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return vsString
    }

    private fun inflateCompetitorBinding(parent: ViewGroup): SportLiveEventLargeTennisItemCompetitorBinding =
        SportLiveEventLargeTennisItemCompetitorBinding.inflate(inflater, parent, false)

    private fun inflateCompetitorsBinding(parent: ViewGroup): SportLiveEventLargeTennisCompetitorsBinding =
        SportLiveEventLargeTennisCompetitorsBinding.inflate(inflater, parent, false)

    private fun inflateStageBinding(parent: ViewGroup): SportLiveEventLargeTennisStageBinding =
        SportLiveEventLargeTennisStageBinding.inflate(inflater, parent, false)

    /**
     * Base type for the two shapes that setLayout can render.
     */
    open class Layout
    data class CompetitorsLayout(
        val awayCompetitor: Competitor?,
        val homeCompetitor: Competitor?,
        val separator: Separator
    ) : Layout() {

        object Separator

        data class Competitor(
            val name: String,
            val scores: List<Score>?,
            @ColorRes val textColorResId: Int
        )

        data class Score(
            val score: String,
            @ColorRes val textColorResId: Int
        )
    }

    data class StageLayout(
        val awayCompetitorName: String,
        val homeCompetitorName: String,
        val vsText: String,
    ) : Layout()

    companion object {

        /**
         * Resource ids for the separator line's color, vertical margin and height, read by
         * addCompetitorSeparator and createSeparatorView.
         */
        object Separator {

            @ColorRes
            val color: Int = R.color.grey_313131

            @DimenRes
            val margin: Int = R.dimen.margin_tiny

            @DimenRes
            val height: Int = R.dimen.short_sport_competitor_separator_height
        }
    }
}
