/*
 * Binds one controller's observeSportEventWithLiveActivity as a function of a SportEvent, and the
 * controller's Observable is returned unchanged.
 */
package ch.blick.news.news.blu.controller.sport.scoreboard

import ch.blick.news.sport.domain.entity.event.SportEvent
import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

private class SportEventObservableFunction(private val sportScoreboardController: SportScoreboardController) :
    FunctionReferenceImpl(
        1, sportScoreboardController,
        SportScoreboardController::class.java,
        "observeSportEventWithLiveActivity",
        "observeSportEventWithLiveActivity(Lch/blick/news/sport/domain/entity/event/SportEvent;)Lio/reactivex/Observable;",
        0
    ), (SportEvent) -> Any? {
    /**
     * Narrows the declared Any? result to the Observable, whose type the signature string above
     * must keep naming as its return.
     */
    override fun invoke(sportEvent: SportEvent): Observable<SportScoreboardController.SportEventWithLiveActivityState> {
        return sportScoreboardController.observeSportEventWithLiveActivity(sportEvent)
    }

}
