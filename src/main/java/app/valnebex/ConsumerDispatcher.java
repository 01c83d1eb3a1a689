/*
 * Wraps a Kotlin one-argument function so it can be handed to RxJava as a Consumer or a Function.
 * accept picks a static forwarding helper by kind and passes it the wrapped function and the
 * emitted value; apply always uses the one mapping helper. Neither method calls the function
 * itself. Which helper runs, and so what happens to each value, is fixed by the kind given at
 * construction.
 */
package app.valnebex;

import ch.blick.news.news.article.tabs.ui.ArticleContentTabsView;
import ch.blick.news.news.article.tabs.ui.ArticleContentTabsViewModel;
import ch.blick.news.news.blu.controller.sport.heimspiel.startingLineup.SportHeimspielStartingLineupController;
import ch.blick.news.news.commenting.ui.report.CommentReportDialog;
import ch.blick.news.topic.ui.settings.ValneBexViewModel;
import ch.blick.news.widgets.widgets.video.vimeo.ui.VideoVimeoView;
import ch.blick.news.widgets.widgets.video.vimeo.ui.VideoVimeoViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to Rx callbacks; kind selects the owning bridge.
public final class ConsumerDispatcher implements Consumer, Function {
    /**
     * Each kind belongs to one owner: 0 to 3 ValneBexViewModel, 5 to 7 VideoVimeoView, 8 to
     * 12 VideoVimeoViewModel, 13 to 18 ArticleContentTabsView, 19 to 23
     * ArticleContentTabsViewModel, 24 and 25 the lineup controller, 26 to 28 CommentReportDialog.
     */
    public final int kind;
    /**
     * Shared by every branch of both methods and handed over unchanged as the first argument to
     * the chosen helper.
     */
    public final Function1 function;
    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // Each case returns at once, so one emitted value reaches exactly one helper.
        switch (this.kind) {
            case 0:
                ValneBexViewModel.forwardSettings(this.function, obj);
                return;
            case 1:
                ValneBexViewModel.forwardSaveResult(this.function, obj);
                return;
            case 2:
                ValneBexViewModel.forwardLoadResult(this.function, obj);
                return;
            case 3:
                ValneBexViewModel.forwardError(this.function, obj);
                return;
            case 5:
                VideoVimeoView.forwardViewState(this.function, obj);
                return;
            case 6:
                VideoVimeoView.forwardViewEvent(this.function, obj);
                return;
            case 7:
                VideoVimeoView.forwardViewError(this.function, obj);
                return;
            case 8:
                VideoVimeoViewModel.forwardRedirect(this.function, obj);
                return;
            case 9:
                VideoVimeoViewModel.forwardAcceptCookies(this.function, obj);
                return;
            case 10:
                VideoVimeoViewModel.forwardMoreInfo(this.function, obj);
                return;
            case 11:
                VideoVimeoViewModel.forwardLoadFinished(this.function, obj);
                return;
            case 12:
                VideoVimeoViewModel.forwardConsentChange(this.function, obj);
                return;
            case 13:
                ArticleContentTabsView.forwardTabs(this.function, obj);
                return;
            case 14:
                ArticleContentTabsView.forwardSelectedTab(this.function, obj);
                return;
            case 15:
                ArticleContentTabsView.forwardLoading(this.function, obj);
                return;
            case 16:
                ArticleContentTabsView.forwardError(this.function, obj);
                return;
            case 17:
                ArticleContentTabsView.forwardRefreshing(this.function, obj);
                return;
            case 18:
                ArticleContentTabsView.forwardEvent(this.function, obj);
                return;
            case 19:
                ArticleContentTabsViewModel.forwardState(this.function, obj);
                return;
            case 20:
                ArticleContentTabsViewModel.forwardEvent(this.function, obj);
                return;
            case 21:
                ArticleContentTabsViewModel.forwardSportEvent(this.function, obj);
                return;
            case 22:
                ArticleContentTabsViewModel.forwardError(this.function, obj);
                return;
            case 23:
                ArticleContentTabsViewModel.forwardWidgetEvent(this.function, obj);
                return;
            case 24:
                SportHeimspielStartingLineupController.forwardLineup(this.function, obj);
                return;
            case 25:
                SportHeimspielStartingLineupController.forwardLineupError(this.function, obj);
                return;
            case 26:
                CommentReportDialog.forwardReportState(this.function, obj);
                return;
            case 27:
                CommentReportDialog.forwardReportEvent(this.function, obj);
                return;
            case 28:
                CommentReportDialog.forwardReportError(this.function, obj);
                return;
            // Kind 4, any value from 29 up and any negative value all end here; an instance built
            // with kind 4 therefore forwards to forwardReportResult, not to a ValneBexViewModel or
            // VideoVimeoView helper.
            default:
                CommentReportDialog.forwardReportResult(this.function, obj);
                return;
        }
    }

    /**
     * Ignores kind: every instance maps through ValneBexViewModel.mapSettings, whichever
     * owner its kind names for accept.
     */
    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        return ValneBexViewModel.mapSettings(this.function, obj);
    }

    /**
     * The function comes first and the kind second; kind is not range-checked, so an out-of-range
     * value quietly selects the default branch.
     */
    public ConsumerDispatcher(Function1 function1, int kind) {
        this.kind = kind;
        this.function = function1;
    }
}
