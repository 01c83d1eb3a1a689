/*
 * Wraps a Kotlin Function1 so RxJava can use it as a Consumer or a Function. In accept, the kind
 * fixed at construction picks one static helper, which receives the stored function and the
 * emitted value. apply ignores kind and always goes through one VideoPlaylistController helper.
 * The function is shared by every branch and is passed on without a cast, so any Function1 is
 * accepted at construction.
 */
package app.ui.callback2;

import ch.blick.news.seldato.ui.graphics.GraphicsView;
import ch.blick.news.news.blu.controller.linkCarousel.LinkCarouselController;
import ch.blick.news.news.blu.controller.video.playlist.VideoPlaylistController;
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryView;
import ch.blick.news.widgets.widgets.image.gallery.ui.ImageGalleryViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ClickCallbackAdapter implements Consumer, Function {
    /**
     * Any kind without its own case in accept, 17 among them, runs the default
     * ImageGalleryViewModel branch.
     */
    public final int kind;
    public final Function1 function;

    public ClickCallbackAdapter(Function1 function1, int index) {
        this.kind = index;
        this.function = function1;
    }

    @Override
    public void accept(Object obj) {
        // Kind and function are read into locals once, and every case returns at once, so exactly
        // one helper runs per call.
        int i = this.kind;
        Function1 function1 = this.function;
        switch (i) {
            // Kinds 0 to 6 go to GraphicsView helpers. Kinds 1, 3 and 5 call the Error-suffixed
            // helper that pairs with the kind just before them, such as 0 and 1 for name and
            // function.
            case 0:
                GraphicsView.dispatchNameAndFunction(function1, obj);
                return;
            case 1:
                GraphicsView.dispatchNameAndFunctionError(function1, obj);
                return;
            case 2:
                GraphicsView.dispatchViewModelAction(function1, obj);
                return;
            case 3:
                GraphicsView.dispatchViewModelError(function1, obj);
                return;
            case 4:
                GraphicsView.dispatchCaptions(function1, obj);
                return;
            case 5:
                GraphicsView.dispatchCaptionsError(function1, obj);
                return;
            case 6:
                GraphicsView.dispatchHeadline(function1, obj);
                return;
            // Kinds 7 to 14 go to LinkCarouselController, each to a different accept helper that
            // receives the same function and value.
            case 7:
                LinkCarouselController.acceptCtaLinkAction(function1, obj);
                return;
            case 8:
                LinkCarouselController.acceptTileModelAction(function1, obj);
                return;
            case 9:
                LinkCarouselController.acceptLinkAction(function1, obj);
                return;
            case 10:
                LinkCarouselController.acceptTrackingAction(function1, obj);
                return;
            case 11:
                LinkCarouselController.acceptErrorAction(function1, obj);
                return;
            case 12:
                LinkCarouselController.acceptViewModelAction(function1, obj);
                return;
            case 13:
                LinkCarouselController.acceptRecyclerAction(function1, obj);
                return;
            case 14:
                LinkCarouselController.acceptCtaModelAction(function1, obj);
                return;
            // Kinds 15, 16 and 18 go to VideoPlaylistController, and kinds 19 to 28 go to
            // ImageGalleryView, each to a separately named helper.
            case 15:
                VideoPlaylistController.forwardToCallback(function1, obj);
                return;
            case 16:
                VideoPlaylistController.relayToCallback(function1, obj);
                return;
            case 18:
                VideoPlaylistController.passToCallback(function1, obj);
                return;
            case 19:
                ImageGalleryView.forwardToCallback(function1, obj);
                return;
            case 20:
                ImageGalleryView.relayToCallback(function1, obj);
                return;
            case 21:
                ImageGalleryView.passToCallback(function1, obj);
                return;
            case 22:
                ImageGalleryView.deliverToCallback(function1, obj);
                return;
            case 23:
                ImageGalleryView.sendToCallback(function1, obj);
                return;
            case 24:
                ImageGalleryView.emitToCallback(function1, obj);
                return;
            case 25:
                ImageGalleryView.handOverToCallback(function1, obj);
                return;
            case 26:
                ImageGalleryView.notifyCallback(function1, obj);
                return;
            case 27:
                ImageGalleryView.reportToCallback(function1, obj);
                return;
            case 28:
                ImageGalleryView.dispatchToCallback(function1, obj);
                return;
            default:
                ImageGalleryViewModel.dispatchStateConsumer(function1, obj);
                return;
        }
    }

    @Override
    public Object apply(Object value) {
        // The result of VideoPlaylistController.applyCallback is returned as the mapped value,
        // whatever the kind holds.
        return VideoPlaylistController.applyCallback(this.function, value);
    }
}
