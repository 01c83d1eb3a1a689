/*
 * Binds a SportScoreboardController instance to one of its static event handlers, so the pair can
 * be passed around as a Kotlin one-argument function. invoke casts the argument to the type the
 * chosen handler takes and returns the handler's result; ScoreboardRxCallback and
 * DelegatingRxFunction cast their stored callback to this class.
 */
package app.sport.dispatch2;

import ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController;
import ch.blick.news.topicDomain.entity.TopicEntity;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.SportScoreboardEvent;

import kotlin.jvm.functions.Function1;

/** Merged controller callback; {@code kind} selects which controller method runs. */
public final class ScoreboardEventHandler implements Function1 {
    public final int kind;
    /**
     * Passed as the first argument to every handler, so all instances built from one controller
     * act on the same controller object.
     */
    public final SportScoreboardController controller;

    public ScoreboardEventHandler(SportScoreboardController sportScoreboardController, int i) {
        this.kind = i;
        this.controller = sportScoreboardController;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        SportScoreboardController sportScoreboardController = this.controller;
        // Kinds 1, 2, 4 and 5 all take a LiveActivityIconClick, kind 0 a Boolean, kind 3 a
        // TopicEntity, kind 6 a CompetitorClick, and 7 or any other value a LinkClick.
        switch (i) {
            case 0:
                return SportScoreboardController.onLiveActivityEnabledChanged(sportScoreboardController, (Boolean) obj);
            case 1:
                return SportScoreboardController.onLiveActivityIconClick(sportScoreboardController, (SportScoreboardEvent.LiveActivityIconClick) obj);
            case 2:
                return SportScoreboardController.trackLiveActivityIconClick(sportScoreboardController, (SportScoreboardEvent.LiveActivityIconClick) obj);
            case 3:
                return SportScoreboardController.onTopicLoaded(sportScoreboardController, (TopicEntity) obj);
            case 4:
                return SportScoreboardController.startLiveActivity(sportScoreboardController, (SportScoreboardEvent.LiveActivityIconClick) obj);
            case 5:
                return SportScoreboardController.stopLiveActivity(sportScoreboardController, (SportScoreboardEvent.LiveActivityIconClick) obj);
            case 6:
                return SportScoreboardController.onCompetitorClick(sportScoreboardController, (SportScoreboardEvent.CompetitorClick) obj);
            default:
                return SportScoreboardController.onLinkClick(sportScoreboardController, (SportScoreboardEvent.LinkClick) obj);
        }
    }
}
