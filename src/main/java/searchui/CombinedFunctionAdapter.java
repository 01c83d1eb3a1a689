/*
 * Packs four RxJava functional interfaces into one class, so a single object can act as a
 * consumer, a one-argument mapper, a filter predicate or a five-way combiner. Inside accept and
 * the one-argument apply, the integer kind chooses which static helper on the search, ValneBex,
 * RecentBelreTro or Vimeo video classes receives the stored target. Each branch first casts the
 * target to the type that helper needs. The predicate and the five-argument combiner ignore kind.
 * Kind and target must match when the object is built, because a mismatch only shows up as a
 * ClassCastException when the callback runs.
 */
package searchui;

import app.functions2.EventRouter;
import app.listeners.MultiTargetFunction;
import app.dispatch6.VideoVimeoEventFunction;
import app.belretro.RecentBelreTroFunction;
import app.valnebex.ValneBexCombiner;
import app.valnebex.ValneBexFragmentFunction;
import app.valnebex.ValneBexViewModelFunction;

import ch.blick.news.news.search.ui.SearchViewModel;
import ch.blick.news.sport.data.source.recentBelreTro.RecentBelreTroRemoteDataSource;
import ch.blick.news.topic.ui.settings.ValneBexBottomSheetDialogFragment;
import ch.blick.news.topic.ui.settings.ValneBexViewModel;
import ch.blick.news.widgets.widgets.video.vimeo.ui.VideoVimeoView;
import ch.blick.news.widgets.widgets.video.vimeo.ui.VideoVimeoViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function5;
import io.reactivex.functions.Predicate;

// Serves as consumer, mapper, predicate or combiner; kind picks the target callback.
public final class CombinedFunctionAdapter implements Consumer, Function, Predicate, Function5 {
    /**
     * Kind numbering is shared between accept and apply(Object). Accept handles 0, 2, 3, 6, 7, 8,
     * 10 to 14, 17 to 23 and 25 to 27, while apply handles 1, 4, 9, 15 and 16, so the two sets
     * interleave.
     */
    public final int kind;
    /**
     * Held as the Kotlin Function marker so one field can carry any of the target types cast
     * below. Each branch casts it, and the cast throws ClassCastException when kind and target do
     * not agree.
     */
    public final kotlin.Function target;

    public CombinedFunctionAdapter(kotlin.Function f, int w) {
        this.kind = w;
        this.target = f;
    }

    /**
     * Ignores kind: the five-value combine always casts target to ValneBexCombiner.
     */
    @Override
    public Object apply(Object o1, Object o2, Object o3, Object o4, Object o5) {
        return ValneBexViewModel.invokeStateWrapper((ValneBexCombiner) target, o1, o2, o3, o4, o5);
    }

    /**
     * Every kind missing from this switch reaches the default and needs a MultiTargetFunction
     * target. That includes 1, 4, 5, 9, 15, 16 and 24, anything above 27, and negatives.
     */
    @Override
    public void accept(Object value) {
        int k = kind;
        kotlin.Function t = target;
        switch (k) {
            // Kinds 0, 2, 3, 6, 7 and 10 to 14 all cast the target to SearchViewModelFunction;
            // among the search kinds, only kind 8 expects an EventRouter instead.
            case 0: SearchViewModel.acceptFooterLoading((SearchViewModelFunction) t, value); break;
            case 2: SearchViewModel.acceptSearchSubmit((SearchViewModelFunction) t, value); break;
            case 3: SearchViewModel.acceptHeaderFilter((SearchViewModelFunction) t, value); break;
            case 6: SearchViewModel.acceptQueryState((SearchViewModelFunction) t, value); break;
            case 7: SearchViewModel.acceptSearchSubmitEvent((SearchViewModelFunction) t, value); break;
            case 8: SearchViewModel.acceptSearchEvent((EventRouter) t, value); break;
            case 10: SearchViewModel.acceptPageReset((SearchViewModelFunction) t, value); break;
            case 11: SearchViewModel.acceptStateUpdate((SearchViewModelFunction) t, value); break;
            case 12: SearchViewModel.acceptQueryEvent((SearchViewModelFunction) t, value); break;
            case 13: SearchViewModel.acceptFooterError((SearchViewModelFunction) t, value); break;
            case 14: SearchViewModel.acceptRetryEvent((SearchViewModelFunction) t, value); break;
            // Kinds 17 to 22 need a ValneBexFragmentFunction, and 23, 25, 26 and 27 need a
            // ValneBexViewModelFunction. Kind 24 is absent and therefore reaches the video
            // default.
            case 17: ValneBexBottomSheetDialogFragment.forwardOnAction((ValneBexFragmentFunction) t, value); break;
            case 18: ValneBexBottomSheetDialogFragment.forwardOnState((ValneBexFragmentFunction) t, value); break;
            case 19: ValneBexBottomSheetDialogFragment.forwardOnTap((ValneBexFragmentFunction) t, value); break;
            case 20: ValneBexBottomSheetDialogFragment.forwardOnResult((ValneBexFragmentFunction) t, value); break;
            case 21: ValneBexBottomSheetDialogFragment.forwardOnEvent((ValneBexFragmentFunction) t, value); break;
            case 22: ValneBexBottomSheetDialogFragment.forwardOnChange((ValneBexFragmentFunction) t, value); break;
            case 23: ValneBexViewModel.invokeStateConsumer((ValneBexViewModelFunction) t, value); break;
            case 25: ValneBexViewModel.invokeActionConsumer((ValneBexViewModelFunction) t, value); break;
            case 26: ValneBexViewModel.invokeBannerConsumer((ValneBexViewModelFunction) t, value); break;
            case 27: ValneBexViewModel.invokeBoundConsumer((ValneBexViewModelFunction) t, value); break;
            default: VideoVimeoView.dispatchObserver((MultiTargetFunction) t, value); break;
        }
    }

    @Override
    public Object apply(Object arg) {
        int k = kind;
        kotlin.Function t = target;
        // Kinds 1, 4 and 9 expect an EventRouter, and 15 and 16 a RecentBelreTroFunction;
        // every other kind falls to the video mapping and needs a VideoVimeoEventFunction.
        switch (k) {
            case 1: return SearchViewModel.mapToTeaserListItem((EventRouter) t, arg);
            case 4: return SearchViewModel.mapToQuery((EventRouter) t, arg);
            case 9: return SearchViewModel.mapToList((EventRouter) t, arg);
            case 15: return RecentBelreTroRemoteDataSource.applyPublisherForSingle((RecentBelreTroFunction) t, arg);
            case 16: return RecentBelreTroRemoteDataSource.applyPublisherForMatch((RecentBelreTroFunction) t, arg);
            default: return VideoVimeoViewModel.mapVideoEvent(((VideoVimeoEventFunction) t), arg);
        }
    }

    /**
     * Ignores kind, like the five-value apply, and always casts the target to
     * SearchViewModelFunction. Any instance used as a filter must carry that target type, whatever
     * its kind.
     */
    @Override
    public boolean test(Object value) {
        return SearchViewModel.testFilterEvent((SearchViewModelFunction) target, value);
    }
}
