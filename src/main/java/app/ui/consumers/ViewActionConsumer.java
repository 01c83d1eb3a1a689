/*
 * Adapts one Kotlin Function1 to RxJava's Consumer and Function interfaces, with selector fixed at
 * construction choosing which static helper receives the function and the incoming value. accept
 * and apply read the same selector through separate switches, so one number means different
 * helpers: 1 in accept goes to invokeScrollUpdate, while in apply it goes to invokeBooleanFn. The
 * instance holds no other state; each call forwards function and argument unchanged, and apply
 * returns the helper's result.
 */
package app.ui.consumers;

import ch.blick.news.authentication.blu.usecase.UpdateUserUseCase;
import ch.blick.news.tallelin.ui.content.tip.ui.TipContentView;
import ch.blick.news.news.blu.controller.melsaTo.MelsaToController;
import ch.blick.news.news.data.videoplaylist.remote.VideoPlaylistRemoteDataSource;
import ch.blick.news.sport.ui.matchCarousel.SportMatchCarouselView;
import ch.blick.news.sport.ui.matchCarousel.SportMatchCarouselViewModel;
import ch.blick.news.widgets.widgets.formhearken.ui.FormHearkenView;
import ch.blick.news.widgets.widgets.formhearken.ui.FormHearkenViewModel;
import ch.blick.news.widgets.widgets.sport.relatedmatches.ui.SportRelatedMatchesView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class ViewActionConsumer implements Consumer, Function {
    /**
     * Fixed for the life of the instance. accept distinguishes 1 to 28 plus a catch-all, while
     * apply only tells 0 from everything else.
     */
    public final int selector;
    /**
     * Handed, not invoked here, to whichever helper is chosen; that helper decides how to apply it
     * to the value.
     */
    public final kotlin.jvm.functions.Function1 function;

    public ViewActionConsumer(kotlin.jvm.functions.Function1 function, int selector) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public void accept(Object o) {
        // Selectors are grouped by owner: 1 to 8 go to SportMatchCarouselView, 10 to 14 to
        // FormHearkenView, 15 to 19 to FormHearkenViewModel, 20 and 21 to SportRelatedMatchesView,
        // 22 and 23 to UpdateUserUseCase, 24 to 27 to TipContentView, and 28 to MelsaToController.
        switch (selector) {
            case 1:
                SportMatchCarouselView.invokeScrollUpdate(function, o);
                break;
            case 2:
                SportMatchCarouselView.invokeErrorUpdate(function, o);
                break;
            case 3:
                SportMatchCarouselView.invokeActionUpdate(function, o);
                break;
            case 4:
                SportMatchCarouselView.invokeLayoutUpdate(function, o);
                break;
            case 5:
                SportMatchCarouselView.invokeCarouselUpdate(function, o);
                break;
            case 6:
                SportMatchCarouselView.invokeUnitConsumer(function, o);
                break;
            case 7:
                SportMatchCarouselView.invokeViewModelUpdate(function, o);
                break;
            case 8:
                SportMatchCarouselView.invokeSmoothUpdate(function, o);
                break;
            case 10:
                FormHearkenView.forwardConsumeB(function, o);
                break;
            case 11:
                FormHearkenView.forwardConsumeC(function, o);
                break;
            case 12:
                FormHearkenView.forwardConsumeD(function, o);
                break;
            case 13:
                FormHearkenView.forwardConsumeE(function, o);
                break;
            case 14:
                FormHearkenView.forwardConsumeF(function, o);
                break;
            case 15:
                FormHearkenViewModel.nextConsumer(function, o);
                break;
            case 16:
                FormHearkenViewModel.eventConsumer(function, o);
                break;
            case 17:
                FormHearkenViewModel.uiEventConsumer(function, o);
                break;
            case 18:
                FormHearkenViewModel.moreInfoConsumer(function, o);
                break;
            case 19:
                FormHearkenViewModel.errorConsumer(function, o);
                break;
            case 20:
                SportRelatedMatchesView.runAction(function, o);
                break;
            case 21:
                SportRelatedMatchesView.invokeAction(function, o);
                break;
            case 22:
                UpdateUserUseCase.consumeWithFunction(function, o);
                break;
            case 23:
                UpdateUserUseCase.consumeTrackingResult(function, o);
                break;
            case 24:
                TipContentView.invokeLayoutHandler(function, o);
                break;
            case 25:
                TipContentView.invokeActionConsumer(function, o);
                break;
            case 26:
                TipContentView.invokeErrorConsumer(function, o);
                break;
            case 27:
                TipContentView.invokeErrorHandler(function, o);
                break;
            case 28:
                MelsaToController.invokeConsumerTwoStatic(function, o);
                break;
            // 0, 9 and any value below 0 or above 28 land here, so an unexpected selector reaches
            // invokeConsumerFourStatic instead of throwing.
            default:
                MelsaToController.invokeConsumerFourStatic(function, o);
                break;
        }
    }

    @Override
    public Object apply(Object o) {
        // Only 0 maps through the video playlist DTO helper; any other value, including every
        // number used for accept, goes to invokeBooleanFn.
        switch (selector) {
            case 0:
                return VideoPlaylistRemoteDataSource.applyDtoFunction(function, o);
            default:
                return SportMatchCarouselViewModel.invokeBooleanFn(function, o);
        }
    }
}
