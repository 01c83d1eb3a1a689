/*
 * Renders a soccer match, with its teams, logos, score, goal lists, status label and live icon,
 * into an inflated binding, and animates it between an expanded and a collapsed state. bind stores
 * the Layout, fills every child view, wires the click handlers, and then forces CollapseHelper to
 * reapply the current progress. setCollapsingProgress drives the motion layout and CollapseHelper
 * with the same value. CollapseHelper reads the stored Layout and does nothing until bind has run.
 * The status label and team name views keep a "collapsed"/"expanded" tag, so text, icon, gravity
 * and padding change only when progress crosses 0.5 or an update is forced.
 */
package ch.blick.news.widgets.widgets.sport.scoreboard.ui.soccer

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.DimenRes
import androidx.annotation.FloatRange
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import ch.blick.news.base.extensions.getDimensionPixelSizeOrNull
import ch.blick.news.base.extensions.orZero
import ch.blick.news.base.extensions.setThrottledClickHandler
import ch.blick.news.base.ui.html.spans.TypographyCatchwordSmall2Span
import ch.blick.news.blickUiComponents.highlightableIcon.HighlightableIconView
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.SportScoreboardSoccerBinding
import ch.blick.news.widgets.databinding.SportScoreboardSoccerGoalBinding
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardView
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView

import kotlin.math.abs
import kotlin.math.max

class SportScoreboardSoccerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Inflated on first access with attachToRoot true, so the first read of binding also adds the
     * layout as this view's child.
     */
    val binding: SportScoreboardSoccerBinding by lazy {
        SportScoreboardSoccerBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
    }

    /**
     * Stays null until bind, and CollapseHelper.update returns early while it is null.
     */
    private var layout: Layout? = null
    private val collapseHelper = CollapseHelper()
    /**
     * Kept between binds, so bind can reapply the current collapse state to new data.
     */
    private var collapsingProgress: Float = 0f

    private fun inflateGoalBinding(parent: ViewGroup): SportScoreboardSoccerGoalBinding {
        return SportScoreboardSoccerGoalBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
    }

    /**
     * Only the first occurrence of boldText gets the span, so boldText must occur in text. For
     * example, "45'" in "45' goal" gives start 0 and end 3. With INCLUSIVE_EXCLUSIVE, text
     * inserted at the span's start joins the span, but text inserted at its end does not.
     */
    private fun createGoalText(boldText: String, text: String): Spannable {
        val startIndex = text.indexOf(boldText)
        val endIndex = startIndex + boldText.length
        return SpannableString(text).apply {
            setSpan(
                TypographyCatchwordSmall2Span(context),
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
    }

    /**
     * The container is emptied first so that rebinding does not stack goal rows. Each row is
     * inflated unattached and then added in list order.
     */
    private fun addGoals(goals: List<Layout.Goal>, parent: ViewGroup) {
        parent.removeAllViews()
        goals.map { goal ->
            inflateGoalBinding(parent).apply {
                text.text = createGoalText(goal.boldText, goal.text)
            }.root
        }.forEach {
            parent.addView(it)
        }
    }
    /**
     * The same placeholder drawable is passed for both drawable arguments of loadImage.
     */
    private fun setAwayTeamLayout(layout: Layout.Team) {
        with(ImageViewExtensions) {
            binding.sportScoreboardSoccerTeamAwayLogo.loadImage(layout.logoImageSource, R.drawable.sport_team_logo_placeholder, R.drawable.sport_team_logo_placeholder)
        }

        binding.nameAwayTeam.text = layout.name
    }

    private fun setHomeTeamLayout(layout: Layout.Team) {
        with(ImageViewExtensions) {
            binding.sportScoreboardSoccerTeamHomeLogo.loadImage(layout.logoImageSource, R.drawable.sport_team_logo_placeholder, R.drawable.sport_team_logo_placeholder)
        }

        binding.nameHomeTeam.text = layout.name
    }

    private fun setScoreLayout(layout: Layout.Score) {
        binding.scoreVsText.isVisible = layout.isVsTextVisible

        binding.scoreCurrent.apply {
            text = layout.current

            // isInvisible keeps the score's space in the layout, while the other score parts use
            // isVisible and collapse to GONE.
            isInvisible = !layout.isCurrentVisible
        }

        binding.scoreExplanation.apply {
            text = layout.scoreExplanation

            isVisible = layout.isScoreExplanationVisible
        }

        binding.scorePenalties.apply {
            text = layout.penalties

            isVisible = layout.isPenaltiesVisible
        }

        binding.scoreAggregator.apply {
            text = layout.aggregator

            isVisible = layout.isAggregatorVisible
        }
    }

    /**
     * Both logos get the same top margin, taken from the one team passed in. A missing dimension
     * gives 0 through orZero, and reassigning layoutParams applies the change.
     */
    private fun setTeamLogoMargins(team: Layout.Team) {
        val marginTop = context.getDimensionPixelSizeOrNull(team.logoMarginTopResId).orZero()

        with(binding.sportScoreboardSoccerTeamAwayLogo) {
            val params = layoutParams  as ConstraintLayout.LayoutParams
            params.topMargin = marginTop

            layoutParams = params
        }

        with(binding.sportScoreboardSoccerTeamHomeLogo) {
            val params = layoutParams  as ConstraintLayout.LayoutParams
            params.topMargin = marginTop

            layoutParams = params
        }
    }

    private fun setClickListeners(
        onAwayCompetitorClickListener: OnClickListener,
        onHomeCompetitorClickListener: OnClickListener,
    ) {
        binding.sportScoreboardSoccerTeamAwayLogo.setOnClickListener(onAwayCompetitorClickListener)
        binding.nameAwayTeam.setOnClickListener(onAwayCompetitorClickListener)
        binding.sportScoreboardSoccerTeamHomeLogo.setOnClickListener(onHomeCompetitorClickListener)
        binding.nameHomeTeam.setOnClickListener(onHomeCompetitorClickListener)
    }

    /**
     * Does nothing if the Vibrator service is unavailable. VibrationEffect.createPredefined needs
     * API level 29 or higher.
     */
    private fun vibrate() {
        binding.root.context.getSystemService(Vibrator::class.java)?.vibrate(
            VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
        )
    }

    /**
     * Order matters: the layout is stored first, so the final CollapseHelper.update call sees it
     * and applies collapse styling over the freshly set label and name views.
     */
    fun bind(
        layout: Layout,
        onAwayCompetitorClickListener: OnClickListener,
        onHomeCompetitorClickListener: OnClickListener,
        onLiveActivityIconClickListener: OnClickListener,
    ) {
        this.layout = layout

        addGoals(layout.homeGoals, binding.sportScoreboardHomeScoresLinearLayout)
        addGoals(layout.awayGoals, binding.sportScoreboardAwayScoresLinearLayout)

        binding.matchStatusLabel.apply {
            setLayout(layout.matchStatusLabel)
        }

        setAwayTeamLayout(layout.awayTeam)
        setHomeTeamLayout(layout.homeTeam)

        binding.sportScoreboardSoccerSeparator.isVisible = layout.isSeparatorVisible
        binding.sportScoreboardHomeScoresLinearLayout.isVisible = layout.isHomeGoalsVisible
        binding.sportScoreboardAwayScoresLinearLayout.isVisible = layout.isAwayGoalsVisible

        setTeamLogoMargins(layout.awayTeam)
        setScoreLayout(layout.score)

        binding.liveActivityIcon.apply {
            setLayout(layout.liveActivityIcon)

            // The haptic click fires before the callback, and repeated taps are throttled.
            setThrottledClickHandler {
                vibrate()
                onLiveActivityIconClickListener.onClick(it)
            }
        }

        setClickListeners(onAwayCompetitorClickListener, onHomeCompetitorClickListener)

        // forceUpdate is set because the tags left from a previous binding would otherwise stop
        // the new label text, icon and name alignment from being applied at the same progress.
        collapseHelper.update(forceUpdate = true, collapsingProgress)
    }

    fun setCollapsingProgress(@FloatRange progress: Float) {
        // An identical progress is ignored, which avoids redundant motion-layout and view updates
        // during scroll callbacks.
        if (collapsingProgress == progress) return

        collapsingProgress = progress
        binding.motionLayout.progress = progress
        collapseHelper.update(progress = progress)
    }

    /**
     * An inner class so it can reach the outer view's layout, binding and context. It must be
     * called after bind to have any effect.
     */
    inner class CollapseHelper {

        /**
         * Resolved once, on the first collapsed update, and 0 if the dimension cannot be read.
         */
        private val gapPadding by lazy {
            context
                .getDimensionPixelSizeOrNull(R.dimen.margin_x025_max)
                .orZero()
        }

        fun update(forceUpdate: Boolean = false, @FloatRange progress: Float) {
            val layout = layout ?: return

            updateLabel(forceUpdate, layout, progress)
            updateLiveDot(layout, progress)
            updateScores(forceUpdate, progress)
        }

        private fun updateLabel(forceUpdate: Boolean, layout: Layout, @FloatRange progress: Float) {
            with (binding.matchStatusLabel) {
                if (layout.collapsedState.isLabelVisible) {
                    // Folds progress into a dip. Progress 0 gives alpha 1, 0.25 gives 0.5, 0.5
                    // gives 0, 0.75 gives 0.5 and 1 gives 1. The label therefore swaps its content
                    // at the midpoint while it is invisible.
                    val alpha = abs(1f - 2 * progress)
                    this.alpha = alpha
                    scaleX = alpha
                    scaleY = alpha

                    // At exactly 0.5 neither branch runs, so the content from the last switch
                    // stays in place.
                    if (progress > 0.5f && (tag != "collapsed" || forceUpdate)) {
                        setText(layout.collapsedState.labelText)
                        setIcon(null)
                        tag = "collapsed"
                    }
                    if (progress < 0.5f && (tag != "expanded" || forceUpdate)) {
                        setText(layout.matchStatusLabel.text)
                        setIcon(layout.matchStatusLabel.icon)
                        tag = "expanded"
                    }
                } else {
                    // With no collapsed label, it simply fades and shrinks linearly, reaching 0
                    // when fully collapsed.
                    val newProgress = 1 - progress
                    alpha = newProgress
                    scaleX = newProgress
                    scaleY = newProgress
                }
            }
        }

        private fun updateLiveDot(layout: Layout, @FloatRange progress: Float) {
            with (binding.liveDot) {
                if (layout.collapsedState.isBravaRelVisible) {
                    // The dot fades in over the second half only. Progress 0.75 gives alpha 0.5,
                    // and 1 gives 1.
                    alpha = max(0f, progress * 2 - 1f)

                    isVisible = progress > 0.5f
                } else {
                    isVisible = false
                }
            }
        }

        /**
         * Each name view has its own tag, separate from the label's. In the collapsed state the
         * away name aligns to START with end padding and the home name to END with start padding,
         * and the expanded state recentres both and clears the padding.
         */
        private fun updateScores(forceUpdate: Boolean, @FloatRange progress: Float) {
            with (binding.nameAwayTeam) {
                if (progress > 0.5f && (tag != "collapsed" || forceUpdate)) {
                    gravity = Gravity.START

                    setPadding(0, 0, gapPadding, 0)

                    tag = "collapsed"
                }
                if (progress < 0.5f && (tag != "expanded" || forceUpdate)) {
                    gravity = Gravity.CENTER

                    setPadding(0, 0, 0, 0)

                    tag = "expanded"
                }
            }
            with (binding.nameHomeTeam) {
                if (progress > 0.5f && (tag != "collapsed" || forceUpdate)) {
                    gravity = Gravity.END

                    setPadding(gapPadding, 0, 0, 0)

                    tag = "collapsed"
                }
                if (progress < 0.5f && (tag != "expanded" || forceUpdate)) {
                    gravity = Gravity.CENTER

                    setPadding(0, 0, 0, 0)

                    tag = "expanded"
                }
            }
        }
    }

    /**
     * The complete view state that bind consumes. Visibility flags are read as given, and this
     * class derives nothing itself.
     */
    data class Layout(
        val awayGoals: List<Goal>,
        val awayTeam: Team,
        val collapsedState: CollapsedState,
        val homeGoals: List<Goal>,
        val homeTeam: Team,
        val isAwayGoalsVisible: Boolean,
        val isHomeGoalsVisible: Boolean,
        val isSeparatorVisible: Boolean,
        val liveActivityIcon: HighlightableIconView.Layout,
        val matchStatusLabel: TeaserLabelView.Layout,
        val score: Score,
    ): SportScoreboardView.Layout {

        /**
         * Read only by CollapseHelper. labelText replaces the status label's text once progress
         * passes 0.5, and isBravaRelVisible gates the live dot.
         */
        data class CollapsedState(
            val isLabelVisible: Boolean,
            val isBravaRelVisible: Boolean,
            val labelText: String?,
        )

        /**
         * boldText is located inside text to place the typography span.
         */
        data class Goal(
            val boldText: String,
            val text: String,
        )

        data class Score(
            val aggregator: String?,
            val current: String?,
            val isAggregatorVisible: Boolean,
            val isCurrentVisible: Boolean,
            val isPenaltiesVisible: Boolean,
            val isScoreExplanationVisible: Boolean,
            val isVsTextVisible: Boolean,
            val penalties: String?,
            val scoreExplanation: String?,
        )

        /**
         * logoMarginTopResId is resolved to pixels by setTeamLogoMargins, and logoImageSource may
         * be null.
         */
        data class Team(
            val logoImageSource: ImageSource?,
            @DimenRes val logoMarginTopResId: Int,
            val name: String,
        )
    }

    companion object
}
