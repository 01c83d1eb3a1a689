/*
 * Holds one callback object and an integer code and implements RxJava's Consumer, Function,
 * BiFunction and Predicate plus one further interface, so one instance can be handed to whichever
 * operator needs it. Each interface method switches on the code, casts the stored object to the
 * type the chosen target expects, and forwards it with the incoming value or values to a static
 * method on TopicFmtOverviewController, TrackingDebugViewListViewModel, SplashActivity or
 * ImageSingleController. The object given to the constructor has to match the type its code
 * implies, and a mismatch shows up only at call time as a ClassCastException. Unmatched codes fall
 * to each method's default branch.
 */
package app.functions3;

import app.mappers.ResultMapper;

import ch.blick.news.news.blu.controller.image.single.ImageSingleController;
import ch.blick.news.news.blu.controller.topic.fmt.overview.TopicFmtOverviewController;
import ch.blick.news.news.debug.trackingdebug.ui.list.TrackingDebugViewListViewModel;
import ch.blick.news.ui.splash.SplashActivity;

import com.jwplayer.ui.j_2;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import splash.callbacks.SplashBindingFunction;

public final /* synthetic */ class CallbackDispatcher implements Consumer, Function, BiFunction, Predicate, j_2.d_2 {
    /**
     * Stored as Object and cast per branch to ResultMapper, EventMapper, TopicFmtOverviewMapper,
     * SplashBindingFunction, or one of the CallbackDispatcher classes in app.routing,
     * app.callbacks2 and app.callbacks4, which share only this class's simple name.
     */
    public final /* synthetic */ Object $$callback;
    public final /* synthetic */ int $$n;

    @Override
    public Object apply(Object obj) {
        // For code 17 the cast targets app.routing.CallbackDispatcher, not this class; codes with
        // no case here, such as 0 or 21, fall to the ImageSingleController vmState call in the
        // default branch and are cast to EventMapper.
        switch (this.$$n) {
            case 2:
                return TopicFmtOverviewController.observeTopicsAndMap$lambda$12((ResultMapper) this.$$callback, obj);
            case 3:
                return TopicFmtOverviewController.disambiguatePlusOrAuthenticated$lambda$15((ResultMapper) this.$$callback, obj);
            case 4:
                return TopicFmtOverviewController.disambiguatePlusOrAuthenticated$lambda$16((ResultMapper) this.$$callback, obj);
            case 9:
                return TopicFmtOverviewController.uiState$lambda$8$lambda$7((EventMapper) this.$$callback, obj);
            case 11:
                return TopicFmtOverviewController.onViewAttached$lambda$3$lambda$2((EventMapper) this.$$callback, obj);
            case 12:
                return TopicFmtOverviewController.observeTopicsAndMap$lambda$13((TopicFmtOverviewMapper) this.$$callback, obj);
            case 13:
                return TopicFmtOverviewController.uiState$lambda$2$lambda$1((TopicFmtOverviewMapper) this.$$callback, obj);
            case 14:
                return TopicFmtOverviewController.uiState$lambda$5$lambda$4((EventMapper) this.$$callback, obj);
            case 15:
                return TopicFmtOverviewController.mapControllerResult((TopicFmtOverviewMapper) this.$$callback, obj);
            case 16:
                return TopicFmtOverviewController.navigateTo$lambda$9((EventMapper) this.$$callback, obj);
            case 17:
                return TrackingDebugViewListViewModel.reportEntries_delegate$lambda$0((app.routing.CallbackDispatcher) this.$$callback, obj);
            case 18:
                return TrackingDebugViewListViewModel.reportEntries_delegate$lambda$1((EventMapper) this.$$callback, obj);
            case 19:
                return TrackingDebugViewListViewModel.access$clickEventItemFlow$lambda$18((EventMapper) this.$$callback, obj);
            case 20:
                return TrackingDebugViewListViewModel.clickEventItemFlow$lambda$17((EventMapper) this.$$callback, obj);
            case 25:
                return ImageSingleController._get_link$lambda$1$lambda$0((EventMapper) this.$$callback, obj);
            default:
                return ImageSingleController.vmState$lambda$38$lambda$37((EventMapper) this.$$callback, obj);
        }
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        // In the two-argument form, codes 5 and 10 feed TopicFmtOverviewController and any other
        // code goes to ImageSingleController.vmState$lambda$41; every branch casts the callback to
        // app.callbacks4.CallbackDispatcher.
        switch (this.$$n) {
            case 5:
                return TopicFmtOverviewController.observeTopicsAndMap$lambda$11((app.callbacks4.CallbackDispatcher) this.$$callback, obj, obj2);
            case 10:
                return TopicFmtOverviewController.vmState$lambda$7((app.callbacks4.CallbackDispatcher) this.$$callback, obj, obj2);
            default:
                return ImageSingleController.vmState$lambda$41((app.callbacks4.CallbackDispatcher) this.$$callback, obj, obj2);
        }
    }

    /**
     * The code decides which interface method makes sense: code 21 with a SplashBindingFunction
     * suits accept, but the same instance used through apply would reach the default branch and
     * attempt an EventMapper cast.
     */
    public /* synthetic */ CallbackDispatcher(Object obj, int i) {
        this.$$n = i;
        this.$$callback = obj;
    }

    @Override
    public void accept(Object obj) {
        // Only code 0 casts to app.callbacks2.CallbackDispatcher; codes 1 and 8 take a
        // TopicFmtOverviewMapper, 21 and 22 a SplashBindingFunction, and every other code is
        // treated as an EventMapper.
        switch (this.$$n) {
            case 0:
                TopicFmtOverviewController.onViewAttached$lambda$0((app.callbacks2.CallbackDispatcher) this.$$callback, obj);
                return;
            case 1:
                TopicFmtOverviewController.uiState$lambda$3((TopicFmtOverviewMapper) this.$$callback, obj);
                return;
            case 8:
                TopicFmtOverviewController.uiState$lambda$9((TopicFmtOverviewMapper) this.$$callback, obj);
                return;
            case 21:
                SplashActivity.forwardBindingCallback$lambda$1((SplashBindingFunction) this.$$callback, obj);
                return;
            case 22:
                SplashActivity.forwardBindingObserver$lambda$2((SplashBindingFunction) this.$$callback, obj);
                return;
            case 27:
                ImageSingleController.vmState$lambda$40((EventMapper) this.$$callback, obj);
                return;
            default:
                ImageSingleController.vmState$lambda$43((EventMapper) this.$$callback, obj);
                return;
        }
    }

    @Override // io.reactivex.functions.Predicate
    public boolean test(Object obj) {
        // Code 6 reaches onViewAttached$lambda$6$lambda$5 with an EventMapper, code 7 reaches
        // onViewAttached$lambda$4 with a TopicFmtOverviewMapper, and any other code, for example
        // 26, uses the ImageSingleController test; each boolean result is returned unchanged.
        int i = this.$$n;
        if (i != 6) {
            return i != 7 ? ImageSingleController.vmState$lambda$40$lambda$39((EventMapper) this.$$callback, obj) : TopicFmtOverviewController.onViewAttached$lambda$4((TopicFmtOverviewMapper) this.$$callback, obj);
        }
        return TopicFmtOverviewController.onViewAttached$lambda$6$lambda$5((EventMapper) this.$$callback, obj);
    }
}
