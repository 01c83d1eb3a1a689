/*
 * Runs one of five parameterless CommentingViewModel callbacks as an Rx Action, with the callback
 * chosen by the kind passed at construction. Both fields are final, so an instance always triggers
 * the same callback on the same view model.
 */
package app.commenting.dispatch;

import ch.blick.news.news.commenting.ui.CommentingViewModel;

import io.reactivex.functions.Action;

public final class CommentingActionDispatcher implements Action {
    public final int kind;
    public final CommentingViewModel viewModel;

    public CommentingActionDispatcher(CommentingViewModel commentingViewModel, int i) {
        this.kind = i;
        this.viewModel = commentingViewModel;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.viewModel.logLoginSuccess();
                return;
            case 1:
                CommentingViewModel.hideRefreshingStatic(this.viewModel);
                return;
            case 2:
                CommentingViewModel.onLoadCompleted(this.viewModel);
                return;
            case 3:
                CommentingViewModel.showPageLoadErrorStatic(this.viewModel);
                return;
            // Kind 4 and every value outside 0 to 3, negatives included, reach the reply-completed
            // callback.
            default:
                CommentingViewModel.onReplyCompleted(this.viewModel);
                return;
        }
    }
}
