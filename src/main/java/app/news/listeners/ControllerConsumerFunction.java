/*
 * Wraps a Kotlin Function1 so it can serve as an RxJava Consumer or Function. Each call is
 * forwarded to a static helper on a video controller, gallery ad view, teaser view, player view,
 * post request service or piano container controller, chosen by the integer id. The helper
 * receives the stored function and the emitted value unchanged. accept has a branch for ids 0, 1,
 * 3–9 and 11–28 plus a default and returns nothing, while apply names only id 2 plus a default and
 * returns whatever its helper produces.
 */
package app.news.listeners;

import ch.blick.news.seldato.ui.player.PlayerView;
import ch.blick.news.tallelin.ui.service.TallelinPostRequestService;
import ch.blick.news.news.blu.controller.pianoContainer.PianoContainerController;
import ch.blick.news.news.blu.controller.video.vimeo.VideoVimeoController;
import ch.blick.news.news.blu.controller.video.youtube.VideoYoutubeController;
import ch.blick.news.userData.repository.UserRepository;
import ch.blick.news.widgets.widgets.image.gallery.ui.ad.ImageGalleryAdView;
import ch.blick.news.widgets.widgets.image.gallery.ui.ad.ImageGalleryAdViewModel;
import ch.blick.news.widgets.widgets.teaser.listitem.ui.TeaserListItemView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ControllerConsumerFunction implements Consumer, Function {
    // Selects which callback this instance forwards to.
    public final int id;
    /**
     * Never invoked here directly; it is handed to the selected helper, which decides when and
     * with what to call it.
     */
    public final Function1 target;

    public ControllerConsumerFunction(Function1 function1, int i) {
        this.id = i;
        this.target = function1;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.id;
        Function1 function1 = this.target;
        // Ids 2 and 10 have no case in this switch, so, like any id below 0 or above 28, they
        // reach applyAcceptConsumer.
        switch (i) {
            case 0:
                VideoVimeoController.runConsume9(function1, obj);
                return;
            case 1:
                VideoVimeoController.runConsume10(function1, obj);
                return;
            // Ids 3 to 9 all route to ImageGalleryAdView, each to its own forwardSubscriber
            // helper. The helper numbering does not follow the ids: for example, id 5 reaches
            // forwardSubscriberTwo.
            case 3:
                ImageGalleryAdView.forwardSubscriberEight(function1, obj);
                return;
            case 4:
                ImageGalleryAdView.forwardSubscriberNine(function1, obj);
                return;
            case 5:
                ImageGalleryAdView.forwardSubscriberTwo(function1, obj);
                return;
            case 6:
                ImageGalleryAdView.forwardSubscriberThree(function1, obj);
                return;
            case 7:
                ImageGalleryAdView.forwardSubscriberFour(function1, obj);
                return;
            case 8:
                ImageGalleryAdView.forwardSubscriberFive(function1, obj);
                return;
            case 9:
                ImageGalleryAdView.forwardSubscriberSix(function1, obj);
                return;
            case 11:
                // Ids 11 to 14 go to TeaserListItemView, ids 15 to 18 to PlayerView, and ids 22 to
                // 28 plus the default all go to VideoYoutubeController.
                TeaserListItemView.dispatchToLogger(function1, obj);
                return;
            case 12:
                TeaserListItemView.dispatchToCommercial(function1, obj);
                return;
            case 13:
                TeaserListItemView.dispatchToFunction(function1, obj);
                return;
            case 14:
                TeaserListItemView.dispatchToLabel(function1, obj);
                return;
            case 15:
                PlayerView.invokeLogHandler(function1, obj);
                return;
            case 16:
                PlayerView.invokeActionHandler(function1, obj);
                return;
            case 17:
                PlayerView.invokeViewModelHandler(function1, obj);
                return;
            case 18:
                PlayerView.invokeErrorHandler(function1, obj);
                return;
            case 19:
                TallelinPostRequestService.invokeFunction(function1, obj);
                return;
            case 20:
                PianoContainerController.forwardToHandler(function1, obj);
                return;
            case 21:
                PianoContainerController.forwardToListener(function1, obj);
                return;
            case 22:
                VideoYoutubeController.applyFunctionCall(function1, obj);
                return;
            case 23:
                VideoYoutubeController.applyActionConsumer(function1, obj);
                return;
            case 24:
                VideoYoutubeController.applyListenerConsumer(function1, obj);
                return;
            case 25:
                VideoYoutubeController.applyHandlerConsumer(function1, obj);
                return;
            case 26:
                VideoYoutubeController.applyVideoPlayAction(function1, obj);
                return;
            case 27:
                VideoYoutubeController.applyConsumer(function1, obj);
                return;
            case 28:
                VideoYoutubeController.applyRunnable(function1, obj);
                return;
            default:
                VideoYoutubeController.applyAcceptConsumer(function1, obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.id;
        Function1 function1 = this.target;
        // Id 2 maps through the authorization-state helper; every other id, including those accept
        // handles, maps through applyToInteger.
        switch (i) {
            case 2:
                return UserRepository.mapToAuthorizationState(function1, obj);
            default:
                return ImageGalleryAdViewModel.applyToInteger(function1, obj);
        }
    }
}
