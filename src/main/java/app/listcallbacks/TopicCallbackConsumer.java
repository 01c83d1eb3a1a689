/*
 * Adapts one Kotlin Function1 into an RxJava Consumer and Function, so a kind fixed at
 * construction chooses which static handler gets the stored function and each emitted value.
 * accept and apply each read the kind on their own, so one instance can act as a subscriber
 * callback through accept or as a mapping step through apply, depending on the RxJava role it is
 * handed to. Both fields are final and are never reassigned, so an instance always takes the same
 * branch.
 */
package app.listcallbacks;

import ch.blick.news.cydevo.ui.paging.CydeVoPagingSource;
import ch.blick.news.news.article.blu.usecase.FetchArticlePageUseCase;
import ch.blick.news.news.blu.controller.sport.heimspiel.lineups.SportHeimspielLineupsController;
import ch.blick.news.topic.ui.content.list.TopicContentListViewModel;
import ch.blick.news.widgets.widgets.ads.ringierads.teads.ui.GalviLinTeadsView;
import ch.blick.news.widgets.widgets.pollsriddle.ui.PollsRiddleView;
import ch.blick.news.widgets.widgets.pollsriddle.ui.PollsRiddleViewModel;
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewView;
import ch.blick.news.widgets.widgets.topic.fmt.overview.ui.TopicFmtOverviewViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class TopicCallbackConsumer implements Consumer, Function {
    /**
     * Selects the branch in accept (0 to 25 each have a handler, and any other value goes to the
     * lineups controller) and in apply (26 and 27, and any other value goes to the article page
     * mapper); a kind meant for one method still reaches the other method's default if that method
     * is called.
     */
    public final int kind;
    /**
     * The callback handed, together with each value, to the chosen static handler; this class
     * never invokes it directly.
     */
    public final Function1 value;

    public TopicCallbackConsumer(Function1 function1, int i) {
        this.kind = i;
        this.value = function1;
    }

    @Override
    public void accept(Object obj) {
        // The callback and the value are forwarded unchanged and each branch returns at once, so
        // only one handler runs per emission; a runtime exception thrown by a handler propagates
        // to the caller of accept.
        switch (this.kind) {
            case 0:
                TopicContentListViewModel.acceptU2Function(this.value, obj);
                return;
            case 1:
                TopicContentListViewModel.acceptRecyclerFunction(this.value, obj);
                return;
            case 2:
                TopicContentListViewModel.acceptW1Function(this.value, obj);
                return;
            case 3:
                TopicContentListViewModel.acceptY2Function(this.value, obj);
                return;
            case 4:
                TopicContentListViewModel.acceptB2Function(this.value, obj);
                return;
            case 5:
                TopicContentListViewModel.acceptCFunction(this.value, obj);
                return;
            case 6:
                TopicContentListViewModel.acceptX1Function(this.value, obj);
                return;
            case 7:
                TopicContentListViewModel.acceptA2Function2(this.value, obj);
                return;
            case 8:
                TopicContentListViewModel.acceptB2Public(this.value, obj);
                return;
            case 9:
                TopicContentListViewModel.acceptFunction1(this.value, obj);
                return;
            case 10:
                TopicContentListViewModel.acceptF1Function(this.value, obj);
                return;
            case 11:
                TopicContentListViewModel.acceptK1Function(this.value, obj);
                return;
            case 12:
                TopicContentListViewModel.acceptL1Function(this.value, obj);
                return;
            case 13:
                GalviLinTeadsView.invokeFunction(this.value, obj);
                return;
            case 14:
                PollsRiddleView.invokeUiEventStatic(this.value, obj);
                return;
            case 15:
                PollsRiddleView.invokeErrorStatic(this.value, obj);
                return;
            case 16:
                PollsRiddleView.invokeVisibilityStatic(this.value, obj);
                return;
            case 17:
                PollsRiddleView.invokeLoginCallback(this.value, obj);
                return;
            case 18:
                PollsRiddleView.invokeWebViewCallback(this.value, obj);
                return;
            case 19:
                PollsRiddleViewModel.errorAction(this.value, obj);
                return;
            case 20:
                PollsRiddleViewModel.webErrorAction(this.value, obj);
                return;
            case 21:
                PollsRiddleViewModel.redirectAction(this.value, obj);
                return;
            case 22:
                PollsRiddleViewModel.moreInfoAction(this.value, obj);
                return;
            case 23:
                PollsRiddleViewModel.loadFinishedConsumer(this.value, obj);
                return;
            case 24:
                TopicFmtOverviewView.dispatchViewModelAction(this.value, obj);
                return;
            case 25:
                TopicFmtOverviewView.dispatchUiEvent(this.value, obj);
                return;
            // Every kind not listed lands here, including 26 to 28 and negative values; for
            // example kind 27 passed to accept calls acceptAction rather than the paging mapper.
            default:
                SportHeimspielLineupsController.acceptAction(this.value, obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Only 26 and 27 have their own mapping, so kinds 0 to 25 would reach mapArticlePage if
        // apply were called on them.
        switch (this.kind) {
            case 26:
                return TopicFmtOverviewViewModel.mapWithFunction(this.value, obj);
            case 27:
                return CydeVoPagingSource.invokeLoadResultMapper(this.value, obj);
            // Whatever mapArticlePage returns is passed back to the stream unchanged.
            default:
                return FetchArticlePageUseCase.mapArticlePage(this.value, obj);
        }
    }
}
