/*
 * Renders an ice hockey scoreboard from a precomputed Layout value: the match status label, both
 * teams' logos and names, the score block, and a list of goal rows per side. Callers build a
 * Layout and pass it to setLayout, which spreads it over the private setters and rebuilds the goal
 * rows. Every setter reaches its child views through the single lazily inflated binding, so that
 * binding is the only state shared between them. Each Layout field maps straight onto one view
 * property, so the view computes no visibility or text of its own.
 */
package ch.blick.news.widgets.widgets.sport.scoreboard.ui.hockey

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.GravityInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ch.blick.news.base.ui.html.spans.TypographyCatchwordSmall2Span
import ch.blick.news.image.extensions.ImageViewExtensions
import ch.blick.news.image.model.ImageSource
import ch.blick.news.widgets.R
import ch.blick.news.widgets.databinding.SportScoreboardHockeyBinding
import ch.blick.news.widgets.databinding.SportScoreboardHockeyGoalBinding
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardView
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView

class SportScoreboardHockeyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Widget_SportScoreboardHockeyView,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Visibility is carried as explicit flags rather than inferred from null or empty values, so a
     * view can be hidden while its text is still set.
     */
    data class Layout(
        val awayGoals: List<Goal>,
        val awayTeam: Team,
        val homeGoals: List<Goal>,
        val homeTeam: Team,
        val isAwayGoalsVisible: Boolean,
        val isHomeGoalsVisible: Boolean,
        val isSeparatorVisible: Boolean,
        val matchStatusLabel: TeaserLabelView.Layout,
        val score: Score,
    ) : SportScoreboardView.Layout {
        data class Team(
            val logoImageSource: ImageSource?,
            val name: String,
        )

        data class Score(
            val current: String?,
            val isCurrentVisible: Boolean,
            val isPeriodsVisible: Boolean,
            val isScoreExplanationVisible: Boolean,
            val isVsTextVisible: Boolean,
            val periods: String?,
            val scoreExplanation: String?,
        )

        data class Goal(
            val boldText: String,
            val text: String,
        )
    }

    /**
     * The first access inflates the layout with this view as parent, attaching the children once;
     * every later access, from any setter, reuses the same binding.
     */
    val binding: SportScoreboardHockeyBinding by lazy {
        SportScoreboardHockeyBinding.inflate(LayoutInflater.from(context), this)
    }

    private fun setAwayTeamLayout(layout: Layout.Team) = with(binding) {
        // same drawable as placeholder and as error image
        with(ImageViewExtensions) {
            awayTeamLogo.loadImage(layout.logoImageSource, R.drawable.sport_team_logo_placeholder, R.drawable.sport_team_logo_placeholder)
        }
        awayTeamName.text = layout.name
    }

    private fun setHomeTeamLayout(layout: Layout.Team) = with(binding) {
        // same drawable as placeholder and as error image
        with(ImageViewExtensions) {
            homeTeamLogo.loadImage(layout.logoImageSource, R.drawable.sport_team_logo_placeholder, R.drawable.sport_team_logo_placeholder)
        }
        homeTeamName.text = layout.name
    }

    private fun setScoreLayout(layout: Layout.Score) = with(binding) {
        vsText.isVisible = layout.isVsTextVisible
        // Text is assigned even when the view is hidden, so a null value simply clears any text
        // left from an earlier layout.
        current.apply {
            text = layout.current
            isVisible = layout.isCurrentVisible
        }
        scoreExplanation.apply {
            text = layout.scoreExplanation
            isVisible = layout.isScoreExplanationVisible
        }
        periods.apply {
            text = layout.periods
            isVisible = layout.isPeriodsVisible
        }
    }

    private fun inflateGoal(
        @GravityInt gravity: Int,
        layout: Layout.Goal,
        parent: ViewGroup,
    ): SportScoreboardHockeyGoalBinding {
        // The row is not attached here because addGoalViews adds each root itself, in list order.
        val binding = SportScoreboardHockeyGoalBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        setGoalGravity(binding, gravity)
        setGoalText(binding, layout)

        return binding
    }

    private fun addGoalViews(goals: List<Layout.Goal>, @GravityInt gravity: Int, parent: ViewGroup) {
        // Clearing first keeps repeated setLayout calls from stacking old goal rows under new
        // ones; an empty list leaves the container empty.
        parent.removeAllViews()
        goals.map {
            inflateGoal(gravity, it, parent)
        }.map {
            it.root
        }.forEach(parent::addView)
    }

    private fun setGoalGravity(binding: SportScoreboardHockeyGoalBinding, @GravityInt gravity: Int) {
        // The row's text view is named awayScore but serves home rows as well, so this gravity is
        // what sets the alignment for either side.
        binding.awayScore.gravity = gravity
    }

    private fun setGoalText(binding: SportScoreboardHockeyGoalBinding, layout: Layout.Goal) = with(binding.awayScore) {
        val text = layout.text;
        // The span starts where boldText first appears and ends at the index equal to boldText's
        // length; with text "12' Muster" and boldText "12'", start is 0 and end is 3.
        val startIndex = text.indexOf(layout.boldText)
        val endIndex = layout.boldText.length
        val spannableString = SpannableString(text)

        spannableString.setSpan(
            TypographyCatchwordSmall2Span(this@SportScoreboardHockeyView.context),
            startIndex,
            endIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        this.text = spannableString;
    }

    /**
     * The child views are filled in a fixed order, but none of the steps depends on another.
     */
    fun setLayout(layout: Layout) = with(binding) {
        matchStatusLabel.setLayout(layout.matchStatusLabel)
        setHomeTeamLayout(layout.homeTeam)
        setAwayTeamLayout(layout.awayTeam)
        setScoreLayout(layout.score)
        sportScoreboardHockeySeparator.isVisible = layout.isSeparatorVisible
        // The goal containers are only shown or hidden here; their rows are still rebuilt below
        // even when a container is hidden.
        sportScoreboardHomeScoresLinearLayout.isVisible = layout.isHomeGoalsVisible
        sportScoreboardAwayScoresLinearLayout.isVisible = layout.isAwayGoalsVisible
        // Home goals align to the start edge and away goals to the end, so each list sits on the
        // side of its team.
        addGoalViews(layout.homeGoals, Gravity.START, sportScoreboardHomeScoresLinearLayout)
        addGoalViews(layout.awayGoals, Gravity.END, sportScoreboardAwayScoresLinearLayout)
    }
}
