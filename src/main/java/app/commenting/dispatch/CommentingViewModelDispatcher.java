/*
 * Routes one Kotlin Function1 to one of twenty-one CommentingViewModel handlers, picked by the
 * kind fixed at construction, so a single class serves the view model's state, event, list, error
 * and subscription callbacks. invoke casts the incoming value to the type the chosen handler takes
 * and returns that handler's result unchanged. MultiDispatcher's accept casts its target to this
 * class for most of its commenting kinds. A kind and an argument type must be paired as the switch
 * lists them, because a mismatch fails at the cast.
 */
package app.commenting.dispatch;

import ch.blick.news.news.commenting.ui.CommentingViewModel;
import ch.blick.news.news.commenting.ui.PullToRefreshUiEvent;
import ch.blick.news.news.commenting.ui.ReloadScreenClickUiEvent;
import ch.blick.news.news.commenting.ui.recyclerview.CommentingRecyclerView;
import ch.blick.news.userData.entity.AuthorizationState;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CommentingViewModelDispatcher implements Function1 {
    public final int kind;
    public final CommentingViewModel viewModel;

    public CommentingViewModelDispatcher(CommentingViewModel commentingViewModel, int i) {
        this.kind = i;
        this.viewModel = commentingViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The switch runs again on each call, but kind is final, so the handler never changes for
        // an instance.
        switch (this.kind) {
            case 0:
                return CommentingViewModel.onAuthorizationChangedStatic(this.viewModel, (AuthorizationState) obj);
            case 1:
                return CommentingViewModel.onSubscriptionChangedStatic(this.viewModel, (Boolean) obj);
            case 2:
                return CommentingViewModel.onLoginStateChanged(this.viewModel, (Boolean) obj);
            case 3:
                return CommentingViewModel.onCommentsUpdated(this.viewModel, (List) obj);
            case 4:
                return CommentingViewModel.refreshAfterLoad(this.viewModel, (List) obj);
            // Cases 5 to 8 take UI events: retry, pull-to-refresh, and two separate handlers for
            // the same reload click, one acting and one tracking.
            case 5:
                return CommentingViewModel.handleRetryClick(this.viewModel, (CommentingRecyclerView.RetryClickEvent) obj);
            case 6:
                return CommentingViewModel.onPullToRefresh(this.viewModel, (PullToRefreshUiEvent) obj);
            case 7:
                return CommentingViewModel.onReloadScreenClick(this.viewModel, (ReloadScreenClickUiEvent) obj);
            case 8:
                return CommentingViewModel.trackReloadScreenClick(this.viewModel, (ReloadScreenClickUiEvent) obj);
            case 9:
                return CommentingViewModel.onSubscriptionErrorStatic(this.viewModel, (Throwable) obj);
            case 10:
                return CommentingViewModel.loadCommentsResult(this.viewModel, (List) obj);
            case 11:
                return CommentingViewModel.onNextPageLoaded(this.viewModel, (List) obj);
            case 12:
                return CommentingViewModel.showFooterErrorStatic(this.viewModel, (Throwable) obj);
            case 13:
                // Cases 13 and 16 receive an Rx Disposable rather than loaded data or an error.
                return CommentingViewModel.onLoadSubscribed(this.viewModel, (Disposable) obj);
            case 14:
                return CommentingViewModel.applyInitialDataStatic(this.viewModel, (CommentingViewModel.CommentingInitialData) obj);
            case 15:
                return CommentingViewModel.showReplyErrorStatic(this.viewModel, (Throwable) obj);
            case 16:
                return CommentingViewModel.onRefreshSubscribed(this.viewModel, (Disposable) obj);
            case 17:
                return CommentingViewModel.onRefreshError(this.viewModel, (Throwable) obj);
            case 18:
                return CommentingViewModel.onNextPageError(this.viewModel, (Throwable) obj);
            case 19:
                return CommentingViewModel.showLoadErrorStatic(this.viewModel, (Throwable) obj);
            // Kind 20 and any value not listed, negative ones included, reach onCommentingError,
            // which needs a Throwable.
            default:
                return CommentingViewModel.onCommentingError(this.viewModel, (Throwable) obj);
        }
    }
}
