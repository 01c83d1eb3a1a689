/*
 * A live-event view model that receives events to bind and can be released.
 */
package ch.blick.news.sport.ui.liveEvent

import ch.blick.news.sport.domain.entity.event.SportEvent

interface SportLiveEventViewModel {
    fun bindEvent(sportEvent: SportEvent)
    fun release()
}
