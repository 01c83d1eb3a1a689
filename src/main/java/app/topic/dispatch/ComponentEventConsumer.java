/*
 * Adapts one captured Kotlin callback to RxJava's Consumer and Function interfaces for several
 * screens. The constructor stores the callback and an int kind, and each accept or apply call
 * passes that callback and the emitted value to one static helper on the owning class. Both fields
 * are final, so an instance sends every emission to the same helper for its whole life. The
 * callback is only handed on; this class never invokes it itself.
 */
package app.topic.dispatch;

import ch.blick.news.news.blu.controller.sport.entityRelatedMatches.SportEntityRelatedMatchesController;
import ch.blick.news.news.commenting.ui.CommentingFragment;
import ch.blick.news.topic.ui.add.TopicAddViewModel;
import ch.blick.news.widgets.widgets.paywall.ui.FentenoContainerView;
import ch.blick.news.widgets.widgets.paywall.ui.FentenoContainerViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Adapts a captured Function1 to RxJava's Consumer and Function; kind selects the static
// helper of the owning class that receives the callback and the emitted value.
public final class ComponentEventConsumer implements Consumer, Function {
    /**
     * In accept, 0 to 11 go to TopicAddViewModel, 12 to 15 to FentenoContainerView, 16 and 17
     * to its view model, 18 to 23 to the sport controller, and 24 onward to CommentingFragment.
     */
    public final int kind;
    /**
     * Passed unchanged as the first argument to whichever helper kind selects, in both accept and
     * apply.
     */
    public final Function1 callback;

    /**
     * Parameters come callback first and kind second, the reverse of the field order. Routing
     * elsewhere takes a new instance because neither field can change.
     */
    public ComponentEventConsumer(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * Each branch returns right after its helper, so exactly one helper runs per emission. Any
     * kind without a case of its own, such as 29 or -1, lands in the default branch and goes to
     * CommentingFragment.onScrollRequested.
     */
    @Override
    public void accept(Object arg) {
        // Read once into a local so that the branch taken receives that reference.
        Function1 cb = this.callback;
        switch (kind) {
            case 0: TopicAddViewModel.onEntitiesNext(cb, arg); return;
            case 2: TopicAddViewModel.onSearchNext(cb, arg); return;
            case 3: TopicAddViewModel.onReloadNext(cb, arg); return;
            case 4: TopicAddViewModel.onNavigationNext(cb, arg); return;
            case 5: TopicAddViewModel.onQueryChangeNext(cb, arg); return;
            case 6: TopicAddViewModel.onEntityClickNext(cb, arg); return;
            case 7: TopicAddViewModel.onFollowNext(cb, arg); return;
            case 8: TopicAddViewModel.onUnfollowNext(cb, arg); return;
            case 9: TopicAddViewModel.onRelatedNext(cb, arg); return;
            case 10: TopicAddViewModel.onOnboardingNext(cb, arg); return;
            case 11: TopicAddViewModel.onErrorNext(cb, arg); return;
            case 12: FentenoContainerView.onPresentationEvent(cb, arg); return;
            case 13: FentenoContainerView.onPurchaseEvent(cb, arg); return;
            case 14: FentenoContainerView.onErrorEvent(cb, arg); return;
            case 15: FentenoContainerView.onCloseEvent(cb, arg); return;
            case 16: FentenoContainerViewModel.onFentenoEvent(cb, arg); return;
            case 17: FentenoContainerViewModel.onFentenoError(cb, arg); return;
            case 18: SportEntityRelatedMatchesController.onMatchesLoaded(cb, arg); return;
            case 19: SportEntityRelatedMatchesController.onMatchesError(cb, arg); return;
            case 21: SportEntityRelatedMatchesController.onLiveUpdate(cb, arg); return;
            case 22: SportEntityRelatedMatchesController.onLoadingStarted(cb, arg); return;
            case 23: SportEntityRelatedMatchesController.onLoadingFinished(cb, arg); return;
            case 24: CommentingFragment.onCommentsLoaded(cb, arg); return;
            case 25: CommentingFragment.onCommentPosted(cb, arg); return;
            case 26: CommentingFragment.onReactionChanged(cb, arg); return;
            case 27: CommentingFragment.onLoginRequired(cb, arg); return;
            case 28: CommentingFragment.onErrorReceived(cb, arg); return;
            default: CommentingFragment.onScrollRequested(cb, arg); return;
        }
    }

    /**
     * Only kind 1 maps through TopicAddViewModel. Every other kind, including the values accept
     * routes, returns the result of SportEntityRelatedMatchesController.mapMatches, so the object
     * this returns depends on kind.
     */
    @Override
    public Object apply(Object arg) {
        Function1 cb = this.callback;
        switch (kind) {
            case 1: return TopicAddViewModel.mapQueryResult(cb, arg);
            default: return SportEntityRelatedMatchesController.mapMatches(cb, arg);
        }
    }
}
