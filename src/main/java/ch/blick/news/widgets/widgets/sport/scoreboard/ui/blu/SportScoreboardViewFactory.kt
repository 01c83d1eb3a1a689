/*
 * Creates an empty scoreboard view for a sport, chosen by the concrete class of the layout it is
 * given. The layout only selects the view type and is not applied to the new view here. Each call
 * builds a new view instance for the given context.
 */
package ch.blick.news.widgets.widgets.sport.scoreboard.ui.blu

import android.content.Context
import android.view.View

import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardView
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.f1.SportScoreboardF1View
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.hockey.SportScoreboardHockeyView
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.ski.SportScoreboardSkiView
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.soccer.SportScoreboardSoccerView
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.tennis.SportScoreboardTennisView

internal class SportScoreboardViewFactory {

    private fun createF1View(context: Context): View {
        return SportScoreboardF1View(context)
    }

    private fun createHockeyView(context: Context): View {
        return SportScoreboardHockeyView(context)
    }

    private fun createSkiView(context: Context): View {
        return SportScoreboardSkiView(context)
    }

    private fun createSoccerView(context: Context): View {
        return SportScoreboardSoccerView(context)
    }

    private fun createTennisView(context: Context): View {
        return SportScoreboardTennisView(context)
    }

    /**
     * The return type is inferred as View. Any Layout implementation other than the five sport
     * layouts reaches the else branch, which throws a RuntimeException whose message includes the
     * layout's string form. A new sport therefore needs a branch here as well as in
     * SportScoreboardLayoutMapper.
     */
    fun createView(context: Context, layout: SportScoreboardView.Layout) =
        when (layout) {
            is SportScoreboardF1View.Layout -> createF1View(context)
            is SportScoreboardHockeyView.Layout -> createHockeyView(context)
            is SportScoreboardSkiView.Layout -> createSkiView(context)
            is SportScoreboardSoccerView.Layout -> createSoccerView(context)
            is SportScoreboardTennisView.Layout -> createTennisView(context)
            else -> throw RuntimeException("Not able to create the scoreboard view because the given input layout is unsupported: $layout")
        }
}
