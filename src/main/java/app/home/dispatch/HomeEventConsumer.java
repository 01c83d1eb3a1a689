/*
 * Routes RxJava values to static handlers on HomeFragment or HomeViewModel, and passes along a
 * Kotlin function that is fixed at construction. As a Consumer, accept picks the handler from the
 * int type: cases 0 to 9 go to HomeFragment, cases 10 to 28 go to HomeViewModel, and every
 * unmatched value goes to relayEventFallback. As a Function, apply ignores type and hands every
 * value to HomeViewModel.mapEvent. The object holds only its two final fields.
 */
package app.home.dispatch;

import ch.blick.news.news.home.ui.HomeFragment;
import ch.blick.news.news.home.ui.HomeViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class HomeEventConsumer implements Consumer, Function {
    /**
     * Selects the accept branch on every call; apply never reads it.
     */
    public final int type;
    /**
     * Passed unchanged as the first argument to every handler, in both accept and apply.
     */
    public final Function1 function;

    public HomeEventConsumer(Function1 function1, int type) {
        this.type = type;
        this.function = function1;
    }

    public final void accept(Object value) {
        // The number in each HomeFragment target's name does not follow the case number, so case 0
        // calls dispatchCallbackFortyTwo; find a target by its case label. Type 14 has no case
        // here and reaches relayEventFallback, as do 29 and any negative value.
        switch (this.type) {
            case 0:
                HomeFragment.dispatchCallbackFortyTwo(this.function, value);
                return;
            case 1:
                HomeFragment.dispatchCallbackThirtyOne(this.function, value);
                return;
            case 2:
                HomeFragment.dispatchCallbackThirtyFour(this.function, value);
                return;
            case 3:
                HomeFragment.dispatchCallbackFortyFour(this.function, value);
                return;
            case 4:
                HomeFragment.dispatchCallbackTen(this.function, value);
                return;
            case 5:
                HomeFragment.dispatchCallbackForty(this.function, value);
                return;
            case 6:
                HomeFragment.dispatchCallbackTwentyFour(this.function, value);
                return;
            case 7:
                HomeFragment.dispatchCallbackFortyThree(this.function, value);
                return;
            case 8:
                HomeFragment.dispatchCallbackEleven(this.function, value);
                return;
            case 9:
                HomeFragment.dispatchCallbackFortyOne(this.function, value);
                return;
            case 10:
                // From 10 upward the targets are on HomeViewModel, and their names do carry the
                // case number, for example case 10 calls relayEventTen.
                HomeViewModel.relayEventTen(this.function, value);
                return;
            case 11:
                HomeViewModel.relayEventEleven(this.function, value);
                return;
            case 12:
                HomeViewModel.relayEventTwelve(this.function, value);
                return;
            case 13:
                HomeViewModel.relayEventThirteen(this.function, value);
                return;
            case 15:
                HomeViewModel.relayEventFifteen(this.function, value);
                return;
            case 16:
                HomeViewModel.relayEventSixteen(this.function, value);
                return;
            case 17:
                HomeViewModel.relayEventSeventeen(this.function, value);
                return;
            case 18:
                HomeViewModel.relayEventEighteen(this.function, value);
                return;
            case 19:
                HomeViewModel.relayEventNineteen(this.function, value);
                return;
            case 20:
                HomeViewModel.relayEventTwenty(this.function, value);
                return;
            case 21:
                HomeViewModel.relayEventTwentyOne(this.function, value);
                return;
            case 22:
                HomeViewModel.relayEventTwentyTwo(this.function, value);
                return;
            case 23:
                HomeViewModel.relayEventTwentyThree(this.function, value);
                return;
            case 24:
                HomeViewModel.relayEventTwentyFour(this.function, value);
                return;
            case 25:
                HomeViewModel.relayEventTwentyFive(this.function, value);
                return;
            case 26:
                HomeViewModel.relayEventTwentySix(this.function, value);
                return;
            case 27:
                HomeViewModel.relayEventTwentySeven(this.function, value);
                return;
            case 28:
                HomeViewModel.relayEventTwentyEight(this.function, value);
                return;
            // Reached by 14, by anything above 28 and by negatives, so every type value is routed
            // to some handler.
            default:
                HomeViewModel.relayEventFallback(this.function, value);
                return;
        }
    }

    public final Object apply(Object value) {
        // Uses no case on type, so each instance maps values the same way whatever type it was
        // built with.
        return HomeViewModel.mapEvent(this.function, value);
    }
}
