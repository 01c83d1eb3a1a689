/*
 * Packs many unrelated one-argument functions into a single Function1 class. The kind fixed at
 * construction picks which static method invoke forwards to, and the argument is cast to that
 * method's parameter type. Instances also serve as the function held by LambdaDispatcher, which
 * casts it back to EventMapper. A case given an argument of another type fails with
 * ClassCastException.
 */
package app.dispatch11;

import ch.blick.news.base.pager.Pager;
import ch.blick.news.base.pager.PagingSource;
import ch.blick.news.base.util.Optional;
import ch.blick.news.news.blu.controller.linkCarousel.LinkCarouselController;
import ch.blick.news.news.blu.controller.moreAbout.MoreAboutController;
import ch.blick.news.news.blu.controller.pianoContainer.PianoContainerController;
import ch.blick.news.news.blu.controller.video.playlist.VideoPlaylistController;
import ch.blick.news.news.blu.controller.video.vimeo.VideoVimeoController;
import ch.blick.news.news.blu.controller.video.youtube.VideoYoutubeController;
import ch.blick.news.news.domain.di.NewsDomainModuleKt;
import ch.blick.news.news.dossier.blu.dispatcher.DossierTrackingEventDispatcher;
import ch.blick.news.news.dossier.ui.DossierNavigationBackEvent;
import ch.blick.news.news.dossier.ui.DossierPageFetchedEvent;
import ch.blick.news.news.interfaces.ScreenViewModels;
import ch.blick.news.news.piano.domain.PianoExperienceEvent;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;
import ch.blick.news.pushNotifications.ui.di.PushNotificationsUiModuleKt;
import ch.blick.news.subscription.data.di.SubscriptionDataModuleKt;
import ch.blick.news.userData.di.UserModuleKt;
import ch.blick.news.userData.repository.UserRepository;
import ch.blick.news.widgets.domain.entity.LinkCarouselModel;
import ch.blick.news.widgets.interfaces.WidgetEvent;
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryViewModel;
import ch.blick.news.widgets.widgets.linkCarousel.ui.LinkCarouselCtaButtonClickEvent;
import ch.blick.news.widgets.widgets.linkCarousel.ui.LinkCarouselTileClickEvent;
import ch.blick.news.widgets.widgets.linkCarousel.ui.LinkCarouselViewModel;
import ch.blick.news.widgets.widgets.moreabout.ui.MoreAboutSectionHeaderPartnerLogoClickEvent;
import ch.blick.news.widgets.widgets.video.playlisttitle.ui.VideoPlaylistTitleViewModel;
import ch.blick.news.widgets.widgets.video.vimeo.ui.VideoVimeoEvent;
import ch.blick.news.widgets.widgets.video.vimeo.ui.VideoVimeoViewModel;
import ch.blick.news.widgets.widgets.video.youtube.ui.VideoYoutubeViewModel;

import kotlin.jvm.functions.Function1;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;

public final class EventMapper implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 to 28 each have their own case, and every other
     * value, negatives included, takes the default.
     */
    public final int kind;

    public EventMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kinds 0 to 5 all go to LinkCarouselController. They take a LinkCarouselViewModel, a
            // LinkCarouselModel or one of the two carousel click events, depending on the case.
            case 0:
                return LinkCarouselController.viewModelKeyOf((LinkCarouselViewModel) obj);
            case 1:
                return LinkCarouselController.hasLinkModel((LinkCarouselModel) obj);
            case 2:
                return LinkCarouselController.linkOfModel((LinkCarouselModel) obj);
            case 3:
                return LinkCarouselController.viewModelToModel((LinkCarouselViewModel) obj);
            case 4:
                return LinkCarouselController.mapCtaClickToModel((LinkCarouselCtaButtonClickEvent) obj);
            case 5:
                return LinkCarouselController.tileClickToLink((LinkCarouselTileClickEvent) obj);
            // Kinds 6 and 7 both take a VideoPlaylistTitleViewModel and differ only in the
            // VideoPlaylistController method called.
            case 6:
                return VideoPlaylistController.mapTitleViewModel((VideoPlaylistTitleViewModel) obj);
            case 7:
                return VideoPlaylistController.extractFromTitleViewModel((VideoPlaylistTitleViewModel) obj);
            // Kinds 8 to 14 and 22 take Koin objects: a Module for kinds 8, 11, 13 and 22, and a
            // BeanDefinition for kinds 9, 10, 12 and 14.
            case 8:
                return PushNotificationsUiModuleKt.declarePushNotificationsUiModule((Module) obj);
            case 9:
                return PushNotificationsUiModuleKt.configureDefinition((BeanDefinition) obj);
            case 10:
                return PushNotificationsUiModuleKt.configureAdditionalDefinition((BeanDefinition) obj);
            case 11:
                return SubscriptionDataModuleKt.declareSubscriptionDataModule((Module) obj);
            case 12:
                return SubscriptionDataModuleKt.configureDefinition((BeanDefinition) obj);
            case 13:
                return UserModuleKt.configureModule((Module) obj);
            case 14:
                return UserModuleKt.bindRepository((BeanDefinition) obj);
            // Kind 15 accepts any WidgetEvent, and kind 16 accepts a PagingSource.LoadResult.
            case 15:
                return ImageGalleryViewModel.isNotImageEvent((WidgetEvent) obj);
            case 16:
                return Pager.mapLoadResult((PagingSource.LoadResult) obj);
            // Kinds 17 and 18 take the same click-event type and differ only in the
            // MoreAboutController method called.
            case 17:
                return MoreAboutController.hasPartnerLink((MoreAboutSectionHeaderPartnerLogoClickEvent) obj);
            case 18:
                return MoreAboutController.partnerLinkOptional((MoreAboutSectionHeaderPartnerLogoClickEvent) obj);
            // Kinds 19 to 21 and 26 to 27 serve the two video controllers. Kinds 19 and 26 both
            // take a WidgetRecyclerView.WidgetsInsertedEvent.
            case 19:
                return VideoVimeoController.filterInsertedVideos((WidgetRecyclerView.WidgetsInsertedEvent) obj);
            case 20:
                return VideoVimeoController.getModelIdOf((VideoVimeoViewModel) obj);
            case 21:
                return VideoVimeoController.redirectLink((VideoVimeoEvent.Redirect) obj);
            case 22:
                return NewsDomainModuleKt.declareNewsDomainModule((Module) obj);
            // Kind 23 takes the app's own Optional from its base util package, not
            // java.util.Optional.
            case 23:
                return UserRepository.isUserPresent((Optional) obj);
            // Kinds 24 and 25 take an experience event and a ScreenViewModels value, and both go
            // to the container controller.
            case 24:
                return PianoContainerController.mapExperienceEvent((PianoExperienceEvent) obj);
            case 25:
                return PianoContainerController.mapScreenViewModels((ScreenViewModels) obj);
            case 26:
                return VideoYoutubeController.getInsertedVideoViewModels((WidgetRecyclerView.WidgetsInsertedEvent) obj);
            case 27:
                return VideoYoutubeController.getViewModelKey((VideoYoutubeViewModel) obj);
            // Kind 28 takes a DossierPageFetchedEvent. The default expects a
            // DossierNavigationBackEvent, so any kind above 28 or below 0 must be given that type.
            case 28:
                return DossierTrackingEventDispatcher.checkPageIndexNotZero((DossierPageFetchedEvent) obj);
            default:
                return DossierTrackingEventDispatcher.checkScreenResult((DossierNavigationBackEvent) obj);
        }
    }
}
