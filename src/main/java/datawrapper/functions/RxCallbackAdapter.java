/*
 * One adapter implements RxJava's Function, Consumer, Predicate and BiFunction, wrapping a Kotlin
 * function together with a kind code. Each interface method switches on kind and passes the
 * wrapped function and its arguments to a static helper on DataWrapperController,
 * TeaserToiController or PageRemoteDataSource. The caller must pick a kind that matches the
 * interface the instance is used through and the function type that branch casts to. Otherwise the
 * cast throws ClassCastException. Any kind a method does not list falls to that method's default
 * branch.
 */
package datawrapper.functions;

import app.clicks.ClickLambda;
import app.delegates.ModelFunction;
import app.lanrorix.KoinSwitchFunction1;
import app.lanrorix.KoinSwitchFunction2;
import app.page.PageSourceFunction;
import app.teaser.TeaserToiFunction;
import app.teaser.TeaserToiMapper;

import ch.blick.news.news.blu.controller.dataWrapper.DataWrapperController;
import ch.blick.news.news.blu.controller.teaser.toi.TeaserToiController;
import ch.blick.news.news.data.page.remote.PageRemoteDataSource;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * Useful to be able to call Kotlin lambdas as Rx functions.
 */
public final class RxCallbackAdapter implements Function, Consumer, Predicate, BiFunction {

    /**
     * The wrapped lambda. Its runtime type must match the cast made in the branch its kind
     * selects, for example TeaserToiMapper for kind 14.
     */
    public final kotlin.Function function;

    /**
     * One numbering spans all four methods. Single-argument apply lists 0, 1, 9, 10, 14 to 18, 20
     * and 26 to 28. The two-argument apply lists 7 and 11, accept lists 2, 3, 4, 6, 8, 21, 23 and
     * 24, and test lists 5, 12 and 13.
     */
    public final int kind;

    public RxCallbackAdapter(kotlin.Function function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public Object apply(Object t1) {
        // Trace for kind 14: the function is cast to TeaserToiMapper and
        // TeaserToiController.mapItems receives it together with t1. That call's result becomes
        // the mapped value.
        switch (kind) {
            case 0:
                return DataWrapperController.mapToModelStatic((KoinSwitchFunction1) function, t1);
            case 1:
                return DataWrapperController.mapToListStatic((KoinSwitchFunction1) function, t1);
            case 9:
                return TeaserToiController.mapToStringStatic((KoinSwitchFunction1) function, t1);
            case 10:
                return TeaserToiController.mapValue((KoinSwitchFunction1) function, t1);
            case 14:
                return TeaserToiController.mapItems((TeaserToiMapper) function, t1);
            case 15:
                return TeaserToiController.mapResponse((TeaserToiMapper) function, t1);
            case 16:
                return TeaserToiController.mapModel((TeaserToiMapper) function, t1);
            case 17:
                return TeaserToiController.mapResult((TeaserToiMapper) function, t1);
            case 18:
                return TeaserToiController.mapState((TeaserToiMapper) function, t1);
            case 20:
                return TeaserToiController.mapData((TeaserToiMapper) function, t1);
            case 26:
                return TeaserToiController.mapEntry((TeaserToiFunction) function, t1);
            case 27:
                return TeaserToiController.mapContent((TeaserToiMapper) function, t1);
            case 28:
                return PageRemoteDataSource.applySingleSource((PageSourceFunction) function, t1);
            // Any kind not matched above, for example 19 or 29, ends here and needs a
            // PageSourceFunction.
            default:
                return PageRemoteDataSource.applySingleFunction((PageSourceFunction) function, t1);
        }
    }

    @Override
    public Object apply(Object t1, Object t2) {
        // The cast runs before the switch, so every kind used through this method needs a
        // KoinSwitchFunction2, even the default branch.
        KoinSwitchFunction2 combiner = (KoinSwitchFunction2) function;
        switch (kind) {
            case 7:
                return TeaserToiController.combineValues(combiner, t1, t2);
            case 11:
                return TeaserToiController.combineResults(combiner, t1, t2);
            // Any kind other than 7 or 11 combines states.
            default:
                return TeaserToiController.combineStates(combiner, t1, t2);
        }
    }

    @Override
    public void accept(Object t1) {
        // The Consumer path returns nothing. Each branch hands the function and the item to a
        // static consume helper.
        switch (kind) {
            case 2:
                // Kinds 2 and 3 both expect the wrapped function to be a DataWrapperFunction and
                // differ only in the controller method invoked.
                DataWrapperController.invokeControllerConsumerQ((DataWrapperFunction) function, t1);
                return;
            case 3:
                DataWrapperController.invokeControllerConsumerO((DataWrapperFunction) function, t1);
                return;
            case 4:
                TeaserToiController.consumeEvent((TeaserToiFunction) function, t1);
                return;
            case 6:
                TeaserToiController.consumeMapped((TeaserToiMapper) function, t1);
                return;
            case 8:
                TeaserToiController.consumeValue((KoinSwitchFunction1) function, t1);
                return;
            case 21:
                TeaserToiController.consumeModel((ModelFunction) function, t1);
                return;
            case 23:
                TeaserToiController.consumeModelResult((ModelFunction) function, t1);
                return;
            case 24:
                TeaserToiController.consumeModelState((ModelFunction) function, t1);
                return;
            // Any kind not listed, for example 22 or 25, treats the function as a ClickLambda.
            default:
                TeaserToiController.consumeClick((ClickLambda) function, t1);
                return;
        }
    }

    @Override
    public boolean test(Object o) {
        // Kinds 5, 12 and 13 expect a KoinSwitchFunction1. Every other kind uses the
        // TeaserToiMapper filter.
        switch (kind) {
            case 5:
                return TeaserToiController.filterValue((KoinSwitchFunction1) function, o);
            case 12:
                return TeaserToiController.filterResult((KoinSwitchFunction1) function, o);
            case 13:
                return TeaserToiController.filterState((KoinSwitchFunction1) function, o);
            default:
                return TeaserToiController.filterMapped((TeaserToiMapper) function, o);

        }
    }
}
