/*
 * Turns a sport standing and an optional sponsor into a view Layout, and passes the view's clicks
 * back out as events. createLayout builds the whole Layout through the table, legend and sponsor
 * helpers, using the current standing and the outcome-type colour map. The layout stream is a
 * BehaviorSubject that is filled lazily from the constructor's standing, so each new subscriber
 * first gets the latest Layout. updateStanding replaces both mutable inputs and pushes a rebuilt
 * Layout. Team and sponsor clicks go into a PublishSubject, so only subscribers that are present
 * when the click happens see them.
 */
package ch.blick.news.widgets.widgets.sport.table.ui.standing

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.VisibleForTesting
import ch.blick.news.base.extensions.isolateHyphens
import ch.blick.news.base.extensions.parseColorOrNull
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageModel
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.sport.domain.entity.standing.SportStandings
import ch.blick.news.sport.domain.entity.standing.SportStandings.Row
import ch.blick.news.sport.domain.entity.standing.SportStandings.Row.LiveScore
import ch.blick.news.widgets.R
import ch.blick.news.widgets.domain.entity.sport.WelriTorModel.Sponsor
import ch.blick.news.widgets.widgets.sport.table.ui.standing.WelriTorStandingView.Layout
import ch.blick.news.widgets.widgets.sport.table.ui.standing.WelriTorStandingViewModelEvent.SponsorClickEvent
import ch.blick.news.widgets.widgets.sport.table.ui.standing.WelriTorStandingViewModelEvent.TeamClickEvent
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class WelriTorStandingViewModel(
    standing: SportStandings.Standing,
    private var outcomeTypeColors: Map<String, String>,
    private val sponsor: Sponsor?
) {

    /**
     * This is mutable so that updateStanding can replace it; onTeamClick searches the rows of
     * whichever standing was set last.
     */
    private var standing = standing

    /**
     * The subject is lazy, so the first Layout is only built when getLayouts or updateStanding
     * first touches it. If updateStanding comes first, the field already holds the new standing,
     * so the seeded value and the pushed value are both built from it.
     */
    private val layoutSubject: Subject<Layout> by lazy {
        BehaviorSubject.createDefault(createLayout(standing = this.standing))
    }

    /**
     * Events are not replayed, so a click with no subscriber is dropped.
     */
    private val eventSubject: Subject<WelriTorStandingViewModelEvent> by lazy {
        PublishSubject.create<WelriTorStandingViewModelEvent>()
    }

    /**
     * This returns the same subject as getEvents.
     */
    fun observeEvents(): Observable<WelriTorStandingViewModelEvent> = eventSubject

    private fun emptyScores(): Layout.Table.Row.Scores {
        return Layout.Table.Row.Scores(
            backgroundColorResId = null,
            isVisible = false,
            text = null
        )
    }

    /**
     * Emits the sportRadarId of the first row whose team name equals the given one. Blank names,
     * unknown teams and rows with a null or blank id are only logged.
     */
    fun onTeamClick(teamName: String?) {
        if (!teamName.isNullOrBlank()) {
            val teamRow = standing.rows.find { it.teamName == teamName }
            if (!teamRow?.sportRadarId.isNullOrBlank()) {
                // The !! operators rest on the isNullOrBlank check above, which is true for a
                // missing row as well as for a null id.
                val event = TeamClickEvent(sportRadarId = teamRow!!.sportRadarId!!)
                eventSubject.onNext(event)
            } else {
                Timber.e("Can not find team with teamName: $teamName")
            }
        } else {
            Timber.e("Can not find team because teamName is NULL or BLANK")
        }
    }

    fun onSponsorClick() {
        eventSubject.onNext(SponsorClickEvent)
    }

    /**
     * Both inputs are stored before createLayout runs, because the outcome colours are read from
     * the field while the standing is passed as an argument.
     */
    fun updateStanding(standing: SportStandings.Standing, outcomeTypeColors: Map<String, String>) {
        this.standing = standing
        this.outcomeTypeColors = outcomeTypeColors
        val layout = createLayout(standing = standing)
        layoutSubject.onNext(layout)
    }

    @VisibleForTesting
    @ColorRes
    fun qualifierColor(liveScore: LiveScore): Int {
        return if (liveScore.awayScore > liveScore.homeScore) {
            when (liveScore.qualifier) {
                LiveScore.Qualifier.AWAY -> R.color.green
                LiveScore.Qualifier.HOME -> R.color.red
            }
        } else if (liveScore.awayScore < liveScore.homeScore) {
            when (liveScore.qualifier) {
                LiveScore.Qualifier.AWAY -> R.color.red
                LiveScore.Qualifier.HOME -> R.color.green
            }
        } else {
            R.color.text_color_secondary
        }
    }

    @VisibleForTesting
    fun scoreText(liveScore: LiveScore): String {
        return when (liveScore.qualifier) {
            LiveScore.Qualifier.AWAY -> "${liveScore.awayScore}:${liveScore.homeScore}"
            LiveScore.Qualifier.HOME -> "${liveScore.homeScore}:${liveScore.awayScore}"
        }
    }

    @VisibleForTesting
    fun teamLogoImageSource(imageSrc: String?): ImageSource? {
        return imageSrc?.toLinkOrNull()?.let {
            it.toImageSource(
                ratio = ImageRatio.FREE,
                width = ImageWidth.LOGO_SMALL
            )
        }
    }

    @VisibleForTesting
    fun scoresFor(liveScore: LiveScore?): Layout.Table.Row.Scores {
        return if (liveScore == null) emptyScores()
        else
            Layout.Table.Row.Scores(
                backgroundColorResId = qualifierColor(liveScore = liveScore),
                isVisible = true,
                text = scoreText(liveScore = liveScore)
            )
    }

    @ColorInt
    private fun outcomeColor(outcomeType: String): Int {
        return outcomeTypeColors[outcomeType]?.parseColorOrNull() ?: Color.TRANSPARENT
    }

    @VisibleForTesting
    fun rankText(row: Row): String? {
        return row.rank?.toString()
    }

    @VisibleForTesting
    fun pointsText(row: Row): String? {
        return row.points?.toString()
    }

    @VisibleForTesting
    fun goalDifferenceText(row: Row): String? {
        return row.goalDifference?.toString()
    }

    @VisibleForTesting
    fun gamesPlayedText(row: Row): String? {
        return row.gamesPlayed?.toString()
    }

    @VisibleForTesting
    @ColorRes
    fun rowBackgroundColorResId(row: Row): Int {
        return if (row.isHighlighted) {
            R.color.standing_table_standing_row_highlighted
        } else {
            android.R.color.transparent
        }
    }

    @ColorInt
    private fun rowOutcomeColor(row: Row): Int {
        return outcomeColorString(row)?.parseColorOrNull() ?: Color.TRANSPARENT
    }

    private fun outcomeColorString(row: Row): String? {
        return row.outcomeType?.let { outcomeType ->
            outcomeTypeColors[outcomeType]
        }
    }

    /**
     * Builds one display row. Number fields stay null when the source value is null.
     */
    private fun createTableRow(row: Row): Layout.Table.Row {
        return Layout.Table.Row(
            backgroundColorResId = rowBackgroundColorResId(row = row),
            gamesPlayed = gamesPlayedText(row),
            goalDifference = goalDifferenceText(row),
            imageSource = teamLogoImageSource(imageSrc = row.teamLogoSrc),
            lineColor = rowOutcomeColor(row = row),
            points = pointsText(row),
            rank = rankText(row),
            scores = scoresFor(liveScore = row.liveScore),
            teamName = row.isolatedTeamName()
        )
    }

    /**
     * The live indicator shows when at least one row has a live score. Display rows keep the
     * standing's row order.
     */
    private fun createTable(standing: SportStandings.Standing): Layout.Table {
        return Layout.Table(
            isLiveIndicatorVisible = hasAnyLiveScore(standing),
            rows = standing.rows.map { row ->
                createTableRow(row = row)
            }
        )
    }

    @VisibleForTesting
    fun sponsorImageSource(imageModel: ImageModel?): ImageSource? {
        return imageModel?.let {
            imageModel.toImageSource(
                ratio = ImageRatio.FREE,
                width = ImageWidth.LOGO_BIG
            )
        }
    }

    @VisibleForTesting
    fun hasSponsorLink(sponsor: Sponsor?): Boolean {
        // Only the link decides clickability; onSponsorClick itself emits without any check.
        return sponsor?.link != null
    }

    /**
     * Block visibility depends only on having an image, while text visibility is decided
     * separately by non-blank text.
     */
    private fun createSponsorLayout(sponsor: Sponsor?): WelriTorStandingView.Layout.Sponsor {
        val sponsorText = sponsorText(sponsor)
        return WelriTorStandingView.Layout.Sponsor(
            imageSource = sponsorImageSource(sponsor?.imageModel),
            isClickable = hasSponsorLink(sponsor),
            isTextVisible = isTextVisible(sponsorText),
            isVisible = hasSponsorImage(sponsor),
            text = sponsorText
        )
    }

    /**
     * The legend key is used as an outcome type to look up the colour in outcomeTypeColors, and
     * the value becomes the label.
     */
    private fun createLegendItem(legendEntry: Map.Entry<String, String>): Layout.Legend.Item {
        return Layout.Legend.Item(
            bulletPointColor = outcomeColor(outcomeType = legendEntry.key),
            text = legendEntry.value
        )
    }

    private fun createLegend(standing: SportStandings.Standing): Layout.Legend {
        return Layout.Legend(
            standing.legend.map { legendEntry ->
                createLegendItem(legendEntry = legendEntry)
            }
        )
    }

    @VisibleForTesting
    fun titleOrEmpty(standing: SportStandings.Standing): String {
        // A missing title becomes an empty string, so the Layout title is never null.
        return standing.title ?: ""
    }

    @VisibleForTesting
    fun hasAnyLiveScore(standing: SportStandings.Standing): Boolean {
        return standing.rows.any { it.liveScore != null }
    }

    private fun Row.isolatedTeamName(): String? {
        // A null team name stays null.
        return teamName?.isolateHyphens()
    }

    private fun createLayout(standing: SportStandings.Standing): Layout {
        // The sponsor is fixed at construction, so every rebuilt Layout carries the same sponsor
        // part.
        return Layout(
            legend = createLegend(standing = standing),
            sponsor = createSponsorLayout(sponsor = sponsor),
            table = createTable(standing = standing),
            title = titleOrEmpty(standing = standing)
        )
    }

    @VisibleForTesting
    fun sponsorText(sponsor: Sponsor?): String? {
        return sponsor?.text
    }

    @VisibleForTesting
    fun isTextVisible(text: String?): Boolean {
        // Null, empty or whitespace-only text counts as not visible.
        return !text.isNullOrBlank()
    }

    @VisibleForTesting
    fun hasSponsorImage(sponsor: Sponsor?): Boolean {
        return sponsor?.imageModel != null
    }

    /**
     * New subscribers receive the latest Layout at once, then every later update.
     */
    fun getLayouts(): Observable<Layout> {
        return layoutSubject
    }

    fun getEvents(): Observable<WelriTorStandingViewModelEvent> {
        return eventSubject
    }
}
