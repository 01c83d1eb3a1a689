/*
 * Bundles RxJava Function, BiFunction, Consumer and Predicate plus an AndroidX accessibility
 * command into one adapter holding an untyped target and an integer selector. Each method that
 * switches on the selector casts target to the type that branch expects. It then hands target and
 * the incoming values to a static method on a subscription, geolocation, A/B testing, AI summary,
 * sport or news container class. The selector therefore dictates both the behaviour and the
 * runtime type the target must have. test and the accessibility method ignore the selector
 * entirely.
 */
package news.mapping.dispatch;

import newscontainer.NewsContainerViewModelDispatcher;
import newscontainer.NewsContainerTrackingEventHandler;
import aisummary.AiArticleSummaryDispatcher;
import combining.ListCombiner;
import app.initialization.InitializationDispatch;
import app.listeners.MultiTargetFunction;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import ch.blick.news.abtesting.data.growthbook.GrowthBookSdkSynchronizer;
import ch.blick.news.geolocation.data.datasource.GeoLocationRemoteDataSource;
import ch.blick.news.news.blu.controller.ai.article.summary.AiArticleSummaryController;
import ch.blick.news.news.blu.controller.sport.relatedEntities.SportRelatedEntitiesController;
import ch.blick.news.news.container.ui.NewsContainerTrackingEventDispatcher;
import ch.blick.news.news.container.ui.NewsContainerViewModel;
import ch.blick.news.topicData.subscription.TopicSubscriptionRepositoryImpl;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class NewsEventDispatcher implements Function, BiFunction, AccessibilityViewCommand, Consumer, Predicate {
    public final int selector;
    /**
     * Typed as Object because, depending on the selector, branches need
     * NewsResultMapperDispatcher, MultiTargetFunction, AiArticleSummaryDispatcher, ListCombiner,
     * InitializationDispatch, NewsContainerTrackingEventHandler, NewsContainerViewModelDispatcher
     * or BottomSheetDragHandleView.
     */
    public final Object target;

    /**
     * Regardless of the selector, casts target to BottomSheetDragHandleView and returns the result
     * of its d(). A target of any other type throws ClassCastException.
     */
    @Override
    public boolean a(View view) {
        BottomSheetDragHandleView handle = (BottomSheetDragHandleView) this.target;
        int i = BottomSheetDragHandleView.p;
        return handle.d();
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Most branches cast target to NewsResultMapperDispatcher and pass it with the item to a
        // static helper. Selectors 1 and 6 use MultiTargetFunction instead, and 16 uses
        // AiArticleSummaryDispatcher.
        switch (this.selector) {
            case 0:
                return TopicSubscriptionRepositoryImpl.invokeMapSupplierStatic((NewsResultMapperDispatcher) this.target, obj);
            case 1:
                return TopicSubscriptionRepositoryImpl.invokeObservableSourceStatic((MultiTargetFunction) this.target, obj);
            case 2:
                return TopicSubscriptionRepositoryImpl.invokeMapFunctionStatic((NewsResultMapperDispatcher) this.target, obj);
            case 6:
                return GeoLocationRemoteDataSource.invokePublisherFunction((MultiTargetFunction) this.target, obj);
            case 7:
                return AiArticleSummaryController.bridgeMapToCollapseId((NewsResultMapperDispatcher) this.target, obj);
            case 9:
                return AiArticleSummaryController.bridgeMapToViewModelId((NewsResultMapperDispatcher) this.target, obj);
            case 13:
                return AiArticleSummaryController.bridgeMapToViewModels((NewsResultMapperDispatcher) this.target, obj);
            case 16:
                return AiArticleSummaryController.bridgeMapToMoreInfoLink((AiArticleSummaryDispatcher) this.target, obj);
            case 17:
                return AiArticleSummaryController.bridgeMapToExpandId((NewsResultMapperDispatcher) this.target, obj);
            case 19:
                return SportRelatedEntitiesController.mapItemClickToLink((NewsResultMapperDispatcher) this.target, obj);
            case 22:
                return NewsContainerViewModel.forwardMapToCallback((NewsResultMapperDispatcher) this.target, obj);
            case 23:
                return NewsContainerViewModel.forwardMapToList((NewsResultMapperDispatcher) this.target, obj);
            case 25:
                return NewsContainerViewModel.forwardMapToPlayer((NewsResultMapperDispatcher) this.target, obj);
            // Every other selector, including the consumer and bi-function values, maps through
            // the foreground-date forwarder, so target must then be a NewsResultMapperDispatcher.
            default:
                return NewsContainerViewModel.forwardMapToDate((NewsResultMapperDispatcher) this.target, obj);
        }
    }

    @Override // io.reactivex.functions.BiFunction
    public final Object apply(Object obj, Object obj2) {
        // Two-argument combining. Selector 3 merges through a ListCombiner target. Any other
        // selector uses the summary controller's combine-latest bridge with an
        // InitializationDispatch target.
        switch (this.selector) {
            case 3:
                return TopicSubscriptionRepositoryImpl.combineSubscriptionListsStatic((ListCombiner) this.target, obj, obj2);
            default:
                return AiArticleSummaryController.bridgeCombineLatest((InitializationDispatch) this.target, obj, obj2);
        }
    }

    @Override
    public final void accept(Object obj) {
        // Consumer branches, each returning right after its call. Selectors 20 and 21 need a
        // NewsContainerTrackingEventHandler target, and 24, 26 and 28 need a
        // NewsContainerViewModelDispatcher.
        switch (this.selector) {
            case 5:
                GrowthBookSdkSynchronizer.acceptEvent((MultiTargetFunction) this.target, obj);
                return;
            case 8:
                AiArticleSummaryController.bridgeAcceptCollapseEvent((AiArticleSummaryDispatcher) this.target, obj);
                return;
            case 10:
                AiArticleSummaryController.bridgeAcceptExpandEvent((AiArticleSummaryDispatcher) this.target, obj);
                return;
            case 12:
                AiArticleSummaryController.bridgeAcceptBlockerUpdate((NewsResultMapperDispatcher) this.target, obj);
                return;
            case 15:
                AiArticleSummaryController.bridgeAcceptSubscription((AiArticleSummaryDispatcher) this.target, obj);
                return;
            case 18:
                AiArticleSummaryController.bridgeAcceptMoreInfoEvent((AiArticleSummaryDispatcher) this.target, obj);
                return;
            case 20:
                NewsContainerTrackingEventDispatcher.acceptEvent((NewsContainerTrackingEventHandler) this.target, obj);
                return;
            case 21:
                NewsContainerTrackingEventDispatcher.dispatchDisposableValue((NewsContainerTrackingEventHandler) this.target, obj);
                return;
            case 24:
                NewsContainerViewModel.forwardAcceptTrackingCloseConsumer((NewsContainerViewModelDispatcher) this.target, obj);
                return;
            case 26:
                NewsContainerViewModel.forwardAcceptRemoveViewEvent((NewsContainerViewModelDispatcher) this.target, obj);
                return;
            case 28:
                NewsContainerViewModel.forwardAcceptHideContent((NewsContainerViewModelDispatcher) this.target, obj);
                return;
            // All unlisted selectors forward to the tracking-event consumer, casting target to
            // NewsContainerViewModelDispatcher.
            default:
                NewsContainerViewModel.forwardAcceptTrackingEventConsumer((NewsContainerViewModelDispatcher) this.target, obj);
                return;
        }
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        // The predicate ignores the selector and always casts target to
        // NewsResultMapperDispatcher.
        return AiArticleSummaryController.bridgeTestPredicate((NewsResultMapperDispatcher) this.target, obj);
    }

    /**
     * Target and selector are stored unchecked, so a mismatch between them only surfaces as
     * ClassCastException when a branch first runs.
     */
    public NewsEventDispatcher(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }
}
