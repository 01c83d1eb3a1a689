/*
 * Chooses the layout a match view should use for one match together with its event.
 */
package ch.blick.news.sport.ui.contract.api

import ch.blick.news.sport.domain.entity.relatedMatch.SportRelatedMatchWithEvent
import ch.blick.news.sport.ui.match.SportMatchView

interface SportMatchLayoutProvider {
    fun getMatchLayout(matchWithEvent: SportRelatedMatchWithEvent): SportMatchView.Layout
}
