/*
 * Bridges a Kotlin Function1 to RxJava by acting as both a Consumer and a Function. accept hands
 * the wrapped function and the emitted value to one static forwarder chosen by kind. The
 * forwarders belong to the commenting fragment, the commenting view model, the consent-aware web
 * view, an inline view and its view model, or the infogram view. apply ignores kind and always
 * passes the function and value to the token data source's mapper. Both fields are final, so
 * routing is fixed for an instance's life.
 */
package app.commenting.dispatch;

import ch.blick.news.news.commenting.ui.CommentingFragment;
import ch.blick.news.news.commenting.ui.CommentingViewModel;
import ch.blick.news.news.piano.data.token.datasource.remote.PianoTokenRemoteDataSource;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;
import ch.blick.news.widgets.widgets.pianoinline.ui.PianoInlineView;
import ch.blick.news.widgets.widgets.pianoinline.ui.PianoInlineViewModel;
import ch.blick.news.widgets.widgets.tool.infogram.ui.ToolInfogramView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to an Rx consumer or mapper; {@code kind} selects the target.
 */
public final class ConsumerDispatcher implements Consumer, Function {
    /**
     * Selects the accept target. Values 0 to 19 and 21 to 28 each name one forwarder, and every
     * other value falls to the infogram default.
     */
    public final int kind;
    /**
     * Passed unchanged to whichever forwarder runs; this class never invokes it itself.
     */
    public final Function1 function;

    public ConsumerDispatcher(Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Cases 0 to 3 feed the commenting fragment, 4 to 19 the commenting view model, 21 to 24
        // the web view, and 25 to 28 the inline view and its view model.
        switch (this.kind) {
            case 0:
                CommentingFragment.acceptRefreshState(this.function, obj);
                return;
            case 1:
                CommentingFragment.acceptLoadingState(this.function, obj);
                return;
            case 2:
                CommentingFragment.acceptClickEvent(this.function, obj);
                return;
            case 3:
                CommentingFragment.acceptErrorState(this.function, obj);
                return;
            case 4:
                CommentingViewModel.forwardAuthorizationState(this.function, obj);
                return;
            case 5:
                CommentingViewModel.forwardSubscriptionState(this.function, obj);
                return;
            case 6:
                CommentingViewModel.forwardLoginState(this.function, obj);
                return;
            case 7:
                CommentingViewModel.forwardCommentsLoaded(this.function, obj);
                return;
            case 8:
                CommentingViewModel.forwardCommentsError(this.function, obj);
                return;
            case 9:
                CommentingViewModel.forwardNextPageLoaded(this.function, obj);
                return;
            case 10:
                CommentingViewModel.forwardNextPageError(this.function, obj);
                return;
            case 11:
                CommentingViewModel.forwardRefreshLoaded(this.function, obj);
                return;
            case 12:
                CommentingViewModel.forwardRefreshError(this.function, obj);
                return;
            case 13:
                CommentingViewModel.forwardRetryClick(this.function, obj);
                return;
            case 14:
                CommentingViewModel.forwardPullToRefresh(this.function, obj);
                return;
            case 15:
                CommentingViewModel.forwardReloadClick(this.function, obj);
                return;
            case 16:
                CommentingViewModel.runConsumer(this.function, obj);
                return;
            case 17:
                CommentingViewModel.forwardReplyResult(this.function, obj);
                return;
            case 18:
                CommentingViewModel.forwardReplyError(this.function, obj);
                return;
            case 19:
                CommentingViewModel.forwardSubscribeEvent(this.function, obj);
                return;
            // No case 20 exists, so kind 20 skips the web-view cases and reaches the default
            // infogram forwarder.
            case 21:
                CmpAwareWebView.acceptConsentUpdate(this.function, obj);
                return;
            case 22:
                CmpAwareWebView.acceptCmpError(this.function, obj);
                return;
            case 23:
                CmpAwareWebView.acceptLoadEvent(this.function, obj);
                return;
            case 24:
                CmpAwareWebView.acceptScriptResult(this.function, obj);
                return;
            case 25:
                PianoInlineView.acceptInlineState(this.function, obj);
                return;
            case 26:
                PianoInlineView.acceptInlineError(this.function, obj);
                return;
            case 27:
                PianoInlineViewModel.acceptComposerResult(this.function, obj);
                return;
            case 28:
                PianoInlineViewModel.acceptComposerError(this.function, obj);
                return;
            // Reached by kind 20, by any kind above 28 and by negatives.
            default:
                ToolInfogramView.acceptInfogramEvent(this.function, obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // No switch here: a ConsumerDispatcher used as a mapper routes to applyTokenMapper
        // whatever its kind, so kind 3 maps through it too.
        return PianoTokenRemoteDataSource.applyTokenMapper(this.function, obj);
    }
}
