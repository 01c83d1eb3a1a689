/*
 * Serves as a zero-argument Kotlin factory for many unrelated objects across the app, including
 * dependency modules, Rx subjects, disposable containers and view helpers, with kind choosing
 * which static factory runs. It captures nothing but kind, so one class can back many lazy or
 * injected providers without holding references to views or view models. Each invoke calls the
 * selected factory afresh. Whether the result is a new object is decided by that factory, not
 * here.
 */
package app.factory;

import ch.blick.news.abtesting.data.AbTestingData;
import ch.blick.news.abtesting.data.repository.ForcedVariationRepositoryImpl;
import ch.blick.news.abtesting.data.repository.QaModeEnabledRepositoryImpl;
import ch.blick.news.blickUiComponents.dottedCircle.DottedCircleView;
import ch.blick.news.geolocation.data.GeoLocationData;
import ch.blick.news.geolocation.data.di.GeoLocationModuleKt;
import ch.blick.news.news.blu.controller.ad.teads.GalviLinTeadsController;
import ch.blick.news.news.container.ui.NewsContainerActivity;
import ch.blick.news.news.container.ui.NewsContainerViewModel;
import ch.blick.news.sport.domain.SportDomain;
import ch.blick.news.sport.ui.SportUi;
import ch.blick.news.topicData.entity.TopicEntityRepositoryImpl;
import ch.blick.news.topicData.subscription.TopicSubscriptionRepositoryImpl;
import ch.blick.news.topicDomain.TopicDomain;
import ch.blick.news.widgets.widgets.sport.entityRelatedMatches.ui.SportEntityRelatedMatchesView;
import ch.blick.news.widgets.widgets.sport.entityRelatedMatches.ui.SportEntityRelatedMatchesViewModel;
import ch.blick.news.widgets.widgets.sport.entitySchedule.SportEntityScheduleView;
import ch.blick.news.widgets.widgets.sport.entitySchedule.SportEntityScheduleViewModel;
import ch.blick.news.widgets.widgets.sport.gamestart.ui.SportGameStartViewModel;
import ch.blick.news.widgets.widgets.sport.heimspiel.lineups.ui.SportHeimspielLineupsViewModel;
import ch.blick.news.widgets.widgets.sport.heimspiel.livecenter.ui.SportHeimspielLiveCenterViewModel;
import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselView;
import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselViewModel;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView;

import kotlin.jvm.functions.Function0;

import kotlinx.io.files.FileSystemJvmKt;

// Shared no-argument factory whose target is selected by kind.
public final class LazyFactorySupplier implements Function0 {
    /**
     * The only state, fixed at construction and read on every invoke.
     */
    public final int kind;

    public LazyFactorySupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Cases run from 0 to 28 in one consecutive block, and every other value, including
        // negatives and 29, reaches QaModeEnabledRepositoryImpl.createSubjectFromFactory. A kind
        // without a case therefore gets the default factory instead of failing. Example: new
        // LazyFactorySupplier(20).invoke() returns SportUi.createModule().
        switch (this.kind) {
            case 0:
                return GalviLinTeadsController.createCompositeDisposable();
            case 1:
                return SportDomain.createModule();
            case 2:
                return TopicEntityRepositoryImpl.createCacheSubject();
            // Several kinds reach similarly named factories on different owners; 3, 5, 12 and 18
            // each call a disposables factory. Pick the kind by the owning class, not by the
            // helper name.
            case 3:
                return SportEntityRelatedMatchesView.createDisposables();
            case 4:
                return SportEntityRelatedMatchesViewModel.loadingSubject();
            case 5:
                return VideoCarouselView.createDisposables();
            case 6:
                return VideoCarouselView.getNewSnapHelper();
            case 7:
                return VideoCarouselView.getParametersHolder();
            case 8:
                return VideoCarouselViewModel.newPublishSubjectFor();
            case 9:
                return VideoCarouselViewModel.newBehaviorSubjectFor();
            case 10:
                return VideoCarouselViewModel.newCompositeDisposableFor();
            case 11:
                return AbTestingData.createModule();
            case 12:
                return SportEntityScheduleView.newDisposables();
            case 13:
                return SportEntityScheduleViewModel.createLoadingSubject();
            case 14:
                return SportEntityScheduleViewModel.createEmptyRoundSubject();
            case 15:
                return GeoLocationData.createModule();
            case 16:
                return TopicSubscriptionRepositoryImpl.newSubscriptionSubject();
            case 17:
                return SportGameStartViewModel.newBehaviorSubject();
            case 18:
                return NewsContainerActivity.createDisposables();
            case 19:
                return NewsContainerViewModel.forwardCreatePublishSubject();
            case 20:
                return SportUi.createModule();
            case 21:
                return SportHeimspielLineupsViewModel.createInitialSubject();
            case 22:
                return DottedCircleView.newPoint();
            case 23:
                return GeoLocationModuleKt.provideBaseUrlParameters();
            case 24:
                return TopicDomain.createModule();
            case 25:
                return SportHeimspielLiveCenterViewModel.createLoadingSubject();
            case 26:
                return LegacyYouTubePlayerView.a();
            case 27:
                return FileSystemJvmKt.a();
            case 28:
                return ForcedVariationRepositoryImpl.createSubject();
            default:
                return QaModeEnabledRepositoryImpl.createSubjectFromFactory();
        }
    }
}
