/*
 * Adapts a stored Kotlin function object to four RxJava interfaces at once, so one class can act
 * as a Function, Consumer, BiFunction or Predicate. Inside whichever interface method is called,
 * the kind chosen at construction picks the static helper that receives the stored function and
 * the emitted value. Each method has its own set of kinds and sends every other kind to its
 * default branch. A caller must therefore invoke only the method that matches the kind it was
 * built with.
 */
package app.dispatch11;

import ch.blick.news.base.pager.Pager;
import ch.blick.news.seldato.ui.ima.ImaControlsView;
import ch.blick.news.news.blu.controller.linkCarousel.LinkCarouselController;
import ch.blick.news.news.blu.controller.moreAbout.MoreAboutController;
import ch.blick.news.news.blu.controller.video.playlist.VideoPlaylistController;
import ch.blick.news.news.blu.controller.video.vimeo.VideoVimeoController;
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryViewModel;
import ch.blick.news.widgets.widgets.spotify.ui.SpotifyView;
import ch.blick.news.widgets.widgets.spotify.ui.SpotifyViewModel;

import t7.ModuleFunctionDispatcher;
import app.pager.wrappers.PagerFunction;
import playlist.VideoPlaylistCallback;
import app.routing.CallbackDispatcher;
import app.widgets.callbacks.ImageGalleryEventCallback;
import app.widgets.controllers.SpotifyViewModelDispatcher;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class LambdaDispatcher implements Function, Consumer, BiFunction, Predicate {
    public final int kind;
    /**
     * Typed only as kotlin.Function. Each case casts it to the concrete type its helper expects,
     * such as EventMapper, PagerFunction or ImageGalleryEventCallback, and a mismatch throws
     * ClassCastException.
     */
    public final kotlin.Function function;

    public LambdaDispatcher(kotlin.Function function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public Object apply(Object obj) {
        // Kinds 0, 4, 5, 8, 11, 12, 18, 19, 22, 27 and 28 have mapping cases. Any other kind
        // reaches the default, which casts the function to EventMapper.
        switch (this.kind) {
            case 0:
                return LinkCarouselController.mapToTileLink((EventMapper) this.function, obj);
            case 4:
                return VideoPlaylistController.applyEventMapper((EventMapper) this.function, obj);
            case 5:
                return VideoPlaylistController.mapWithEventMapper((EventMapper) this.function, obj);
            case 8:
                return ImageGalleryViewModel.applyIntegerMapper((ImageGalleryEventCallback) this.function, obj);
            case 11:
                return ImageGalleryViewModel.applyItemMapper((ImageGalleryEventCallback) this.function, obj);
            case 12:
                return ImageGalleryViewModel.applyBooleanMapper((ImageGalleryEventCallback) this.function, obj);
            case 18:
                return SpotifyViewModel.mapRedirect((SpotifyViewModelDispatcher) this.function, obj);
            case 19:
                return Pager.applyPagerFunction((PagerFunction) this.function, obj);
            case 22:
                return Pager.applyEventMapper((EventMapper) this.function, obj);
            case 27:
                return MoreAboutController.applyIndexedHandler((EventMapper) this.function, obj);
            case 28:
                return VideoVimeoController.applyListMapper((EventMapper) this.function, obj);
            default:
                return VideoVimeoController.applyStringMapper((EventMapper) this.function, obj);
        }
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        // Ignores kind: every BiFunction call combines the two values through a
        // ModuleFunctionDispatcher, so the stored function must be one whatever kind was given.
        return VideoPlaylistController.combineValues((ModuleFunctionDispatcher) this.function, obj, obj2);
    }

    @Override
    public void accept(Object obj) {
        // Kinds 1 to 3, 9, 10, 13 to 17, 20, 21, 23 and 24 have cases. The default passes the
        // function as a CallbackDispatcher to ImaControlsView.
        switch (this.kind) {
            case 1:
                VideoPlaylistController.notifyPlaylistCallback((VideoPlaylistCallback) this.function, obj);
                break;
            case 2:
                VideoPlaylistController.forwardToPlaylistCallback((VideoPlaylistCallback) this.function, obj);
                break;
            case 3:
                VideoPlaylistController.relayToPlaylistCallback((VideoPlaylistCallback) this.function, obj);
                break;
            case 9:
                ImageGalleryViewModel.dispatchActionConsumer((ImageGalleryEventCallback) this.function, obj);
                break;
            case 10:
                ImageGalleryViewModel.dispatchClickConsumer((ImageGalleryEventCallback) this.function, obj);
                break;
            case 13:
                ImageGalleryViewModel.dispatchItemConsumer((ImageGalleryEventCallback) this.function, obj);
                break;
            case 14:
                SpotifyView.acceptViewValue((CallbackDispatcher) this.function, obj);
                break;
            case 15:
                SpotifyViewModel.invokeCookieAction((SpotifyViewModelDispatcher) this.function, obj);
                break;
            case 16:
                SpotifyViewModel.notifyConsumer((SpotifyViewModelDispatcher) this.function, obj);
                break;
            case 17:
                SpotifyViewModel.invokeRedirectHandler((SpotifyViewModelDispatcher) this.function, obj);
                break;
            // Kinds 20, 21, 23 and 24 all hand the value to a PagerFunction, each through a
            // different Pager helper.
            case 20:
                Pager.notifyPagerFunction((PagerFunction) this.function, obj);
                break;
            case 21:
                Pager.forwardToPagerFunction((PagerFunction) this.function, obj);
                break;
            case 23:
                Pager.relayToPagerFunction((PagerFunction) this.function, obj);
                break;
            case 24:
                Pager.passToPagerFunction((PagerFunction) this.function, obj);
                break;
            default:
                ImaControlsView.dispatchHandler2((CallbackDispatcher) this.function, obj);
                break;
        }
    }

    @Override
    public boolean test(Object obj) {
        // The cast runs before the switch, so every test call needs an EventMapper function
        // whatever the kind. Kind 7 goes to the ImageGalleryViewModel predicate and every other
        // kind to MoreAboutController.
        EventMapper eventMapper = (EventMapper) this.function;
        switch (this.kind) {
            case 7:
                return ImageGalleryViewModel.applyEventPredicate(eventMapper, obj);
            default:
                return MoreAboutController.testIndexedHandler(eventMapper, obj);
        }
    }
}
