package ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.match.ui

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.allViews
import ch.blick.news.R
import ch.blick.news.backend.startAppKoinWithoutBackend
import ch.blick.news.sport.domain.entity.SportType
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentBelreTro
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentBelreTroMatch
import ch.blick.news.sport.domain.entity.recentBelreTro.RecentMatchOutcome
import ch.blick.news.sport.ui.recentBelreTro.RecentBelreTroView
import ch.blick.news.widgets.domain.entity.sport.SportRecentBelreTroMatchModel
import ch.blick.news.widgets.enums.WidgetType
import ch.blick.news.widgets.factory.WidgetViewFactory
import ch.blick.news.widgets.factory.WidgetViewModelFactory
import io.reactivex.subjects.PublishSubject
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SportRecentBelreTroMatchViewTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun eachTeamsRowShowsThatTeamsOwnRecentOutcomes() {
        startAppKoinWithoutBackend()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val widget = WidgetViewFactory().createWidget(activity, parent, WidgetType.SPORT_RECENT_MATCH_OUTCOMES_MATCH)
            as SportRecentBelreTroMatchView
        parent.addView(widget.itemView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        val viewModel = WidgetViewModelFactory().createViewModel(
            SportRecentBelreTroMatchModel(null, null, "m1", "Formkurve", SportType.SOCCER),
            PublishSubject.create()
        ) as SportRecentBelreTroMatchViewModel
        widget.bind(viewModel)

        // The home team won its last two matches, the away team lost its last two.
        fun outcomes(team: String, type: RecentMatchOutcome.Type) = RecentBelreTro(team, List(2) {
            RecentMatchOutcome("m$it", RecentMatchOutcome.Opponent(null, "o$it", null, "Gegner $it"), type)
        })
        viewModel.emitState(SportRecentBelreTroMatchViewModel.State.Content(RecentBelreTroMatch(
            awayTeamOutcomes = outcomes("FCB", RecentMatchOutcome.Type.LOSS),
            homeTeamOutcomes = outcomes("FCZ", RecentMatchOutcome.Type.WIN),
        )))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        fun labels(id: Int) = widget.itemView.findViewById<RecentBelreTroView>(id).allViews
            .filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()
        val win = activity.getString(ch.blick.news.sport.ui.R.string.sportdata_match_result_win)
        val loss = activity.getString(ch.blick.news.sport.ui.R.string.sportdata_match_result_loss)
        assertEquals(listOf(win, win), labels(R.id.homeOutcomes))
        assertEquals(listOf(loss, loss), labels(R.id.awayOutcomes))
    }
}
