/*
 * Kotlin function adapter that holds only a branch number, which picks one of thirty static calls:
 * Spotify mapping, Koin module setup, carousel handling, teaser list item handling and video
 * player tracking. Each call casts the argument to the type that branch expects and returns the
 * helper's result. The caller must therefore pair every branch with an argument of the matching
 * type, or the cast throws ClassCastException.
 */
package app.widgets.controllers;

import ch.blick.news.tallelin.data.di.TallelinDataModuleKt;
import ch.blick.news.news.blu.controller.carousel.CarouselController;
import ch.blick.news.news.blu.controller.spotify.SpotifyController;
import ch.blick.news.news.blu.controller.teaser.listItem.TeaserListItemController;
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;
import ch.blick.news.recommendations.domain.entity.Recommendations;
import ch.blick.news.tracking.di.AppTrackingModuleKt;
import ch.blick.news.tracking.di.TrackingFlavorModuleKt;
import ch.blick.news.tracking.di.TrackingModuleKt;
import ch.blick.news.widgets.domain.entity.teaser.TeaserListItemModel;
import ch.blick.news.widgets.widgets.carousel.ui.CarouselItemClickEvent;
import ch.blick.news.widgets.widgets.carousel.ui.CarouselSectionHeaderPartnerLogoClickEvent;
import ch.blick.news.widgets.widgets.carousel.ui.CarouselTitleClickEvent;
import ch.blick.news.widgets.widgets.carousel.ui.CarouselViewModel;
import ch.blick.news.widgets.widgets.spotify.ui.SpotifyEvent;
import ch.blick.news.widgets.widgets.spotify.ui.SpotifyViewModel;
import ch.blick.news.widgets.widgets.teaser.listitem.event.TeaserListItemClickEvent;
import ch.blick.news.widgets.widgets.teaser.listitem.ui.TeaserListItemViewModel;
import ch.blick.news.widgets.widgets.video.player.event.VideoPlayerEvent;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.koin.core.module.Module;

/** Calls one of several static widget, module and tracking functions, chosen by {@code branch}. */
public final class WidgetEventDispatcher implements Function1 {
    /**
     * The only state. It selects the helper, and with it the argument type each invoke expects.
     */
    public final int branch;

