/*
 * Wraps a Kotlin function so that it can serve RxJava as a Predicate, a Function or a Consumer,
 * with the int type picking a static HomeViewModel method in each. Each branch casts the stored
 * function to the concrete class its target expects: SingleArgDispatcher, StringBoundFunction,
 * RouteFunction or HomeViewModelFunction. The type and the function passed in must therefore
 * agree. The three methods name disjoint sets of types, so a type named in one method reaches the
 * default branch of the other two.
 */
package app.home.dispatch;

import app.lambdas.module.SingleArgDispatcher;
import app.widget.callbacks.StringBoundFunction;

import ch.blick.news.news.home.ui.HomeViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

public final class HomeViewModelPredicate implements Predicate, Function, Consumer {
    public final int type;
    /**
     * Held as a general Function1 and cast to a concrete class only inside each branch. A mismatch
     * therefore shows up as a ClassCastException when the stream first calls in, not at
     * construction.
     */
    public final Function1 function;

    public HomeViewModelPredicate(Function1 function1, int type) {
        this.type = type;
        this.function = function1;
    }

    /**
     * Example: an instance built with type 4 and a HomeViewModelFunction calls consumeResultFour
     * through accept. Used through test, the same object takes filterFallback and casts the
     * function to RouteFunction instead.
     */
    public final boolean test(Object value) {
        // Only 0, 2, 18 and 25 are named; every other type reaches filterFallback and needs a
        // RouteFunction.
        switch (this.type) {
            case 0:
                return HomeViewModel.filterZero((SingleArgDispatcher) this.function, value);
            case 2:
                return HomeViewModel.filterTwo((RouteFunction) this.function, value);
            case 18:
                return HomeViewModel.filterEighteen((HomeViewModelFunction) this.function, value);
            case 25:
                return HomeViewModel.filterTwentyFive((RouteFunction) this.function, value);
            default:
                return HomeViewModel.filterFallback((RouteFunction) this.function, value);
        }
    }

    public final Object apply(Object value) {
        int type = this.type;
        Function1 function1 = this.function;
        // Only 1 and 3 are named; all other types cast the function to RouteFunction for
        // transformFallback.
        switch (type) {
            case 1:
                return HomeViewModel.transformOne((SingleArgDispatcher) function1, value);
            case 3:
                return HomeViewModel.transformThree((StringBoundFunction) function1, value);
            default:
                return HomeViewModel.transformFallback((RouteFunction) function1, value);
        }
    }

    public final void accept(Object value) {
        int type = this.type;
        Function1 function1 = this.function;
        // Cases 6 and 7 are the only ones here that need a RouteFunction; the rest, including the
        // default, need a HomeViewModelFunction. Type 9 has no case and reaches
        // consumeResultFallback, as do 18 and 25, which are named only in test.
        switch (type) {
            case 4:
                HomeViewModel.consumeResultFour((HomeViewModelFunction) function1, value);
                return;
            case 5:
                HomeViewModel.consumeResultFive((HomeViewModelFunction) function1, value);
                return;
            case 6:
                HomeViewModel.consumeResultSix((RouteFunction) function1, value);
                return;
            case 7:
                HomeViewModel.consumeResultSeven((RouteFunction) function1, value);
                return;
            case 8:
                HomeViewModel.consumeResultEight((HomeViewModelFunction) function1, value);
                return;
            case 10:
                HomeViewModel.consumeResultTen((HomeViewModelFunction) function1, value);
                return;
            case 11:
                HomeViewModel.consumeResultEleven((HomeViewModelFunction) function1, value);
                return;
            case 12:
                HomeViewModel.consumeResultTwelve((HomeViewModelFunction) function1, value);
                return;
            case 13:
                HomeViewModel.consumeResultThirteen((HomeViewModelFunction) function1, value);
                return;
            case 14:
                HomeViewModel.consumeResultFourteen((HomeViewModelFunction) function1, value);
                return;
            case 15:
                HomeViewModel.consumeResultFifteen((HomeViewModelFunction) function1, value);
                return;
            case 16:
                HomeViewModel.consumeResultSixteen((HomeViewModelFunction) function1, value);
                return;
            case 17:
                HomeViewModel.consumeResultSeventeen((HomeViewModelFunction) function1, value);
                return;
            case 19:
                HomeViewModel.consumeResultNineteen((HomeViewModelFunction) function1, value);
                return;
            case 20:
                HomeViewModel.consumeResultTwenty((HomeViewModelFunction) function1, value);
                return;
            case 21:
                HomeViewModel.consumeResultTwentyOne((HomeViewModelFunction) function1, value);
                return;
            case 22:
                HomeViewModel.consumeResultTwentyTwo((HomeViewModelFunction) function1, value);
                return;
            case 23:
                HomeViewModel.consumeResultTwentyThree((HomeViewModelFunction) function1, value);
                return;
            case 24:
                HomeViewModel.consumeResultTwentyFour((HomeViewModelFunction) function1, value);
                return;
            case 26:
                HomeViewModel.consumeResultTwentySix((HomeViewModelFunction) function1, value);
                return;
            case 27:
                HomeViewModel.consumeResultTwentySeven((HomeViewModelFunction) function1, value);
                return;
            default:
                HomeViewModel.consumeResultFallback((HomeViewModelFunction) function1, value);
                return;
        }
    }
}
