/*
 * Wraps one captured Kotlin Function1 so Rx can use it as either a Consumer or a Function. Both
 * methods switch on the selector and pass the function and the incoming value to a static helper
 * on the menu item view, menu item view model, topic fragment or topic view model. The explicit
 * ids are split between the two methods: accept() omits 2, 19 and 27, and apply() lists only 2 and
 * 19. A method called with an id it does not list runs its default branch.
 */
package app.menu.bindings;

import ch.blick.news.news.menu.ui.item.MenuItemView;
import ch.blick.news.news.menu.ui.item.MenuItemViewModel;
import ch.blick.news.topic.ui.TopicFragment;
import ch.blick.news.topic.ui.TopicViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Shared Rx consumer/function wrapping a Function1; id selects which one runs.
public final class MenuItemCallbackDispatcher implements Consumer, Function {
    /**
     * Selector shared by accept() and apply(). Which method the stream calls decides which table
     * of cases the id is looked up in.
     */
    public final int id;
    /**
     * Passed as is to every helper. The class never invokes it itself, leaving the call and any
     * cast of its argument to the helper.
     */
    public final Function1 function;

    public MenuItemCallbackDispatcher(Function1 function, int i) {
        this.id = i;
        this.function = function;
    }

    @Override
    public void accept(Object o) {
        // The helpers' results are discarded, so this path matters only for its side effects.
        switch (this.id) {
            case 0:
                MenuItemView.applyTitleColorChange(this.function, o);
                return;
            case 1:
                MenuItemView.applyErrorHandler(this.function, o);
                return;
            // Topic fragment helpers occupy ids 3 to 13, and their numbering does not follow the
            // helper names: id 3 goes to invokeFunction14 and id 8 to invokeFunction2.
            case 3:
                TopicFragment.invokeFunction14(this.function, o);
                return;
            case 4:
                TopicFragment.invokeFunction8(this.function, o);
                return;
            case 5:
                TopicFragment.invokeFunction6(this.function, o);
                return;
            case 6:
                TopicFragment.invokeFunction10(this.function, o);
                return;
            case 7:
                TopicFragment.invokeFunction11(this.function, o);
                return;
            case 8:
                TopicFragment.invokeFunction2(this.function, o);
                return;
            case 9:
                TopicFragment.invokeFunction9(this.function, o);
                return;
            case 10:
                TopicFragment.invokeFunction5(this.function, o);
                return;
            case 11:
                TopicFragment.invokeFunction3(this.function, o);
                return;
            case 12:
                TopicFragment.invokeFunction7(this.function, o);
                return;
            // Topic view model helpers occupy ids 14 to 18, 20 to 26 and 28; id 19 is handled only
            // in apply().
            case 13:
                TopicFragment.invokeFunction4(this.function, o);
                return;
            case 14:
                TopicViewModel.invokeFunction1(this.function, o);
                return;
            case 15:
                TopicViewModel.invokeFunction2(this.function, o);
                return;
            case 16:
                TopicViewModel.invokeFunction3(this.function, o);
                return;
            case 17:
                TopicViewModel.invokeFunction4(this.function, o);
                return;
            case 18:
                TopicViewModel.invokeFunction5(this.function, o);
                return;
            case 20:
                TopicViewModel.invokeFunction6(this.function, o);
                return;
            case 21:
                TopicViewModel.invokeFunction7(this.function, o);
                return;
            case 22:
                TopicViewModel.invokeFunction8(this.function, o);
                return;
            case 23:
                TopicViewModel.invokeFunction9(this.function, o);
                return;
            case 24:
                TopicViewModel.invokeFunction10(this.function, o);
                return;
            case 25:
                TopicViewModel.invokeFunction11(this.function, o);
                return;
            case 26:
                TopicViewModel.invokeFunction12(this.function, o);
                return;
            case 28:
                TopicViewModel.invokeFunction13(this.function, o);
                return;
            // Catch-all for ids not listed, such as 27 or 29.
            default:
                TopicViewModel.invokeFunction14(this.function, o);
                return;
        }
    }

    @Override
    public Object apply(Object o) {
        switch (this.id) {
            case 2: {
                // Id 2 is the only branch of apply() that goes to a menu item helper.
                return MenuItemViewModel.invokeAsInt(this.function, o);
            }
            case 19: {
                return TopicViewModel.applyFunction1(this.function, o);
            }
            // Every id other than 2 and 19 maps through applyFunction2.
            default: {
                return TopicViewModel.applyFunction2(this.function, o);
            }
        }
    }
}
