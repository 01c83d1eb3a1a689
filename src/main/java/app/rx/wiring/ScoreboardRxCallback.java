/*
 * Adapts static SportScoreboardController and AuthorsController helpers to the four RxJava
 * function interfaces, so one class can serve as the map, filter, subscribe or combine step of a
 * stream. The constructor stores a kind and a kotlin.Function. Each interface method switches on
 * the kind and casts the stored function to the callback type its helper expects, such as
 * ScoreboardEventHandler, ScoreboardClickMapper or ServiceCallDispatcher. The stream element is
 * passed on untouched as the second argument, and the helper's result becomes the result of the Rx
 * call.
 */
package app.rx.wiring;

import app.binding.ServiceCallDispatcher;
import callbacks.CallbackDispatcher;
import app.sport.dispatch2.ScoreboardClickMapper;
import app.sport.dispatch2.ScoreboardEventHandler;
import app.dispatch3.DispatchFunction;
import rxfunctions.ViewModelDispatchFunction;

import ch.blick.news.news.blu.controller.authors.AuthorsController;
import ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/** Merged Rx callback; {@code kind} selects which controller method runs with {@code function}. */
public final class ScoreboardRxCallback implements Function, BiFunction, Predicate, Consumer {
    /**
     * Declared with the general kotlin.Function type so any of the callback classes fits; its
     * runtime class must match the cast in the branch chosen by kind, or that cast throws
     * ClassCastException.
     */
    public final kotlin.Function function;
    /**
     * Fixed for the life of the instance; a value has its listed meaning only inside the interface
     * method whose switch names it, and in the other methods it falls to the default branch.
     */
    public final int kind;

    public ScoreboardRxCallback(kotlin.Function function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    /**
     * Consumer role: kinds 7, 8, 10, 11, 14, 22 and 24 go to their own consume helper, and any
     * other kind reaches consumeViewModelUpdate, which needs a ViewModelDispatchFunction.
     */
    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 7:
                SportScoreboardController.consumeLiveActivityClick((ScoreboardEventHandler) this.function, obj);
                return;
            case 8:
                SportScoreboardController.consumeLiveActivityToggle((ScoreboardEventHandler) this.function, obj);
                return;
            case 10:
                SportScoreboardController.consumeLiveActivityStart((ScoreboardEventHandler) this.function, obj);
                return;
            case 11:
                SportScoreboardController.consumeServiceCall((ServiceCallDispatcher) this.function, obj);
                return;
            case 14:
                SportScoreboardController.consumeLiveActivityStop((ScoreboardEventHandler) this.function, obj);
                return;
            case 22:
                SportScoreboardController.consumeCompetitorClick((ScoreboardEventHandler) this.function, obj);
                return;
            case 24:
                SportScoreboardController.consumeLinkClick((ScoreboardEventHandler) this.function, obj);
                return;
            default:
                SportScoreboardController.consumeViewModelUpdate((ViewModelDispatchFunction) this.function, obj);
                return;
        }
    }

    /**
     * Function role; for example kind 9 casts the function to ServiceCallDispatcher and returns
     * whatever mapToTopic builds from obj, while kind 0 is the only branch that calls
     * AuthorsController instead of the scoreboard controller.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return AuthorsController.mapAuthors((ServiceCallDispatcher) this.function, obj);
            case 2:
                return SportScoreboardController.applyCallbackDispatcher((CallbackDispatcher) this.function, obj);
            case 3:
                return SportScoreboardController.applyEventHandler((ScoreboardEventHandler) this.function, obj);
            case 4:
                return SportScoreboardController.mapToSportEvent((ServiceCallDispatcher) this.function, obj);
            case 6:
                return SportScoreboardController.mapToLiveActivityState((ServiceCallDispatcher) this.function, obj);
            case 9:
                return SportScoreboardController.mapToTopic((ServiceCallDispatcher) this.function, obj);
            case 13:
                return SportScoreboardController.mapToFollowedTopic((ServiceCallDispatcher) this.function, obj);
            case 16:
                return SportScoreboardController.mapToScoreboardModel((ServiceCallDispatcher) this.function, obj);
            case 17:
                return SportScoreboardController.mapToLiveStream((ServiceCallDispatcher) this.function, obj);
            case 20:
                return SportScoreboardController.mapToCompetitor((ServiceCallDispatcher) this.function, obj);
            case 27:
                return SportScoreboardController.mapClickToEventId((ScoreboardClickMapper) this.function, obj);
            case 28:
                return SportScoreboardController.mapClickToLink((ScoreboardClickMapper) this.function, obj);
            // Any kind not listed above, such as 29, lands here and requires a
            // ScoreboardClickMapper.
            default:
                return SportScoreboardController.mapImpressionToEventId((ScoreboardClickMapper) this.function, obj);
        }
    }

    /**
     * Predicate role; when used in an Rx filter, the boolean from the selected helper decides
     * whether the element continues down the stream.
     */
    @Override
    public boolean test(Object obj) {
        switch (this.kind) {
            case 5:
                return SportScoreboardController.filterLiveActivityClick((ScoreboardClickMapper) this.function, obj);
            case 12:
                return SportScoreboardController.filterSportEvent((ServiceCallDispatcher) this.function, obj);
            case 15:
                return SportScoreboardController.filterTopic((ServiceCallDispatcher) this.function, obj);
            case 18:
                return SportScoreboardController.filterFollowedTopic((ServiceCallDispatcher) this.function, obj);
            case 19:
                return SportScoreboardController.filterLiveStream((ServiceCallDispatcher) this.function, obj);
            case 21:
                return SportScoreboardController.filterCompetitor((ServiceCallDispatcher) this.function, obj);
            case 23:
                return SportScoreboardController.filterLinkClick((ScoreboardClickMapper) this.function, obj);
            default:
                return SportScoreboardController.filterImpression((ScoreboardClickMapper) this.function, obj);
        }
    }

    /**
     * BiFunction role; kind is not read here, so every instance called this way needs a
     * DispatchFunction, and both inputs go to combineLatestResults in their original order.
     */
    @Override
    public Object apply(Object obj, Object obj2) {
        return SportScoreboardController.combineLatestResults((DispatchFunction) this.function, obj, obj2);
    }
}
