/*
 * Wraps one Kotlin Function1 together with an integer code so that a single class can serve as
 * many different RxJava Consumer or Function callbacks. The constructor fixes both fields. After
 * that, each call to accept or apply switches on the code and hands the stored function and the
 * incoming item to one static method on TopicFmtOverviewController, TrackingDebugViewListView,
 * TrackingDebugViewListViewModel, SplashActivity, SplashViewModel, SportStadiumInfoLivescoreView
 * or ImageSingleController. The interface method a caller uses and the code it passes must agree,
 * because a code with no matching case in that method falls through to its default branch.
 */
package app.functions3;

import ch.blick.news.news.blu.controller.image.single.ImageSingleController;
import ch.blick.news.news.blu.controller.topic.fmt.overview.TopicFmtOverviewController;
import ch.blick.news.news.debug.trackingdebug.ui.list.TrackingDebugViewListView;
import ch.blick.news.news.debug.trackingdebug.ui.list.TrackingDebugViewListViewModel;
import ch.blick.news.ui.splash.SplashActivity;
import ch.blick.news.ui.splash.SplashViewModel;
import ch.blick.news.widgets.widgets.sport.stadiumInfo.livescore.ui.SportStadiumInfoLivescoreView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ActionDispatcher implements Consumer, Function {
    /**
     * Passed unchanged as the first argument of every target method; in the shown code this class
     * never invokes it itself.
     */
    public final /* synthetic */ Function1 $$action;
    /**
     * Selects the branch in both apply and accept; it is set once in the constructor and never
     * changes afterwards.
     */
    public final /* synthetic */ int $$n;

    @Override
    public Object apply(Object obj) {
        // Only code 12 has its own branch here, and every other value reaches the SplashViewModel
        // call; for example, an instance built with code 3 and used as a Function returns that
        // call's result.
        switch (this.$$n) {
            case 12:
                return TrackingDebugViewListViewModel.reportEntries_delegate$lambda$2(this.$$action, obj);
            default:
                return SplashViewModel._handleSelfNotification$lambda$10$lambda$6(this.$$action, obj);
        }
    }

    /**
     * Takes the function first and the code second; both fields are final, so one instance always
     * routes to the same target.
     */
    public /* synthetic */ ActionDispatcher(Function1 function1, int i) {
        this.$$n = i;
        this.$$action = function1;
    }

    @Override
    public void accept(Object obj) {
        // Codes 0 to 5 go to TopicFmtOverviewController, 6 to 9 to TrackingDebugViewListView, 10,
        // 11, 13 and 14 to TrackingDebugViewListViewModel, 15 to 22 to SplashActivity, 24 and 25
        // to SplashViewModel, 26 and 27 to SportStadiumInfoLivescoreView, and 28 to
        // ImageSingleController.
        switch (this.$$n) {
            case 0:
                TopicFmtOverviewController.uiState$lambda$45(this.$$action, obj);
                return;
            case 1:
                TopicFmtOverviewController.uiState$lambda$2(this.$$action, obj);
                return;
            case 2:
                TopicFmtOverviewController.uiState$lambda$44(this.$$action, obj);
                return;
            case 3:
                TopicFmtOverviewController.uiState$lambda$22(this.$$action, obj);
                return;
            case 4:
                TopicFmtOverviewController.uiState$lambda$6(this.$$action, obj);
                return;
            case 5:
                TopicFmtOverviewController.onViewAttached$lambda$7(this.$$action, obj);
                return;
            case 6:
                TrackingDebugViewListView.onReportReceived$lambda$5(this.$$action, obj);
                return;
            case 7:
                TrackingDebugViewListView.onReportReceived$lambda$6(this.$$action, obj);
                return;
            case 8:
                TrackingDebugViewListView.onReportReceived$lambda$7(this.$$action, obj);
                return;
            case 9:
                TrackingDebugViewListView.onReportReceived$lambda$8(this.$$action, obj);
                return;
            case 10:
                TrackingDebugViewListViewModel.reportEntries_delegate$lambda$1$lambda$0(this.$$action, obj);
                return;
            case 11:
                TrackingDebugViewListViewModel.reportEntries_delegate$lambda$4(this.$$action, obj);
                return;
            case 13:
                TrackingDebugViewListViewModel.clickEventItemFlow$lambda$16(this.$$action, obj);
                return;
            case 14:
                TrackingDebugViewListViewModel.clickEventItemFlow$lambda$8(this.$$action, obj);
                return;
            case 15:
                SplashActivity.forwardCtaCallback$lambda$6(this.$$action, obj);
                return;
            case 16:
                SplashActivity.forwardErrorCallback$lambda$4(this.$$action, obj);
                return;
            case 17:
                SplashActivity.forwardLoadingCallback$lambda$3(this.$$action, obj);
                return;
            case 18:
                SplashActivity.forwardCtaErrorCallback$lambda$5(this.$$action, obj);
                return;
            case 19:
                SplashActivity.forwardFunctionCallback$lambda$8(this.$$action, obj);
                return;
            case 20:
                SplashActivity.forwardVisibilityCallback$lambda$0(this.$$action, obj);
                return;
            case 21:
                SplashActivity.forwardViewModelCallback$lambda$7(this.$$action, obj);
                return;
            case 22:
                SplashActivity.forwardLogger$lambda$9(this.$$action, obj);
                return;
            case 24:
                SplashViewModel._handleSelfNotification$lambda$10$lambda$2(this.$$action, obj);
                return;
            case 25:
                SplashViewModel._handleSelfNotification$lambda$10$lambda$5(this.$$action, obj);
                return;
            case 26:
                SportStadiumInfoLivescoreView.onWindowFocusChanged$lambda$6(this.$$action, obj);
                return;
            case 27:
                SportStadiumInfoLivescoreView.onFinishInflate$lambda$1(this.$$action, obj);
                return;
            case 28:
                ImageSingleController.vmState$lambda$42(this.$$action, obj);
                return;
            // Catches every code without a case above, such as 29, and also 12 and 23, all of
            // which end in ImageSingleController.vmState$lambda$39.
            default:
                ImageSingleController.vmState$lambda$39(this.$$action, obj);
                return;
        }
    }
}
