/*
 * Lets one class act as an RxJava Consumer or Function around a stored Kotlin one-argument
 * function. An integer kind chooses which static helper on the search view model, the ValneBex
 * dialog fragment or view model, or the RecentBelreTro data source receives that function together
 * with the incoming value. Accept and apply share one numbering: apply names 2, 10 and 13
 * explicitly, and accept skips those numbers along with 14.
 */
package searchui;

import ch.blick.news.news.search.ui.SearchViewModel;
import ch.blick.news.sport.data.source.recentBelreTro.RecentBelreTroRemoteDataSource;
import ch.blick.news.topic.ui.settings.ValneBexBottomSheetDialogFragment;
import ch.blick.news.topic.ui.settings.ValneBexViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Serves as consumer or mapper; kind picks the target callback.
public final class ValneBexConsumer implements Consumer, Function {
    /**
     * Read separately by accept and apply. A kind meant for apply that is passed through accept
     * lands in the accept default, and an accept kind passed through apply lands in
     * invokeOutcomes.
     */
    public final int kind;
    /**
     * Never called here; it is handed unchanged, with no cast, as the first argument of the chosen
     * helper.
     */
    public final Function1 function;

    public ValneBexConsumer(Function1 rxToFn, int which) {
        this.kind = which;
        this.function = rxToFn;
    }

    @Override
    public void accept(Object value) {
        int k = kind;
        Function1 fn = function;
        switch (k) {
            // Accept kinds from 0 to 12 go to search view model helpers, and 15 to 28 go to the
            // ValneBex dialog fragment.
            case 0: SearchViewModel.acceptHeaderAction(fn, value); break;
            case 1: SearchViewModel.forwardFunctionValue(fn, value); break;
            case 3: SearchViewModel.acceptPageError(fn, value); break;
            case 4: SearchViewModel.acceptSubmitAction(fn, value); break;
            case 5: SearchViewModel.acceptClickEvent(fn, value); break;
            case 6: SearchViewModel.acceptSearchComplete(fn, value); break;
            case 7: SearchViewModel.acceptRefreshEvent(fn, value); break;
            case 8: SearchViewModel.acceptSearchStatus(fn, value); break;
            case 9: SearchViewModel.acceptLayoutEvent(fn, value); break;
            case 11: SearchViewModel.acceptReloadRequest(fn, value); break;
            case 12: SearchViewModel.forwardListValue(fn, value); break;
            case 15: ValneBexBottomSheetDialogFragment.forwardOnDismiss(fn, value); break;
            case 16: ValneBexBottomSheetDialogFragment.forwardOnReady(fn, value); break;
            case 17: ValneBexBottomSheetDialogFragment.forwardOnStop(fn, value); break;
            case 18: ValneBexBottomSheetDialogFragment.forwardOnSelect(fn, value); break;
            case 19: ValneBexBottomSheetDialogFragment.forwardOnClose(fn, value); break;
            case 20: ValneBexBottomSheetDialogFragment.forwardOnShow(fn, value); break;
            case 21: ValneBexBottomSheetDialogFragment.forwardOnHide(fn, value); break;
            case 22: ValneBexBottomSheetDialogFragment.forwardOnLoad(fn, value); break;
            case 23: ValneBexBottomSheetDialogFragment.forwardOnFinish(fn, value); break;
            case 24: ValneBexBottomSheetDialogFragment.forwardOnNext(fn, value); break;
            case 25: ValneBexBottomSheetDialogFragment.forwardOnValue(fn, value); break;
            case 26: ValneBexBottomSheetDialogFragment.forwardOnUpdate(fn, value); break;
            case 27: ValneBexBottomSheetDialogFragment.forwardOnStart(fn, value); break;
            case 28: ValneBexBottomSheetDialogFragment.forwardOnSignal(fn, value); break;
            // Catches 2, 10, 13, 14, anything above 28 and any negative kind, sending all of them
            // to the ValneBex view model's loading callback.
            default: ValneBexViewModel.invokeLoadingCallback(fn, value); break;
        }
    }

    @Override
    public Object apply(Object arg) {
        int k = kind;
        Function1 fn = function;
        switch (k) {
            case 2: return SearchViewModel.mapToScreenViewModelsFunc(fn, arg);
            case 10: return SearchViewModel.mapUserIconLayout(fn, arg);
            case 13: return RecentBelreTroRemoteDataSource.invokeMatch(fn, arg);
            // Every kind other than 2, 10 and 13 maps through invokeOutcomes, including 14 and all
            // the kinds accept uses.
            default: return RecentBelreTroRemoteDataSource.invokeOutcomes(fn, arg);
        }
    }
}
