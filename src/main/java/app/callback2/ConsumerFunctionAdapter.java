/*
 * Lets one class serve as either an RxJava Consumer or an RxJava Function. Each call forwards a
 * stored Kotlin Function1 together with the incoming item to a static helper chosen by case index.
 * accept runs helpers that return nothing, while apply returns the helper's mapped value. Both
 * methods read the same two final fields. Whether an instance acts as a consumer or a mapper
 * depends only on which interface the stream code calls it through, never on a change of state.
 */
package app.callback2;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Adapter for Consumer and Function using shared methods by case.
 * Some cases only need the Consumer method (accept), some only need Function (apply).
 */
public final class ConsumerFunctionAdapter implements Consumer, Function {

    /**
     * Each index belongs to one of the two methods: 3 and 12 have explicit branches only in apply,
     * and the other listed values only in accept. Calling the other method does not throw but
     * lands in that method's default branch. For example, index 3 passed to accept runs
     * acceptLoginState, and index 5 passed to apply runs applyEventMapper.
     */
    public final int caseIndex;
    /**
     * Handed unchanged as the first argument to every helper, alongside the stream item. No null
     * check is made, so a null function reaches the helper as null.
     */
    public final Function1 function;

    public ConsumerFunctionAdapter(Function1 function, int caseIndex) {
        this.caseIndex = caseIndex;
        this.function = function;
    }

    @Override
    public void accept(Object item) {
        // Values 3 and 12 have no branch in this switch, so they fall to the default branch
        // together with 28 and above and all negatives.
        switch (caseIndex) {
            case 0:
                // Cases 0, 1, 2, 4 and 5 go to the view model helpers, 6 and 7 to the author
                // controller, and the remaining listed cases to the scoreboard controller.
                ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui.SportHeimspielSolvoLinViewModel.applyWebViewConsumerStatic(function, item);
                return;
            case 1:
                ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui.SportHeimspielSolvoLinViewModel.applyErrorConsumerStatic(function, item);
                return;
            case 2:
                ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui.SportHeimspielSolvoLinViewModel.applyActionConsumerStatic(function, item);
                return;
            case 4:
                ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui.SportHeimspielSolvoLinViewModel.applyRedirectConsumerStatic(function, item);
                return;
            case 5:
                ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui.SportHeimspielSolvoLinViewModel.applyEventConsumerStatic(function, item);
                return;
            case 6:
                ch.blick.news.news.blu.controller.authors.AuthorsController.acceptAuthorsClick(function, item);
                return;
            case 7:
                ch.blick.news.news.blu.controller.authors.AuthorsController.acceptAuthorsData(function, item);
                return;
            case 8:
                ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.acceptWidgetsInserted(function, item);
                return;
            case 9:
                ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.acceptTopicList(function, item);
                return;
            case 10:
                ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.acceptTopicEntity(function, item);
                return;
            case 11:
                ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.acceptLiveActivityTopic(function, item);
                return;
            case 13:
                ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.acceptLiveActivityEntity(function, item);
                return;
            case 14:
                ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.acceptLiveActivitySubscription(function, item);
                return;
            case 15:
                ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.acceptLiveActivityState(function, item);
                return;
            case 16:
                ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.acceptLiveActivityTracking(function, item);
                return;
            case 17:
                ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.acceptLiveActivityPermission(function, item);
                return;
            case 18:
                ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.acceptLiveActivityStart(function, item);
                return;
            case 19:
                ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.acceptLiveActivityStop(function, item);
                return;
            case 20:
                ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.acceptViewModelEvent(function, item);
                return;
            case 21:
                ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.acceptLinkClick(function, item);
                return;
            case 22:
                ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.acceptScoreboardUpdate(function, item);
                return;
            case 23:
                ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.acceptScoreboardError(function, item);
                return;
            case 24:
                ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.acceptRefresh(function, item);
                return;
            case 25:
                ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.acceptVisibilityChange(function, item);
                return;
            case 26:
                ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.acceptTrackingEvent(function, item);
                return;
            case 27:
                ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.acceptSubscriptionResult(function, item);
                return;
            // Receives index 28 and above, negatives, and also 3 and 12, because those have no
            // accept branch.
            default:
                ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.acceptLoginState(function, item);
                return;
        }
    }

    @Override
    public Object apply(Object item) {
        // Only 3 and 12 have their own mapper. Every other index, including those meant for
        // accept, reaches applyEventMapper, so no index makes this switch itself throw.
        switch (caseIndex) {
            case 3:
                return ch.blick.news.widgets.widgets.sport.heimspiel.solvolin.ui.SportHeimspielSolvoLinViewModel.applyRedirectMapper(function, item);
            case 12:
                return ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.applyTopicMapper(function, item);
            default:
                return ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController.applyEventMapper(function, item);
        }
    }
}
