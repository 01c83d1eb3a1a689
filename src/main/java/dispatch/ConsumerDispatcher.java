/*
 * Lets one class stand in for many RxJava callbacks: each instance wraps a Kotlin Function1 and a
 * kind fixed at construction. As a Consumer, accept hands the function and the incoming value to
 * the static helper chosen by kind, across the caption use case, the sport competitor list
 * controller, TopicAddFragment and TopicAddViewModel. As a Function, apply ignores kind and always
 * passes both to the caption use case's mapToSource, returning its result.
 */
package dispatch;

import ch.blick.news.cydevo.domain.usecase.FetchCaptionsCueModelsByVideoIdUseCase;
import ch.blick.news.news.blu.controller.sport.competitorList.SportCompetitorListController;
import ch.blick.news.topic.ui.add.TopicAddFragment;
import ch.blick.news.topic.ui.add.TopicAddViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ConsumerDispatcher implements Consumer, Function {

    /**
     * The wrapped callback, passed unchanged to every helper as its first argument.
     */
    public final Function1 function;
    public final int kind;

    public ConsumerDispatcher(Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object t) {
        int i = this.kind;
        Function1 function1 = this.function;
        // Kind 0 goes to the caption use case, 2 to 6 to the competitor list controller, 7 to 21
        // to TopicAddFragment and 22 to 28 to TopicAddViewModel.
        switch (i) {
            case 0:
                FetchCaptionsCueModelsByVideoIdUseCase.consumeWith(function1, t);
                break;
            case 2:
                SportCompetitorListController.acceptEventHandlerB(function1, t);
                break;
            case 3:
                SportCompetitorListController.acceptFunction(function1, t);
                break;
            case 4:
                SportCompetitorListController.acceptSportEvent(function1, t);
                break;
            case 5:
                SportCompetitorListController.acceptRecyclerEvent(function1, t);
                break;
            case 6:
                SportCompetitorListController.acceptEventHandler(function1, t);
                break;
            case 7:
                TopicAddFragment.acceptCase7(function1, t);
                break;
            case 8:
                TopicAddFragment.acceptCase8(function1, t);
                break;
            case 9:
                TopicAddFragment.acceptCase9(function1, t);
                break;
            case 10:
                TopicAddFragment.acceptCase10(function1, t);
                break;
            case 11:
                TopicAddFragment.acceptCase11(function1, t);
                break;
            case 12:
                TopicAddFragment.acceptCase12(function1, t);
                break;
            case 13:
                TopicAddFragment.acceptCase13(function1, t);
                break;
            case 14:
                TopicAddFragment.acceptCase14(function1, t);
                break;
            case 15:
                TopicAddFragment.acceptCase15(function1, t);
                break;
            case 16:
                TopicAddFragment.acceptCase16(function1, t);
                break;
            case 17:
                TopicAddFragment.acceptCase17(function1, t);
                break;
            case 18:
                TopicAddFragment.acceptCase18(function1, t);
                break;
            case 19:
                TopicAddFragment.acceptCase19(function1, t);
                break;
            case 20:
                TopicAddFragment.acceptCase20(function1, t);
                break;
            case 21:
                TopicAddFragment.acceptCase21(function1, t);
                break;
            case 22:
                TopicAddViewModel.acceptCase22(function1, t);
                break;
            case 23:
                TopicAddViewModel.acceptCase23(function1, t);
                break;
            case 24:
                TopicAddViewModel.acceptCase24(function1, t);
                break;
            case 25:
                TopicAddViewModel.acceptCase25(function1, t);
                break;
            case 26:
                TopicAddViewModel.acceptCase26(function1, t);
                break;
            case 27:
                TopicAddViewModel.acceptCase27(function1, t);
                break;
            case 28:
                TopicAddViewModel.acceptCase28(function1, t);
                break;
            // Kind 1, negative kinds and kinds above 28 all end up here; for example new
            // ConsumerDispatcher(f, 1).accept(x) calls TopicAddViewModel.acceptDefaultCase(f, x).
            default:
                TopicAddViewModel.acceptDefaultCase(function1, t);
                break;
        }
    }

    /**
     * Kind has no effect here, so an instance used only as a Function may be built with any kind.
     */
    @Override // io.reactivex.functions.Function
    public Object apply(Object t) {
        return FetchCaptionsCueModelsByVideoIdUseCase.mapToSource(this.function, t);
    }
}
