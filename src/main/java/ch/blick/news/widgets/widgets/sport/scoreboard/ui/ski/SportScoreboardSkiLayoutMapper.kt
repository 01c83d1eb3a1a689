/*
 * Turns a SportEventSki into the ski scoreboard's Layout. createLayout reads the racer list once
 * through getRacers and derives the item visibility and the item list from it; the header,
 * separator flag, location, flag image and status label come straight from the event. While the
 * event is pending, the racer list is empty, so no items are built and the racers area is hidden.
 * Each racer becomes a Racer item carrying its position, name and time, and a Separator is
 * inserted between neighbouring racers.
 */
package ch.blick.news.widgets.widgets.sport.scoreboard.ui.ski

import androidx.annotation.VisibleForTesting

import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.image.extensions.toImageSource
import ch.blick.news.image.model.ImageRatio
import ch.blick.news.image.model.ImageSource
import ch.blick.news.image.model.ImageWidth
import ch.blick.news.sport.domain.entity.event.SportEventSki
import ch.blick.news.sport.domain.extensions.getFirstResultInfo
import ch.blick.news.sport.domain.extensions.isCancelled
import ch.blick.news.sport.domain.extensions.isPending
import ch.blick.news.widgets.widgets.sport.blu.SportTeaserLabelLayoutProvider
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView

class SportScoreboardSkiLayoutMapper(
    private val sportTeaserLabelLayoutProvider: SportTeaserLabelLayoutProvider
) {

    private fun buildRacerItems(
        racers: List<SportEventSki.Result.ResultInfo.Racer>
    ): List<SportScoreboardSkiView.Layout.Item> {
        return buildList {
            racers.forEachIndexed { index, racer ->
                add(createRacer(index, racer))
                // Separators go only between racers: three racers give Racer, Separator, Racer,
                // Separator, Racer, and an empty list gives no items at all.
                if (index < racers.lastIndex) {
                    add(SportScoreboardSkiView.Layout.Separator)
                }
            }
        }
    }

    private fun hasRacers(racers: List<SportEventSki.Result.ResultInfo.Racer>): Boolean {
        return racers.isNotEmpty()
    }

    private fun createMatchStatusLabel(sportEvent: SportEventSki): TeaserLabelView.Layout {
        return sportTeaserLabelLayoutProvider.layout(
            isSecondTextVisible = true,
            sportEvent = sportEvent,
        )
    }

    private fun createLocationFlag(sportEvent: SportEventSki): ImageSource? {
        // The flag is null when the event has no countryLogoPath or when createImageSource cannot
        // build a source from it.
        return sportEvent.countryLogoPath?.let { createImageSource(it) }
    }

    private fun getLocation(sportEvent: SportEventSki): String = sportEvent.name

    private fun getRacerName(racer: SportEventSki.Result.ResultInfo.Racer): String = racer.name

    private fun formatPosition(
        index: Int,
        racer: SportEventSki.Result.ResultInfo.Racer,
    ): String {
        // The racer's own position wins, with the 1-based list index as fallback: position 7 gives
        // "7.", and index 2 with no position gives "3.".
        return racer.position?.let { "$it." } ?: ("${index + 1}.")
    }

    @VisibleForTesting
    fun createRacer(
        index: Int,
        racer: SportEventSki.Result.ResultInfo.Racer,
    ): SportScoreboardSkiView.Layout.Racer {
        return SportScoreboardSkiView.Layout.Racer(
            countryLogoImageSource = createImageSource(racer.countryLogoPath),
            name = getRacerName(racer),
            position = formatPosition(index, racer),
            time = getRacerTime(index, racer),
        )
    }

    @VisibleForTesting
    fun getHeader(sportEvent: SportEventSki): String {
        // Pending or cancelled events show the gender, because there is no running race type to
        // show.
        return if (sportEvent.isPending() || sportEvent.isCancelled()) {
            sportEvent.gender
        } else {
            sportEvent.typeName.value
        }
    }

    @VisibleForTesting
    fun createImageSource(
        path: String?
    ): ImageSource? {
        // A null path, or one that toLinkOrNull rejects, yields null instead of an image source.
        return path
            ?.toLinkOrNull()
            ?.toImageSource(
                ratio = ImageRatio.FREE,
                width = ImageWidth.IMAGE_VERY_SMALL
            )
    }

    @VisibleForTesting
    fun getRacers(
        sportEvent: SportEventSki
    ): List<SportEventSki.Result.ResultInfo.Racer> {
        // Pending events show no racers even if results exist; otherwise only the first result
        // info's racers are used, and a missing one gives an empty list.
        return if (sportEvent.isPending())
            emptyList()
        else
            sportEvent.getFirstResultInfo()
                ?.racers
                .orEmpty()
    }

    @VisibleForTesting
    fun getRacerTime(
        index: Int,
        racer: SportEventSki.Result.ResultInfo.Racer,
    ): String {
        // The first listed racer shows the absolute time and every other racer shows the gap; this
        // keys on list index, not on racer.position.
        return if (index == 0) {
            racer.time
        } else {
            racer.gap
        }
    }

    @VisibleForTesting
    fun isSeparatorVisible(
        sportEvent: SportEventSki
    ): Boolean {
        // Only pending hides the separator, so cancelled events still show it.
        return !sportEvent.isPending()
    }

    fun createLayout(
        sportEvent: SportEventSki
    ): SportScoreboardSkiView.Layout {
        // The list is read once so the visibility flag and the built items always agree.
        val racers = getRacers(sportEvent)

        return SportScoreboardSkiView.Layout(
            areItemsVisible = hasRacers(racers),
            header = getHeader(sportEvent),
            isSeparatorVisible = isSeparatorVisible(sportEvent),
            items = buildRacerItems(racers),
            location = getLocation(sportEvent),
            locationFlagImageSource = createLocationFlag(sportEvent),
            matchStatusLabel = createMatchStatusLabel(sportEvent),
        )
    }

}
