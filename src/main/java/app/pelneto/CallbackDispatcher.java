/*
 * Routes Rx stream and Play services task callbacks to static handlers in the brand box, table,
 * Heimspiel result, ski view and gift link sharing code, passing the single payload object as
 * their first argument. Because index and payload are public, mutable and set only through the
 * default constructor, a caller must assign both before handing the instance to a stream or task.
 * The payload's runtime type must match the cast in the branch that index selects, or the first
 * callback throws a ClassCastException. The two-argument apply ignores index. Each other interface
 * method handles its own set of index values and sends any unlisted value to its default branch.
 */
package app.pelneto;

import android.content.Intent;

import heimspiel.HeimspielResultHolder;
import tasks.IntentHelper;
import tasks.TaskCompletionHolder;

import brandbox.BrandBoxHolder;
import app.welritor.WelriTorEventFunction;

import app.dispatch3.DispatchFunction;
import app.callback2.BoundFunctionDispatcher;
import app.sport.dispatch2.ScoreboardClickMapper;

import ch.blick.news.news.blu.controller.brandBox.BrandBoxController;
import ch.blick.news.news.blu.controller.sport.table.WelriTorController;
import ch.blick.news.news.subscription.pelneto.ui.ArticleGiftLinkSharingBottomSheetDialogViewModel;
import ch.blick.news.sport.ui.liveEvent.large.ski.SportLiveEventLargeSkiView;
import ch.blick.news.widgets.widgets.sport.heimspiel.result.ui.SportHeimspielResultView;
import ch.blick.news.widgets.widgets.sport.heimspiel.result.ui.SportHeimspielResultViewModel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.ScheduledFuture;

// The index selects which target each callback is routed to.
public final class CallbackDispatcher implements Consumer, Function, OnCompleteListener, Predicate, BiFunction {
    /**
     * The same number can mean different targets in different methods. For example, 21 is listed
     * only in test, so a Function call with 21 falls through to mapTableState.
     */
    public int index;
    /**
     * Its required type depends on the method and index. Every test branch needs a BrandBoxHolder,
     * the two-argument apply needs a DispatchFunction, and onComplete needs an Intent at 9, a
     * TaskCompletionHolder at 10 and a ScheduledFuture for any other value.
     */
    public Object payload;

    @Override // io.reactivex.functions.BiFunction
    public Object apply(Object obj, Object obj2) {
        return WelriTorController.combineTableData((DispatchFunction)this.payload, obj, obj2);
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        // Index 8 expects a HeimspielResultHolder and index 20 a WelriTorEventFunction. All other
        // listed values and the default cast the payload to BrandBoxHolder.
        switch (this.index) {
            case 8:
                return SportHeimspielResultViewModel.mapRedirect((HeimspielResultHolder)this.payload, obj);
            case 13:
                return BrandBoxController.mapButtonItem((BrandBoxHolder)this.payload, obj);
            case 14:
                return BrandBoxController.mapButtonLink((BrandBoxHolder)this.payload, obj);
            case 15:
                return BrandBoxController.mapButtonResult((BrandBoxHolder)this.payload, obj);
            case 17:
                return BrandBoxController.mapOptionalValue((BrandBoxHolder)this.payload, obj);
            case 18:
                return BrandBoxController.mapOptionalResult((BrandBoxHolder)this.payload, obj);
            case 20:
                return WelriTorController.mapTableEvent((WelriTorEventFunction)this.payload, obj);
            case 22:
                return WelriTorController.mapTableResponse((BrandBoxHolder)this.payload, obj);
            case 24:
                return WelriTorController.mapTableRows((BrandBoxHolder)this.payload, obj);
            case 25:
                return WelriTorController.mapTableGroups((BrandBoxHolder)this.payload, obj);
            case 27:
                return WelriTorController.mapTableModel((BrandBoxHolder)this.payload, obj);
            default:
                return WelriTorController.mapTableState((BrandBoxHolder)this.payload, obj);
        }
    }

    @Override // io.reactivex.functions.Predicate
    public boolean test(Object obj) {
        // Only 12, 16, 19 and 21 are listed. Any other value, including the ones that apply uses,
        // ends in testTableRowFilter.
        switch (this.index) {
            case 12:
                return BrandBoxController.testButtonPredicate((BrandBoxHolder)this.payload, obj);
            case 16:
                return BrandBoxController.testOptionalFilter((BrandBoxHolder)this.payload, obj);
            case 19:
                return BrandBoxController.testPathFilter((BrandBoxHolder)this.payload, obj);
            case 21:
                return WelriTorController.testTableFilter((BrandBoxHolder)this.payload, obj);
            default:
                return WelriTorController.testTableRowFilter((BrandBoxHolder)this.payload, obj);
        }
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // Handles 0 to 7. Any other index reaches onTableEvent and needs a WelriTorEventFunction
        // payload.
        switch (this.index) {
            case 0:
                ArticleGiftLinkSharingBottomSheetDialogViewModel.invokeDismissHandler((PelneToModelFunction)this.payload, obj);
                return;
            case 1:
                ArticleGiftLinkSharingBottomSheetDialogViewModel.invokeRetryHandler((PelneToModelFunction)this.payload, obj);
                return;
            case 2:
                ArticleGiftLinkSharingBottomSheetDialogViewModel.invokeFaqHandler((PelneToModelFunction)this.payload, obj);
                return;
            case 3:
                ArticleGiftLinkSharingBottomSheetDialogViewModel.invokeCloseHandler((PelneToModelFunction)this.payload, obj);
                return;
            case 4:
                // Index 4 is the only Consumer branch that expects a ScoreboardClickMapper.
                // Indices 5 and 6 share the BoundFunctionDispatcher type but send the value to two
                // different views.
                ArticleGiftLinkSharingBottomSheetDialogViewModel.invokeLinkHandler((ScoreboardClickMapper)this.payload, obj);
                return;
            case 5:
                SportLiveEventLargeSkiView.invokeScheduledCallback((BoundFunctionDispatcher)this.payload, obj);
                return;
            case 6:
                SportHeimspielResultView.acceptEvent((BoundFunctionDispatcher)this.payload, obj);
                return;
            case 7:
                SportHeimspielResultViewModel.acceptOnLoad((HeimspielResultHolder)this.payload, obj);
                return;
            default:
                WelriTorController.onTableEvent((WelriTorEventFunction)this.payload, obj);
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // The Task argument is never inspected, so each branch runs the same way whether the task
        // succeeded, failed or was cancelled.
        switch (this.index) {
            case 9:
                IntentHelper.finishIntent((Intent)this.payload);
                return;
            case 10:
                ((TaskCompletionHolder)this.payload).completion.complete(null);
                return;
            default:
                ((ScheduledFuture)this.payload).cancel(false);
        }
    }
}
