/*
 * Bundles many RxJava callbacks for the article and social screens into one object that is a
 * Consumer, a Function and a Predicate at once. The constructor stores a Kotlin function and an
 * integer kind. Whichever Rx interface the object is handed to, that method switches on kind and
 * passes the stored function plus the emitted item to a static handler on ArticleViewModel,
 * ArticleFragment or SocialViewModel. Kinds are split across the three methods, so an instance is
 * only meaningful through the interface its kind belongs to.
 */
package app.social.article;

import app.dispatch2.DispatchFunction1;
import app.functions2.EventRouter;
import app.listeners.MultiTargetFunction;
import app.social.loading.SocialContext;
import app.widget.callbacks.StringBoundFunction;

import article.bindings.ArticleViewModelFunction;
import article.bindings.ArticleViewModelPageFunction;
import article.bindings.EventMappingFunction;

import ch.blick.news.news.article.ui.ArticleFragment;
import ch.blick.news.news.article.ui.ArticleViewModel;
import ch.blick.news.widgets.widgets.social.ui.SocialViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

public final class ArticleViewModelAction implements Consumer, Function, Predicate {
    /**
     * Selects the handler from one number space shared by accept, apply and test; for example 3 is
     * an accept kind, 4 an apply kind and 13 a test kind.
     */
    public final int kind;
    /**
     * Stored as a plain Function1 but cast to a narrower type in each case, so a mismatched
     * pairing of function and kind only fails with ClassCastException when the stream emits, not
     * at construction.
     */
    public final Function1 function;

    public ArticleViewModelAction(Function1 function1, int kind) {
        this.kind = kind;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Function1 function1 = this.function;
        // Kinds with no case here, such as 4 or 13, which belong to apply and test, fall through
        // to the default and are handled as read progress.
        switch (kind) {
            case 0:
                SocialViewModel.dispatchLoadingConsumer((SocialContext) function1, obj);
                return;
            case 1:
                ArticleFragment.forwardDispatch((DispatchFunction1) function1, obj);
                return;
            case 2:
                ArticleFragment.forwardToTargets((MultiTargetFunction) function1, obj);
                return;
            case 3:
                ArticleViewModel.onArticleLoaded((ArticleViewModelFunction) function1, obj);
                return;
            case 5:
                ArticleViewModel.onArticleError((ArticleViewModelFunction) function1, obj);
                return;
            case 6:
                ArticleViewModel.onCommentsLoaded((ArticleViewModelFunction) function1, obj);
                return;
            case 9:
                ArticleViewModel.onBookmarkChanged((ArticleViewModelFunction) function1, obj);
                return;
            case 10:
                ArticleViewModel.onPageLoaded((ArticleViewModelPageFunction) function1, obj);
                return;
            case 12:
                ArticleViewModel.onPageError((ArticleViewModelPageFunction) function1, obj);
                return;
            case 15:
                ArticleViewModel.onFollowChanged((ArticleViewModelFunction) function1, obj);
                return;
            case 16:
                ArticleViewModel.onShareRequested((ArticleViewModelFunction) function1, obj);
                return;
            case 19:
                ArticleViewModel.onTrackingEvent((ArticleViewModelFunction) function1, obj);
                return;
            case 23:
                ArticleViewModel.onAdsLoaded((ArticleViewModelFunction) function1, obj);
                return;
            case 24:
                ArticleViewModel.onRelatedLoaded((ArticleViewModelFunction) function1, obj);
                return;
            case 27:
                ArticleViewModel.onPaywallChanged((ArticleViewModelFunction) function1, obj);
                return;
            default:
                ArticleViewModel.onReadProgress((ArticleViewModelFunction) function1, obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        Function1 function1 = this.function;
        // apply maps items for kinds 4, 7, 8, 11, 18 and 21; any other kind ends at
        // routeNavigation with the function cast to EventRouter.
        switch (kind) {
            case 4:
                return ArticleViewModel.mapWithString((StringBoundFunction) function1, obj);
            case 7:
                return ArticleViewModel.mapArticle((ArticleViewModelFunction) function1, obj);
            case 8:
                return ArticleViewModel.mapComments((ArticleViewModelFunction) function1, obj);
            case 11:
                return ArticleViewModel.mapRelated((ArticleViewModelFunction) function1, obj);
            case 18:
                return ArticleViewModel.routeEvent((EventRouter) function1, obj);
            case 21:
                return ArticleViewModel.routeAction((EventRouter) function1, obj);
            default:
                return ArticleViewModel.routeNavigation((EventRouter) function1, obj);
        }
    }

    @Override
    public final boolean test(Object obj) {
        int kind = this.kind;
        Function1 function1 = this.function;
        // test decides whether an item passes a filter; kinds 13, 14, 17, 20, 22 and 25 have
        // cases, and every other value, for example 26, is checked by isNavigationEvent.
        switch (kind) {
            case 13:
                return ArticleViewModel.isArticleEvent((EventRouter) function1, obj);
            case 14:
                return ArticleViewModel.isRelevant((ArticleViewModelFunction) function1, obj);
            case 17:
                return ArticleViewModel.isCommentEvent((EventRouter) function1, obj);
            case 20:
                return ArticleViewModel.isShareEvent((EventRouter) function1, obj);
            case 22:
                return ArticleViewModel.isTrackingEvent((EventRouter) function1, obj);
            case 25:
                return ArticleViewModel.matchesMapping((EventMappingFunction) function1, obj);
            default:
                return ArticleViewModel.isNavigationEvent((EventRouter) function1, obj);
        }
    }
}