    /**
     * Takes no view model or controller, so every helper receives only the argument given to
     * invoke.
     */
    public WidgetEventDispatcher(int n) {
        this.branch = n;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.branch;
        // Any value above 28 or below 0 takes the default and expects a BlockerCtaButtonClick, so
        // an out-of-range branch fails at the cast for any other argument. For example, branch 29
        // given a ViewAttached event throws ClassCastException, while branch 28 tracks it.
        switch (n) {
            default: {
                VideoPlayerEvent.BlockerCtaButtonClick blockerCtaButtonClick = (VideoPlayerEvent.BlockerCtaButtonClick)object;
                return VideoPlayerTrackingEventDispatcher.trackBlockerCtaButtonClick(blockerCtaButtonClick);
            }
            // Branches 27 and 28, together with the default, form the video player tracking group.
            case 28: {
                VideoPlayerEvent.ViewAttached viewAttached = (VideoPlayerEvent.ViewAttached)object;
                return VideoPlayerTrackingEventDispatcher.trackViewAttached(viewAttached);
            }
            case 27: {
                VideoPlayerEvent.BlockerImpression blockerImpression = (VideoPlayerEvent.BlockerImpression)object;
                return VideoPlayerTrackingEventDispatcher.trackBlockerImpression(blockerImpression);
            }
            // Branches 15 to 26 go to TeaserListItemController. Branches 22 and 24 both take a
            // TeaserListItemModel, and 19, 20, 21, 23, 25 and 26 all take a
            // TeaserListItemViewModel. Renumbering among these changes which helper runs without
            // raising any cast error.
            case 26: {
                TeaserListItemViewModel teaserListItemViewModel = (TeaserListItemViewModel)object;
                return TeaserListItemController.getAureusOfferId2(teaserListItemViewModel);
            }
            case 25: {
                TeaserListItemViewModel teaserListItemViewModel = (TeaserListItemViewModel)object;
                return TeaserListItemController.getItemId(teaserListItemViewModel);
            }
            case 24: {
                TeaserListItemModel teaserListItemModel = (TeaserListItemModel)object;
                return TeaserListItemController.isModelPinned(teaserListItemModel);
            }
            case 23: {
                TeaserListItemViewModel teaserListItemViewModel = (TeaserListItemViewModel)object;
                return TeaserListItemController.hasAureusOfferIdentity(teaserListItemViewModel);
            }
            case 22: {
                TeaserListItemModel teaserListItemModel = (TeaserListItemModel)object;
                return TeaserListItemController.isPinnedModel(teaserListItemModel);
            }
            case 21: {
                TeaserListItemViewModel teaserListItemViewModel = (TeaserListItemViewModel)object;
                return TeaserListItemController.getModelOfViewModel(teaserListItemViewModel);
            }
            case 20: {
                TeaserListItemViewModel teaserListItemViewModel = (TeaserListItemViewModel)object;
                return TeaserListItemController.getItemKey(teaserListItemViewModel);
            }
            case 19: {
                TeaserListItemViewModel teaserListItemViewModel = (TeaserListItemViewModel)object;
                return TeaserListItemController.isLiveTeaser(teaserListItemViewModel);
            }
            // The cast to a raw List checks only the list itself. Because of type erasure its
            // elements are not checked here, so a list with the wrong element type is not rejected
            // at this point.
            case 18: {
                List list = (List)object;
                return TeaserListItemController.filterViewModels(list);
            }
            // Branches 17 and 8 both take a WidgetsInsertedEvent yet call different controllers,
            // TeaserListItemController and CarouselController.
            case 17: {
                WidgetRecyclerView.WidgetsInsertedEvent widgetsInsertedEvent = (WidgetRecyclerView.WidgetsInsertedEvent)object;
                return TeaserListItemController.getWidgetList(widgetsInsertedEvent);
            }
            // Branch 16 is the only one that takes a String, which is passed as the id for the
            // impression event helper.
            case 16: {
                String id = (String)object;
                return TeaserListItemController.createImpressionEventFromId(id);
            }
            case 15: {
                TeaserListItemClickEvent teaserListItemClickEvent = (TeaserListItemClickEvent)object;
                return TeaserListItemController.getClickedModel(teaserListItemClickEvent);
            }
            // Branches 6 to 14 reach CarouselController. Branches 13 and 14 share
            // CarouselTitleClickEvent, and 6 and 7 share
            // CarouselSectionHeaderPartnerLogoClickEvent, so each pair differs only by branch
            // number.
            case 14: {
                CarouselTitleClickEvent carouselTitleClickEvent = (CarouselTitleClickEvent)object;
                return CarouselController.openTitleLink(carouselTitleClickEvent);
            }
            case 13: {
                CarouselTitleClickEvent carouselTitleClickEvent = (CarouselTitleClickEvent)object;
                return CarouselController.handleTitleClick(carouselTitleClickEvent);
            }
            case 12: {
                Recommendations recommendations = (Recommendations)object;
                return CarouselController.applyRecommendations(recommendations);
            }
            case 11: {
                CarouselItemClickEvent carouselItemClickEvent = (CarouselItemClickEvent)object;
                return CarouselController.handleItemClick(carouselItemClickEvent);
            }
            case 10: {
                CarouselViewModel carouselViewModel = (CarouselViewModel)object;
                return CarouselController.bindViewModel(carouselViewModel);
            }
            // Like branch 18, branch 9 casts to a raw List with no check on its elements.
            case 9: {
                List list = (List)object;
                return CarouselController.updateWidgets(list);
            }
            case 8: {
                WidgetRecyclerView.WidgetsInsertedEvent widgetsInsertedEvent = (WidgetRecyclerView.WidgetsInsertedEvent)object;
                return CarouselController.handleWidgetsInserted(widgetsInsertedEvent);
            }
            case 7: {
                CarouselSectionHeaderPartnerLogoClickEvent carouselSectionHeaderPartnerLogoClickEvent = (CarouselSectionHeaderPartnerLogoClickEvent)object;
                return CarouselController.openPartnerLogoLink(carouselSectionHeaderPartnerLogoClickEvent);
            }
            case 6: {
                CarouselSectionHeaderPartnerLogoClickEvent carouselSectionHeaderPartnerLogoClickEvent = (CarouselSectionHeaderPartnerLogoClickEvent)object;
                return CarouselController.handlePartnerLogoClick(carouselSectionHeaderPartnerLogoClickEvent);
            }
            // Branches 2 to 5 each receive a Koin Module and hand it to a different module
            // definition function, returning whatever that function returns.
            case 5: {
                Module module = (Module)object;
                return TallelinDataModuleKt.registerModule(module);
            }
            case 4: {
                Module module = (Module)object;
                return TrackingModuleKt.configure(module);
            }
            case 3: {
                Module module = (Module)object;
                return TrackingFlavorModuleKt.configure(module);
            }
            case 2: {
                Module module = (Module)object;
                return AppTrackingModuleKt.declareAppTrackingDefinitions(module);
            }
            // Branch 1 handles a SpotifyEvent.Redirect. Branch 0 leaves the switch and maps a
            // SpotifyViewModel through SpotifyController.mapViewModel.
            case 1: {
                SpotifyEvent.Redirect redirect = (SpotifyEvent.Redirect)object;
                return SpotifyController.handleRedirect(redirect);
            }
            case 0: 
        }
        SpotifyViewModel spotifyViewModel = (SpotifyViewModel)object;
        return SpotifyController.mapViewModel(spotifyViewModel);
    }
}
