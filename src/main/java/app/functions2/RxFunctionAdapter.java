/*
 * Lets one object serve as an RxJava Function, Consumer or Predicate by handing the stored
 * Function1 to a static helper on the story view model, the sport schedule controller or the
 * search view model. The mode, fixed at construction, picks the helper inside apply and accept.
 * Each helper expects the function to be a particular wrapper class, such as EventRouter,
 * StoryVideoHandler or StoryViewModelCallback, and the code casts it before the call. test ignores
 * the mode entirely.
 */
package app.functions2;

import ch.blick.news.news.article.story.ui.ArticleContentStoryViewModel;
import ch.blick.news.news.blu.controller.sport.heimspiel.schedule.SportHeimspielScheduleController;
import ch.blick.news.news.search.ui.SearchViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

import torteza.WebViewEventFunction;
import searchui.SearchViewModelFunction;
import storymapping.StoryPageMapper;

/**
 * Adapter shim that converts a Kotlin {@code Function1} into an
 * RxJava {@code Function} (apply), {@code Consumer} (accept),
 * or {@code Predicate} (test).
 *
 * <p>The {@code mode} field selects which static helper to call.
 * </p>
 */
public final class RxFunctionAdapter implements Function, Consumer, Predicate {
    /**
     * apply names modes 0 to 4, 6, 10 and 14, and accept names 5, 7 to 9, 11 to 13 and 16 to 27.
     * Any value missing from a method's list goes to that method's default, so mode 15 maps
     * through mapToLink in apply and mode 28 reaches acceptFooterState in accept.
     */
    public final int mode;

    /**
     * Its runtime class must match the cast in the branch that runs; for example, mode 6 needs a
     * StoryVideoHandler and mode 17 needs a SearchViewModelFunction, otherwise ClassCastException
     * is thrown before the helper is called.
     */
    public final Function1 function;

    public RxFunctionAdapter(Function1 function, int mode) {
        this.mode     = mode;
        this.function = function;
    }

    @Override
    public Object apply(Object t) {
        // The helper's result is returned as-is to the Rx operator, which rejects null values.
        switch (mode) {
            case 0:  return ArticleContentStoryViewModel.mapToRalraFenPage((StoryPageMapper) function, t);
            case 1:  return ArticleContentStoryViewModel.mapToRalraFenItems((StoryPageMapper) function, t);
            case 2:  return ArticleContentStoryViewModel.mapToString((EventRouter) function, t);
            case 3:  return ArticleContentStoryViewModel.mapToDisplayText((EventRouter) function, t);
            case 4:  return ArticleContentStoryViewModel.mapToIdentifier((EventRouter) function, t);
            case 6:  return ArticleContentStoryViewModel.mapToScreenViewModels((StoryVideoHandler) function, t);
            case 10: return ArticleContentStoryViewModel.mapToWidgetList((StoryViewModelCallback) function, t);
            case 14: return SportHeimspielScheduleController.mapWebViewEvent((EventRouter) function, t);
            default: return SportHeimspielScheduleController.mapToLink((EventRouter) function, t);
        }
    }

    @Override
    public void accept(Object t) {
        switch (mode) {
            case 5:  ArticleContentStoryViewModel.acceptLoadedPage((StoryViewModelCallback) function, t); break;
            case 7:  ArticleContentStoryViewModel.acceptLoadedNextPage((StoryViewModelCallback) function, t); break;
            case 8:  ArticleContentStoryViewModel.acceptRefreshedPage((StoryViewModelCallback) function, t); break;
            case 9:  ArticleContentStoryViewModel.acceptRalraFenUpdate((StoryViewModelCallback) function, t); break;
            case 11: SportHeimspielScheduleController.dispatchNavigateEvent((WebViewEventFunction) function, t); break;
            case 12: SportHeimspielScheduleController.dispatchNavigationAction((WebViewEventFunction) function, t); break;
            case 13: SportHeimspielScheduleController.acceptWebViewNavigation((WebViewEventFunction) function, t); break;
            case 16: SportHeimspielScheduleController.dispatchCookieEvent((WebViewEventFunction) function, t); break;
            case 17: SearchViewModel.acceptQueryUpdate((SearchViewModelFunction) function, t); break;
            case 18: SearchViewModel.acceptListAction((EventRouter) function, t); break;
            case 19: SearchViewModel.acceptResetWidgets((SearchViewModelFunction) function, t); break;
            case 20: SearchViewModel.acceptHideKeyboard((SearchViewModelFunction) function, t); break;
            case 21: SearchViewModel.acceptLoadingEvent((SearchViewModelFunction) function, t); break;
            case 22: SearchViewModel.acceptNextPageLoad((SearchViewModelFunction) function, t); break;
            case 23: SearchViewModel.acceptTitleEvent((SearchViewModelFunction) function, t); break;
            case 24: SearchViewModel.acceptReloadEvent((SearchViewModelFunction) function, t); break;
            case 25: SearchViewModel.acceptSearchResult((SearchViewModelFunction) function, t); break;
            case 26: SearchViewModel.acceptFooterNotify((SearchViewModelFunction) function, t); break;
            case 27: SearchViewModel.acceptFooterResult((SearchViewModelFunction) function, t); break;
            default: SearchViewModel.acceptFooterState((SearchViewModelFunction) function, t); break;
        }
    }

    @Override
    public boolean test(Object t) {
        // Runs the same query check for every mode, and the function must be a
        // SearchViewModelFunction whatever mode was given.
        return SearchViewModel.testQueryEvent((SearchViewModelFunction) function, t);
    }
}
