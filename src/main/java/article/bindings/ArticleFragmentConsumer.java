/*
 * Wraps a Kotlin Function1 so RxJava can use it as either a Consumer or a Function. In accept, the
 * stored id picks which of 29 static helpers on ArticleFragment or ArticleViewModel receives the
 * function and the emitted item. apply ignores the id and always routes through
 * ArticleViewModel.mapArticleFunction$lambda$72. One class thus serves both roles, and the caller
 * chooses the role by where it hands the instance.
 */
package article.bindings;

import ch.blick.news.news.article.ui.ArticleFragment;
import ch.blick.news.news.article.ui.ArticleViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ArticleFragmentConsumer implements Consumer, Function {
    // Selects which callback this instance forwards to.
    public final int $classId;
    /**
     * Handed unchanged to whichever helper is chosen. It is never called directly here, so what
     * happens to each item depends on the helper that receives it.
     */
    public final Function1 function;

    /**
     * Both fields are final, so an instance keeps the same id and function for its whole lifetime.
     */
    public ArticleFragmentConsumer(Function1 function1, int i) {
        this.$classId = i;
        this.function = function1;
    }

    /**
     * Returns nothing, so any value a helper produces is dropped. An exception thrown by a helper
     * is not caught here and reaches the RxJava code that called accept.
     */
    @Override
    public void accept(Object obj) {
        Function1 function1 = this.function;
        // Ids 0 to 17 go to ArticleFragment helpers and ids 18 to 27 go to ArticleViewModel
        // helpers. Every other id, for example 28, 40 or -1, reaches the default branch and calls
        // acceptCloseEvent$lambda$123, so an out-of-range id is never rejected.
        switch (this.$classId) {
            case 0:
                ArticleFragment.acceptPianoEvent$lambda$151(function1, obj);
                return;
            case 1:
                ArticleFragment.acceptShareEvent$lambda$150(function1, obj);
                return;
            case 2:
                ArticleFragment.acceptGiftEvent$lambda$149(function1, obj);
                return;
            case 3:
                ArticleFragment.acceptCommentsEvent$lambda$148(function1, obj);
                return;
            case 4:
                ArticleFragment.acceptSwipeEvent$lambda$147(function1, obj);
                return;
            case 5:
                ArticleFragment.acceptVisibilityEvent$lambda$146(function1, obj);
                return;
            case 6:
                ArticleFragment.acceptContentEvent$lambda$145(function1, obj);
                return;
            case 7:
                ArticleFragment.acceptButtonEvent$lambda$144(function1, obj);
                return;
            case 8:
                ArticleFragment.acceptToolbarEvent$lambda$143(function1, obj);
                return;
            case 9:
                ArticleFragment.acceptScrollEvent$lambda$142(function1, obj);
                return;
            case 10:
                ArticleFragment.acceptLoadEvent$lambda$141(function1, obj);
                return;
            case 11:
                ArticleFragment.acceptErrorEvent$lambda$140(function1, obj);
                return;
            case 12:
                ArticleFragment.acceptResultEvent$lambda$139(function1, obj);
                return;
            case 13:
                ArticleFragment.acceptRefreshEvent$lambda$138(function1, obj);
                return;
            case 14:
                ArticleFragment.acceptDismissEvent$lambda$137(function1, obj);
                return;
            case 15:
                ArticleFragment.acceptTrackingEvent$lambda$136(function1, obj);
                return;
            case 16:
                ArticleFragment.acceptLinkEvent$lambda$135(function1, obj);
                return;
            case 17:
                ArticleFragment.acceptStateEvent$lambda$134(function1, obj);
                return;
            case 18:
                ArticleViewModel.acceptOpenEvent$lambda$133(function1, obj);
                return;
            case 19:
                ArticleViewModel.acceptReloadEvent$lambda$132(function1, obj);
                return;
            case 20:
                ArticleViewModel.acceptBackEvent$lambda$131(function1, obj);
                return;
            case 21:
                ArticleViewModel.acceptAdEvent$lambda$130(function1, obj);
                return;
            case 22:
                ArticleViewModel.acceptPlaybackEvent$lambda$129(function1, obj);
                return;
            case 23:
                ArticleViewModel.acceptCommentEvent$lambda$128(function1, obj);
                return;
            case 24:
                ArticleViewModel.acceptPaywallEvent$lambda$127(function1, obj);
                return;
            case 25:
                ArticleViewModel.acceptSwitchEvent$lambda$126(function1, obj);
                return;
            case 26:
                ArticleViewModel.acceptRouteEvent$lambda$125(function1, obj);
                return;
            case 27:
                ArticleViewModel.acceptHideEvent$lambda$124(function1, obj);
                return;
            default:
                ArticleViewModel.acceptCloseEvent$lambda$123(function1, obj);
                return;
        }
    }

    /**
     * Does not read $classId. An instance built with any id maps items the same way, so the id
     * only matters when the instance is used as a Consumer.
     */
    @Override
    public Object apply(Object obj) {
        return ArticleViewModel.mapArticleFunction$lambda$72(this.function, obj);
    }
}
