/*
 * Packs a captured object and an integer tag into a single Kotlin Function1, so that one class can
 * stand for thirty different one-argument callbacks. The caller fixes target and tag at
 * construction. Each invoke switches on the tag, casts target and argument to the types that
 * branch expects, and returns whatever the selected static method returns. Twelve branches hand a
 * view a Boolean, four pass a Disposable, and two pair an interstitial ad or load error with a
 * GalviLinInterstitialLoadingCallback. TaggedRxAdapter casts its wrapped Function1 to this class
 * in some branches, which is how these instances reach RxJava consumers and predicates.
 */
package app.wiring;

import ch.blick.news.abtesting.ui.experiment.list.ListExperimentsFragment;
import ch.blick.news.news.blu.controller.carousel.CarouselController;
import ch.blick.news.news.blu.controller.chunk.ChunkController;
import ch.blick.news.news.blu.controller.commenting.CommentingItemsController;
import ch.blick.news.news.blu.controller.teaser.listItem.TeaserListItemController;
import ch.blick.news.news.blu.controller.teaser.standard.vertical.TeaserStandardVerticalController;
import ch.blick.news.news.blu.controller.teaser.standard.verticalVideo.TeaserStandardVerticalVideoController;
import ch.blick.news.news.commenting.ui.answer.create.AnswerCreateViewModel;
import ch.blick.news.news.commenting.ui.answer.loadmore.LoadMoreAnswersViewModel;
import ch.blick.news.news.commenting.ui.comment.create.CommentCreateViewModel;
import ch.blick.news.news.data.page.Page;
import ch.blick.news.news.data.page.PageRepository;
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher;
import ch.blick.news.sport.ui.liveEvent.large.tennis.SportLiveEventLargeTennisView;
import ch.blick.news.sport.ui.liveEvent.medium.hockey.SportLiveEventMediumHockeyView;
import ch.blick.news.sport.ui.liveEvent.medium.soccer.SportLiveEventMediumSoccerView;
import ch.blick.news.sport.ui.liveEvent.small.hockey.SportLiveEventSmallHockeyView;
import ch.blick.news.sport.ui.liveEvent.small.soccer.SportLiveEventSmallSoccerView;
import ch.blick.news.tracking.firebase.report.FirebaseTrackingEventReportRepository;
import ch.blick.news.widgets.domain.entity.teaser.TeaserListItemModel;
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalModel;
import ch.blick.news.widgets.domain.entity.teaser.TeaserStandardVerticalVideoModel;
import ch.blick.news.widgets.interfaces.WidgetViewModel;
import ch.blick.news.widgets.ui.webview.RxWebViewClientEvent;
import ch.blick.news.widgets.widgets.carousel.ui.CarouselItemClickEvent;
import ch.blick.news.widgets.widgets.ralrafen.top.ui.RalraFenTopView;
import ch.blick.news.widgets.widgets.datawrapper.ui.DataWrapperView;
import ch.blick.news.widgets.widgets.embeddedcontent.ui.EmbeddedContentView;
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglineup.ui.SportHeimspielStartingLineupView;
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglist.ui.SportHeimspielStartingListView;
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglist.ui.SportHeimspielStartingListViewModel;
import ch.blick.news.widgets.widgets.sport.heimspiel.statistics.ui.SportHeimspielStatisticsView;
import ch.blick.news.widgets.widgets.sport.heimspiel.worldcup.ui.SportHeimspielWorldCupView;
import ch.blick.news.widgets.widgets.teaser.standard.vertical.ui.TeaserStandardVerticalViewModel;
import ch.valneza.ringieradsdk.internal.interstitial.GalviLinInterstitialLoadingCallback;
import ch.valneza.ringieradsdk.internal.utils.advertisingId.AdvertisingIdManagerImpl;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.modules.SerializersModuleCollector;

// Function1 that passes the captured target and its argument to the
// static method selected by tag.
public final class TaggedFunction1 implements Function1 {
    /**
     * Picks the branch in invoke. Values 0 to 28 have explicit cases, and any other value,
     * negative or larger, falls to the small-soccer branch. The tag is never checked against
     * target, so a mismatch surfaces only as a ClassCastException when invoke runs.
     */
    public final int tag;
    /**
     * Becomes the first argument of the chosen static method. It is typed Object because its type
     * differs per tag: a view for tag 0, a LoadAdError for tag 3, a SingleCache for tag 13.
     */
    public final Object target;

