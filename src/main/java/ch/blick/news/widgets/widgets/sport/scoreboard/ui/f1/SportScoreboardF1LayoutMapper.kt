/*
 * Builds the F1 scoreboard layout from an F1 event. createLayout first chooses the racer list by
 * session type, then turns each racer into a row with separators between rows. It adds the event
 * name, the location, the flag images and a status label from the injected label provider.
 * Positions fall back to the racer's place in the list, so the order of that list decides the
 * numbers shown.
 */
package ch.blick.news.widgets.widgets.sport.scoreboard.ui.f1

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.sport.domain.entity.event.SportEventF1
import ch.blick.news.sport.domain.entity.event.SportEventF1.Racer
import ch.blick.news.sport.domain.extensions.getCurrentRacers
import ch.blick.news.sport.domain.extensions.isActiveStatus
import ch.blick.news.widgets.widgets.sport.blu.SportTeaserLabelLayoutProvider

/**
 * The label provider is passed in through the constructor and is used only to build the match
 * status label.
 */
internal class SportScoreboardF1LayoutMapper(
    private val teaserLabelLayoutProvider: SportTeaserLabelLayoutProvider
) {

    private fun hasRacers(racers: List<Racer>) = racers.isNotEmpty()

    /**
     * A separator is added after every racer except the last. For three racers this gives Racer,
     * Separator, Racer, Separator, Racer, which is five items. One racer gives one item, and an
     * empty list gives no items.
     */
    private fun createItems(racers: List<Racer>): List<SportScoreboardF1View.Layout.Item> = racers.flatMapIndexed { index, racer ->
        val showSeparator = index < racers.lastIndex

        buildList<SportScoreboardF1View.Layout.Item> {
            add(createRacer(index, racer))

            if (showSeparator) {
                add(SportScoreboardF1View.Layout.Separator)
            }
        }
    }

    private fun createTeaserLabel(sportEvent: SportEventF1) = teaserLabelLayoutProvider.layout(
        sportEvent = sportEvent
    )

    private fun getHeadline(sportEvent: SportEventF1) = sportEvent.name

    private fun getSubheadline(sportEvent: SportEventF1) = sportEvent.location

    private fun getRacerName(racer: Racer) = racer.name

    private fun getTeamName(racer: Racer) = racer.teamName

    private fun getRacerInfo(racer: Racer) = racer.time

    /**
     * The team name row is shown only when the team name is neither null nor blank. The name
     * itself is still passed through either way.
     */
    @VisibleForTesting
    fun createRacer(index: Int, racer: Racer) = SportScoreboardF1View.Layout.Racer(
        countryFlagImageSource = toImageSource(racer.countryLogoPath),
        fullName = getRacerName(racer),
        isTeamNameVisible = hasTeamName(getTeamName(racer)),
        position = formatPosition(index, racer),
        teamName = getTeamName(racer),
        time = getRacerInfo(racer)
    )

    /**
     * If the path is null, or toLinkOrNull returns null for it, the safe calls stop and the result
     * is null, so no flag is shown.
     */
    @VisibleForTesting
    fun toImageSource(path: String?): ImageSource? = path
        ?.toLinkOrNull()
        ?.toImageSource(ratio = ImageRatio.FREE, width = ImageWidth.IMAGE_VERY_SMALL)

    /**
     * A racer with a position is shown as that value converted with toInt plus a dot. Without a
     * position, the list index is used instead: index 4 yields "5.".
     */
    @VisibleForTesting
    fun formatPosition(index: Int, racer: Racer) = racer.position
        ?.let { "${it.toInt()}." }
        ?: "${index + 1}."

    @VisibleForTesting
    fun getRacers(sportEvent: SportEventF1): List<Racer> = when (sportEvent.type) {
        SportEventF1.Type.QUALIFYING -> sportEvent.getCurrentRacers() ?: emptyList()
        SportEventF1.Type.RACE,
        SportEventF1.Type.SPRINT_RACE -> sportEvent.racers ?: emptyList()
    }

    /**
     * Returns the negation of isActiveStatus, and sets the layout's isSeparatorVisible flag.
     */
    @VisibleForTesting
    fun isNotOver(sportEvent: SportEventF1) = !sportEvent.isActiveStatus()

    @VisibleForTesting
    fun hasTeamName(teamName: String?) = !teamName.isNullOrBlank()

    fun createLayout(sportEvent: SportEventF1): SportScoreboardF1View.Layout {
        // The racer list is computed once, so areItemsVisible and items always come from the same
        // list.
        val racers = getRacers(sportEvent)

        return SportScoreboardF1View.Layout(
            areItemsVisible = hasRacers(racers),
            header = getHeadline(sportEvent),
            isSeparatorVisible = isNotOver(sportEvent),
            items = createItems(racers),
            location = getSubheadline(sportEvent),
            locationFlagImageSource = toImageSource(sportEvent.countryLogoPath),
            matchStatusLabel = createTeaserLabel(sportEvent)
        )
    }
}
