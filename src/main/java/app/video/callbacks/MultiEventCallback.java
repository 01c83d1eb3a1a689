/*
 * Serves as one callback object for six interfaces. Inside accept, apply and test, kind chooses
 * the static handler, and target is cast to whatever that handler expects. Each of those three
 * methods names some kinds explicitly and sends every other kind to a default branch, while
 * onRefresh and a ignore kind entirely. The pairing of kind, target type and interface is fixed at
 * construction and must agree. A mismatch only shows up as a ClassCastException when the callback
 * fires.
 */
package app.video.callbacks;

import app.ui.callbacks2.RecommendationsHandler;
import app.widgets.podcast.PodcastViewModelHandler;
import app.routing.CallbackDispatcher;
import app.di2.ModuleMapperFunction;
import app.dossier.dispatch.DossierFragmentFunction;
import app.dossier.dispatch.DossierViewModelFunction;
import app.dossier.paging.DossierPageMapper;
import app.story.FragmentClickListener;
import app.controller.ControllerConsumer;

import ch.blick.news.tallelin.ui.story.content.ui.StoryContentFragment;
import ch.blick.news.news.blu.controller.podcastPodigee.PodcastPodigeeController;
import ch.blick.news.news.blu.controller.video.zattoo.VideoZattooController;
import ch.blick.news.news.blu.controller.videoCarousel.VideoCarouselController;
import ch.blick.news.news.dossier.data.DossierPagingSource;
import ch.blick.news.news.dossier.ui.DossierFragment;
import ch.blick.news.news.dossier.ui.DossierViewModel;
import ch.blick.news.recommendations.data.datasource.remote.RecommendationsRemoteDataSource;
import ch.blick.news.widgets.widgets.image.single.ui.ImageSingleView;

import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Shared callback for several controllers and screens; {@code kind} selects
 * which static handler receives the value and how {@code target} is cast.
 */
public final class MultiEventCallback implements Consumer, Function, OnViewTapListener, com.longtailvideo.jwplayer.player.b_2.a_2, Predicate, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The explicit kinds in accept, apply and test never overlap. Unlisted values such as 7, 8,
     * 19, 24 and 27 reach each method's default branch.
     */
    public final int kind;

    /**
     * Held as Object and cast on each call, so its runtime type must match the handler that kind
     * picks. Examples are VideoZattooCallback for kinds 0, 1 and 2, and DossierPageMapper for
     * kinds 3 and 4.
     */
    public final Object target;

    public MultiEventCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object p1) {
        switch (kind) {
            case 0:
                VideoZattooController.relayAcceptedEvent((VideoZattooCallback) target, p1);
                break;
            case 2:
                VideoZattooController.relayFirst((VideoZattooCallback) target, p1);
                break;
            case 9:
                StoryContentFragment.onStoryContentEvent((FragmentClickListener) target, p1);
                break;
            case 12:
                PodcastPodigeeController.onControllerEvent((ControllerConsumer) target, p1);
                break;
            case 13:
                PodcastPodigeeController.onHandlerEvent((PodcastViewModelHandler) target, p1);
                break;
            case 14:
                PodcastPodigeeController.onControllerUpdate((ControllerConsumer) target, p1);
                break;
            case 15:
                PodcastPodigeeController.onControllerItem((ControllerConsumer) target, p1);
                break;
            case 25:
                DossierFragment.dispatchLoadingEvent((DossierFragmentFunction) target, p1);
                break;
            case 26:
                DossierFragment.dispatchWidgetEvent((DossierFragmentFunction) target, p1);
                break;
            case 28:
                DossierFragment.dispatchToolbarTitle((DossierFragmentFunction) target, p1);
                break;
            // Any kind not listed above lands here. For example, kind 3 with a DossierPageMapper
            // target would fail the cast to DossierViewModelFunction if delivered through accept.
            default:
                DossierViewModel.onDossierEvent((DossierViewModelFunction) target, p1);
                break;
        }
    }

    /**
     * Returns the handler's mapped value unchanged. Kinds 10, 11 and 16 map through
     * PodcastPodigeeController, and kinds 18 and 20 to 23 through VideoCarouselController, all
     * with a ModuleMapperFunction target.
     */
    @Override
    public Object apply(Object p1) {
        switch (kind) {
            case 1:
                return VideoZattooController.mapToLink((VideoZattooCallback) target, p1);
            case 3:
                return DossierPagingSource.applyPageMapper((DossierPageMapper) target, p1);
            case 4:
                return DossierPagingSource.applyResultMapper((DossierPageMapper) target, p1);
            case 5:
                return RecommendationsRemoteDataSource.applyParse((RecommendationsHandler) target, p1);
            case 6:
                return RecommendationsRemoteDataSource.applyFunctionSingle((RecommendationsHandler) target, p1);
            case 10:
                return PodcastPodigeeController.mapModule((ModuleMapperFunction) target, p1);
            case 11:
                return PodcastPodigeeController.mapModuleResult((ModuleMapperFunction) target, p1);
            case 16:
                return PodcastPodigeeController.mapModuleItem((ModuleMapperFunction) target, p1);
            case 18:
                return VideoCarouselController.mapCarouselModule((ModuleMapperFunction) target, p1);
            case 20:
                return VideoCarouselController.mapCarouselResult((ModuleMapperFunction) target, p1);
            case 21:
                return VideoCarouselController.mapCarouselItem((ModuleMapperFunction) target, p1);
            case 22:
                return VideoCarouselController.mapCarouselList((ModuleMapperFunction) target, p1);
            case 23:
                return VideoCarouselController.mapCarouselState((ModuleMapperFunction) target, p1);
            // Every kind not named above, such as 24, reaches mapCarouselValue and needs a
            // ModuleMapperFunction target.
            default:
                return VideoCarouselController.mapCarouselValue((ModuleMapperFunction) target, p1);
        }
    }

    /**
     * Ignores kind and always casts target to DossierFragment. Only instances built around a
     * DossierFragment can serve as refresh listeners without a ClassCastException.
     */
    @Override
    public void onRefresh() {
        DossierFragment.onPullToRefresh((DossierFragment) target);
    }

    /**
     * Also ignores kind: target must be an ImageSingleView, which receives the tapped PhotoView
     * and the tap coordinates unchanged.
     */
    @Override
    public void a(PhotoView view, float x, float y) {
        ImageSingleView.dispatchViewTap((ImageSingleView) target, view, x, y);
    }

    /**
     * Kind 17 filters with a ModuleMapperFunction target. Every other kind expects a
     * CallbackDispatcher and returns filterDispatcherEvent's verdict.
     */
    @Override
    public boolean test(Object p1) {
        switch (kind) {
            case 17:
                return VideoCarouselController.filterCarouselModule((ModuleMapperFunction) target, p1);
            default:
                return VideoCarouselController.filterDispatcherEvent((CallbackDispatcher) target, p1);
        }
    }
}