    public TaggedFunction1(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        // Worked example: new TaggedFunction1(hockeyView, 9).invoke(Boolean.TRUE) calls
        // SportLiveEventMediumHockeyView.updateContainerVisibility(hockeyView, TRUE) and returns
        // that result unchanged. With tag 40, the same call would cast hockeyView to
        // SportLiveEventSmallSoccerView and throw.
        switch (tag) {
            // A null argument passes the Boolean cast in every visibility branch and reaches the
            // view method as null.
            case 0: return SportLiveEventLargeTennisView.onVisibilityChanged((SportLiveEventLargeTennisView) target, (Boolean) arg);
            case 1: return SportHeimspielStartingLineupView.updatePlaceholder((SportHeimspielStartingLineupView) target, (Boolean) arg);
            // Here the captured value is the ad or error and the argument is the callback. This is
            // the reverse of most branches, where the target is the receiver and the argument is
            // the data.
            case 2: return ch.valneza.ringieradsdk.internal.interstitial.InterstitialLoadingListenerManager.dispatchLoadSucceeded((AdManagerInterstitialAd) target, (GalviLinInterstitialLoadingCallback) arg);
            case 3: return ch.valneza.ringieradsdk.internal.interstitial.InterstitialLoadingListenerManager.dispatchLoadFailed((LoadAdError) target, (GalviLinInterstitialLoadingCallback) arg);
            case 4: return SerializersModuleCollector.a((kotlinx.serialization.KSerializer) target, (java.util.List) arg);
            case 5: return ListExperimentsFragment.onExperimentClicked((ListExperimentsFragment) target, (String) arg);
            case 6: return CarouselController.handleItemClick((CarouselController) target, (CarouselItemClickEvent) arg);
            case 7: return TeaserListItemController.openModelStatic((TeaserListItemController) target, (TeaserListItemModel) arg);
            // Target and argument are both SeldaToPlayerTrackingEvent, and the captured one is
            // passed first.
            case 8: return VideoPlayerTrackingEventDispatcher.compareEvents((VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent) target, (VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent) arg);
            case 9: return SportLiveEventMediumHockeyView.updateContainerVisibility((SportLiveEventMediumHockeyView) target, (Boolean) arg);
            case 10: return RalraFenTopView.applyLoadingVisibility((RalraFenTopView) target, (Boolean) arg);
            case 11: return SportHeimspielStartingListView.placeholderVisibilityHandler((SportHeimspielStartingListView) target, (Boolean) arg);
            case 12: return SportHeimspielStartingListViewModel.onLoadFinished((SportHeimspielStartingListViewModel) target, (RxWebViewClientEvent.LoadFinished) arg);
            // The captured object is an RxJava SingleCache rather than a controller, so every call
            // through this instance receives the same SingleCache.
            case 13: return ChunkController.mapCachedWidget((io.reactivex.internal.operators.single.SingleCache) target, (WidgetViewModel) arg);
            case 14: return SportLiveEventMediumSoccerView.toggleContainer((SportLiveEventMediumSoccerView) target, (Boolean) arg);
            case 15: return DataWrapperView.applyLoadingVisibility((DataWrapperView) target, (Boolean) arg);
            case 16: return SportHeimspielStatisticsView.placeholderVisibilityChanged((SportHeimspielStatisticsView) target, (Boolean) arg);
            case 17: return AdvertisingIdManagerImpl.updateId((AdvertisingIdManagerImpl) target, (String) arg);
            // Tags 18 to 20 capture a view model rather than the CommentingItemsController and
            // hand it a Disposable. Each tag expects a different view model type, so swapping two
            // of them fails the cast.
            case 18: return CommentingItemsController.onAnswerCreateSubscribed((AnswerCreateViewModel) target, (Disposable) arg);
            case 19: return CommentingItemsController.onCommentCreateSubscribed((CommentCreateViewModel) target, (Disposable) arg);
            case 20: return CommentingItemsController.onLoadMoreAnswersSubscribed((LoadMoreAnswersViewModel) target, (Disposable) arg);
            case 21: return TeaserStandardVerticalController.openModelLink((TeaserStandardVerticalController) target, (TeaserStandardVerticalModel) arg);
            // As with tags 18 to 20, the captured object is a view model while the static method
            // sits on the controller. The argument is the Throwable.
            case 22: return TeaserStandardVerticalController.handleSportError((TeaserStandardVerticalViewModel) target, (Throwable) arg);
            case 23: return SportLiveEventSmallHockeyView.applyVisibility((SportLiveEventSmallHockeyView) target, (Boolean) arg);
            // Captures the repository itself and passes it a Disposable, the same argument shape
            // as tags 18 to 20.
            case 24: return FirebaseTrackingEventReportRepository.markSubscribed((FirebaseTrackingEventReportRepository) target, (Disposable) arg);
            case 25: return EmbeddedContentView.updateLoadingIndicatorFor((EmbeddedContentView) target, (Boolean) arg);
            case 26: return SportHeimspielWorldCupView.setPlaceholderVisibility((SportHeimspielWorldCupView) target, (Boolean) arg);
            case 27: return TeaserStandardVerticalVideoController.openModelLinkFor((TeaserStandardVerticalVideoController) target, (TeaserStandardVerticalVideoModel) arg);
            case 28: return PageRepository.storePageResult((PageRepository) target, (Page) arg);
            // Catch-all for tag 29 and every value outside 0 to 28. It assumes a
            // SportLiveEventSmallSoccerView target, so a wrong tag fails with a ClassCastException
            // instead of being ignored.
            default: return SportLiveEventSmallSoccerView.applyContainerVisibility((SportLiveEventSmallSoccerView) target, (Boolean) arg);
        }
    }
}
