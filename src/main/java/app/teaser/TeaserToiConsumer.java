/*
 * Wraps a Kotlin Function1 so it can be handed to RxJava as a Consumer, Predicate or Function. The
 * type number chosen at construction decides which static method receives the wrapped function
 * together with each incoming value. The adapter holds no other state and never calls the function
 * itself. Teaser controller callbacks use the low numbers, sport views 20 to 24, authentication 25
 * and the Tallelin fragment 26 to 28. Numbers 17 and 18 select page mappings in apply.
 */
package app.teaser;

import ch.blick.news.authentication.Authenticator;
import ch.blick.news.tallelin.ui.TallelinFragment;
import ch.blick.news.news.blu.controller.teaser.toi.TeaserToiController;
import ch.blick.news.news.data.page.remote.PageRemoteDataSource;
import ch.blick.news.sport.ui.liveEvent.xSmall.hockey.SportLiveEventXSmallHockeyView;
import ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.team.ui.SportRecentBelreTroTeamView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

// Rx adapter around a Function1; the type selects which static target handles the call.
public final class TeaserToiConsumer implements Consumer, Predicate, Function {
    /**
     * Read independently by accept and apply and ignored by test, so one number can mean something
     * different, or nothing, in each method.
     */
    public final int type;
    /**
     * Unlike in the neighbouring adapters, it is never cast, so any Function1 instance reaches the
     * target as it is.
     */
    public final Function1 function;

    public TeaserToiConsumer(Function1 function1, int i) {
        this.type = i;
        this.function = function1;
    }

    @Override
    public void accept(Object obj) {
        int i = this.type;
        Function1 function1 = this.function;
        // Unlisted numbers such as 11 and 17 to 19 fall through to the default Tallelin error
        // consumer without any failure, so a new role needs its own case.
        switch (i) {
            case 0:
                TeaserToiController.invokeModelConsumer(function1, obj);
                return;
            case 1:
                TeaserToiController.invokeViewModelConsumer(function1, obj);
                return;
            case 2:
                TeaserToiController.invokeVisibilityConsumer(function1, obj);
                return;
            case 3:
                TeaserToiController.invokeAttachConsumer(function1, obj);
                return;
            case 4:
                TeaserToiController.invokePlaybackConsumer(function1, obj);
                return;
            case 5:
                TeaserToiController.invokeClickConsumer(function1, obj);
                return;
            case 6:
                TeaserToiController.invokeInsertConsumer(function1, obj);
                return;
            case 7:
                TeaserToiController.invokeImpressionConsumer(function1, obj);
                return;
            case 8:
                TeaserToiController.invokeProgressConsumer(function1, obj);
                return;
            case 9:
                TeaserToiController.invokeMuteConsumer(function1, obj);
                return;
            case 10:
                TeaserToiController.invokeScrollConsumer(function1, obj);
                return;
            case 12:
                TeaserToiController.invokeConfigConsumer(function1, obj);
                return;
            case 13:
                TeaserToiController.invokeLifecycleConsumer(function1, obj);
                return;
            case 14:
                TeaserToiController.invokeErrorConsumer(function1, obj);
                return;
            case 15:
                TeaserToiController.invokeTrackingConsumer(function1, obj);
                return;
            case 16:
                TeaserToiController.invokeStateConsumer(function1, obj);
                return;
            case 20:
                SportLiveEventXSmallHockeyView.invokeRxAction(function1, obj);
                return;
            case 21:
                SportLiveEventXSmallHockeyView.invokeRxHandler(function1, obj);
                return;
            case 22:
                SportLiveEventXSmallHockeyView.invokeRxConsumer(function1, obj);
                return;
            case 23:
                SportRecentBelreTroTeamView.invokeLayoutFunction(function1, obj);
                return;
            case 24:
                SportRecentBelreTroTeamView.invokeErrorFunction(function1, obj);
                return;
            case 25:
                Authenticator.acceptFunction(function1, obj);
                return;
            case 26:
                TallelinFragment.invokeResultConsumer(function1, obj);
                return;
            case 27:
                TallelinFragment.invokeStateConsumer(function1, obj);
                return;
            case 28:
                TallelinFragment.invokeEventConsumer(function1, obj);
                return;
            // Also reached by negative numbers and by any number above 28.
            default:
                TallelinFragment.invokeErrorConsumer(function1, obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        int i = this.type;
        Function1 function1 = this.function;
        // Only 17 and 18 have their own mapping. Every other type, including numbers that accept
        // uses such as 0, maps through applyToJson, and RxJava map rejects a null result from
        // whichever target runs.
        switch (i) {
            case 17:
                return PageRemoteDataSource.applyToPage(function1, obj);
            case 18:
                return PageRemoteDataSource.applyToPageDto(function1, obj);
            default:
                return PageRemoteDataSource.applyToJson(function1, obj);
        }
    }

    @Override
    public boolean test(Object obj) {
        // Ignores the type number, so every instance used as a Predicate filters through
        // invokeFilterPredicate with its wrapped function, whatever number it was built with.
        return TeaserToiController.invokeFilterPredicate(this.function, obj);
    }
}
