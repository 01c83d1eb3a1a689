package ch.blick.news.news.blu.controller.teaser.toi

import ch.blick.news.widgets.domain.entity.teaser.TeaserToiModel

internal class TrackClickFunction(private val receiver: TeaserToiController): Function1<TeaserToiModel, Unit>
{
    /**
     * Wraps the controller's trackClick as a function object that holds the controller.
     */
    override fun invoke(model: TeaserToiModel) {
        receiver.trackClick(model)
    }
}
