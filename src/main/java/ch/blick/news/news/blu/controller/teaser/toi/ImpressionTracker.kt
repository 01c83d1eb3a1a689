/*
 * Forwards each TeaserToiModel to the controller's trackImpression, so impression tracking can be
 * passed as a function.
 */
package ch.blick.news.news.blu.controller.teaser.toi

import ch.blick.news.widgets.domain.entity.teaser.TeaserToiModel

internal class ImpressionTracker(private val controller: TeaserToiController) : (TeaserToiModel) -> Unit {

    override fun invoke(it: TeaserToiModel) = controller.trackImpression(it)
}
