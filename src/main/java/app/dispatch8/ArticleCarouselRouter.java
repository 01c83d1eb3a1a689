/*
 * Adapts a Kotlin Function1 handler to RxJava's Consumer and Function, so article carousel, video
 * carousel, sport, topic and ad controller callbacks can share one class. kind picks the static
 * helper that receives the handler and the emitted value. apply and accept use separate switches
 * over one numbering, with mapper kinds 2 to 7 and consumer kinds 0, 1 and 8 to 27. The handler is
 * passed on as a plain Function1 without any cast.
 */
package app.dispatch8;

import ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselView;
import ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselViewModel;
import ch.blick.news.news.blu.controller.ad.teads.GalviLinTeadsController;
import ch.blick.news.news.blu.controller.sport.heimspiel.worldCup.SportHeimspielWorldCupController;
import ch.blick.news.topicData.entity.TopicEntityRepositoryImpl;
import ch.blick.news.widgets.widgets.sport.entityRelatedMatches.ui.SportEntityRelatedMatchesView;
import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselView;
import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Shared Rx consumer/function whose target is selected by kind.
public final class ArticleCarouselRouter implements Consumer, Function {
    /**
     * Passed through untouched as the first argument of every helper call.
     */
    public final Function1 handler;
    public final int kind;

    public ArticleCarouselRouter(Function1 function1, int i) {
        this.kind = i;
        this.handler = function1;
    }

    @Override
    public Object apply(Object obj) {
        int i = this.kind;
        Function1 function1 = this.handler;
        // Kinds 2 to 7 each have their own ArticleCarouselViewModel helper, and any other kind,
        // including the consumer kinds, maps through VideoCarouselViewModel.invokeMapper. Example:
        // an instance built with kind 14 and used as a Function calls invokeMapper(handler, obj).
        switch (i) {
            case 2:
                return ArticleCarouselViewModel.applyBooleanFunctionOne(function1, obj);
            case 3:
                return ArticleCarouselViewModel.applyFloatFunctionOne(function1, obj);
            case 4:
                return ArticleCarouselViewModel.applyFloatFunctionTwo(function1, obj);
            case 5:
                return ArticleCarouselViewModel.applyBooleanFunctionTwo(function1, obj);
            case 6:
                return ArticleCarouselViewModel.applyBooleanFunctionFour(function1, obj);
            case 7:
                return ArticleCarouselViewModel.applyBooleanFunctionThree(function1, obj);
            default:
                return VideoCarouselViewModel.invokeMapper(function1, obj);
        }
    }

    @Override
    public void accept(Object obj) {
        Function1 function1 = this.handler;
        // Explicit cases cover 0, 1 and 8 to 27, while kinds 2 to 7 and anything above 27 reach
        // VideoCarouselView.acceptTwelve. The helper suffixes do not follow kind order: kind 18
        // calls acceptOne and kind 17 calls acceptFour, so match kinds by this case list rather
        // than by name.
        switch (this.kind) {
            case 0:
                ArticleCarouselView.invokeScrollStateConsumer(function1, obj);
                return;
            case 1:
                // Unlike kind 0, this helper is reached through ArticleCarouselView.Companion
                // rather than as a static method on the class itself.
                ArticleCarouselView.Companion.invokeAlphaConsumer(function1, obj);
                return;
            case 8:
                GalviLinTeadsController.invokeAccept(function1, obj);
                return;
            case 9:
                GalviLinTeadsController.invokeResult(function1, obj);
                return;
            case 10:
                GalviLinTeadsController.invokeItem(function1, obj);
                return;
            case 11:
                GalviLinTeadsController.invokeError(function1, obj);
                return;
            case 12:
                SportHeimspielWorldCupController.dispatchAction(function1, obj);
                return;
            case 13:
                SportHeimspielWorldCupController.dispatchFunction(function1, obj);
                return;
            case 14:
                TopicEntityRepositoryImpl.consumeWith(function1, obj);
                return;
            case 15:
                SportEntityRelatedMatchesView.invokeHandler(function1, obj);
                return;
            case 16:
                SportEntityRelatedMatchesView.invokeCallback(function1, obj);
                return;
            case 17:
                VideoCarouselView.acceptFour(function1, obj);
                return;
            case 18:
                VideoCarouselView.acceptOne(function1, obj);
                return;
            case 19:
                VideoCarouselView.acceptSeven(function1, obj);
                return;
            case 20:
                VideoCarouselView.acceptTen(function1, obj);
                return;
            case 21:
                VideoCarouselView.acceptNine(function1, obj);
                return;
            case 22:
                VideoCarouselView.acceptThree(function1, obj);
                return;
            case 23:
                VideoCarouselView.acceptThirteen(function1, obj);
                return;
            case 24:
                VideoCarouselView.acceptTwo(function1, obj);
                return;
            case 25:
                VideoCarouselView.acceptFourteen(function1, obj);
                return;
            case 26:
                VideoCarouselView.acceptEleven(function1, obj);
                return;
            case 27:
                VideoCarouselView.acceptFive(function1, obj);
                return;
            default:
                VideoCarouselView.acceptTwelve(function1, obj);
                return;
        }
    }
}
