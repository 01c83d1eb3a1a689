/*
 * Applies each SportEvent to the single TeaserToiViewModel given at construction, by calling its
 * updateSport method on that instance.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import ch.blick.news.sport.domain.entity.event.SportEvent
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel

internal class SportElementsUpdater(private val controller: TeaserToiViewModel) : (SportEvent) -> Unit {

    override fun invoke(it: SportEvent) = controller.updateSport(it)
}
