/*
 * Chooses the layout builder for a related match by the concrete type of its event. Hockey and
 * soccer events go to their own providers along with the match; F1, tennis and ski events raise
 * UnsupportedOperationException naming the sport type. Both providers come from Koin and are
 * looked up only when first used.
 */
package ch.blick.news.sport.ui.match.provider

import ch.blick.news.sport.domain.entity.event.SportEventF1
import ch.blick.news.sport.domain.entity.event.SportEventHockey
import ch.blick.news.sport.domain.entity.event.SportEventSki
import ch.blick.news.sport.domain.entity.event.SportEventSoccer
import ch.blick.news.sport.domain.entity.event.SportEventTennis
import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatchWithEvent
import ch.blick.news.sport.ui.contract.api.SportMatchLayoutProvider
import ch.blick.news.sport.ui.match.SportMatchView
import org.koin.java.KoinJavaComponent.inject

class SportMatchLayoutProviderImpl : SportMatchLayoutProvider {
    /**
     * inject returns a Lazy, so the provider is resolved on first access; a missing Koin
     * definition fails at the first hockey layout request, not when this class is built.
     */
    private val hockeyProviderLazy = inject<SportMatchLayoutHockeyProvider>(SportMatchLayoutHockeyProvider::class.java)
    private val hockeyProvider by hockeyProviderLazy

    private val soccerProviderLazy = inject<SportMatchLayoutSoccerProvider>(SportMatchLayoutSoccerProvider::class.java)
    private val soccerProvider by soccerProviderLazy

    /**
     * With no else branch, the compiler accepts this when only if the listed types cover every
     * event subtype, so a new event type must be handled here before it compiles.
     */
    override fun getMatchLayout(matchWithEvent: SportRelatedMatchWithEvent): SportMatchView.Layout =
        when (val event = matchWithEvent.event) {
            is SportEventHockey -> hockeyProvider.createLayout(
                event = event,
                match = matchWithEvent.match
            )
            is SportEventSoccer -> soccerProvider.createLayout(
                event = event,
                match = matchWithEvent.match
            )
            is SportEventF1,
            is SportEventTennis,
            is SportEventSki -> throw UnsupportedOperationException("Unable to create SportMatchCarousel layout. SportType: ${event.sportType} is not supported.")
        }

}
