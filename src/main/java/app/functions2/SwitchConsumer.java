/*
 * Adapts one RxJava Consumer class to thirty different callbacks. Each instance stores an integer
 * kind and a Kotlin one-argument function, and accept passes that function and the received value
 * to a static helper on the article story view model, the schedule controller, the search fragment
 * or the search view model. Kind is fixed at construction, so a given instance always reaches the
 * same helper for every value it receives.
 */
package app.functions2;

import ch.blick.news.news.article.story.ui.ArticleContentStoryViewModel;
import ch.blick.news.news.blu.controller.sport.heimspiel.schedule.SportHeimspielScheduleController;
import ch.blick.news.news.search.ui.SearchFragment;
import ch.blick.news.news.search.ui.SearchViewModel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Forwards each value to the static callback selected by kind.
public final class SwitchConsumer implements Consumer {
    /**
     * Selects the helper in accept: 0 to 4 go to the article story view model, 5 to 12 to the
     * schedule controller, 13 to 26 to the search fragment, and 27, 28 and every other value to
     * the search view model.
     */
    public final int kind;
    /**
     * Never invoked by this class; it is handed unchanged as the first argument of whichever
     * helper kind selects.
     */
    public final Function1 function;

    /**
     * Takes the function first and the kind second, the reverse of the field order; swapping them
     * does not compile because the types differ.
     */
    public SwitchConsumer(Function1 fn, int which) {
        this.kind = which;
        this.function = fn;
    }

    @Override
    public final void accept(Object value) {
        // Both final fields are copied into locals before the switch, and the value is forwarded
        // exactly as received, with no cast or null check here.
        int k = kind;
        Function1 fn = function;
        switch (k) {
            case 0: ArticleContentStoryViewModel.runContentConsumer(fn, value); break;
            case 1: ArticleContentStoryViewModel.runStoryConsumer(fn, value); break;
            case 2: ArticleContentStoryViewModel.runArticleConsumer(fn, value); break;
            case 3: ArticleContentStoryViewModel.runUpdateConsumer(fn, value); break;
            case 4: ArticleContentStoryViewModel.runStateConsumer(fn, value); break;
            case 5: SportHeimspielScheduleController.dispatchNavigationEvent(fn, value); break;
            case 6: SportHeimspielScheduleController.dispatchMoreInfoAction(fn, value); break;
            case 7: SportHeimspielScheduleController.dispatchErrorAction(fn, value); break;
            case 8: SportHeimspielScheduleController.dispatchTrackEvent(fn, value); break;
            case 9: SportHeimspielScheduleController.dispatchLoginEvent(fn, value); break;
            case 10: SportHeimspielScheduleController.dispatchMoreInfoEvent(fn, value); break;
            case 11: SportHeimspielScheduleController.dispatchNavigateConsumer(fn, value); break;
            case 12: SportHeimspielScheduleController.dispatchSubscriptionError(fn, value); break;
            case 13: SearchFragment.forwardErrorCallback(fn, value); break;
            case 14: SearchFragment.forwardStateCallback(fn, value); break;
            case 15: SearchFragment.forwardWidgetCallback(fn, value); break;
            case 16: SearchFragment.forwardViewModelCallback(fn, value); break;
            case 17: SearchFragment.forwardHideCallback(fn, value); break;
            case 18: SearchFragment.forwardRetryCallback(fn, value); break;
            case 19: SearchFragment.forwardLoadingCallback(fn, value); break;
            case 20: SearchFragment.forwardUiEventCallback(fn, value); break;
            case 21: SearchFragment.forwardActionCallback(fn, value); break;
            case 22: SearchFragment.forwardSubmitCallback(fn, value); break;
            case 23: SearchFragment.forwardEventsCallback(fn, value); break;
            case 24: SearchFragment.forwardNoResultsCallback(fn, value); break;
            case 25: SearchFragment.forwardToolbarCallback(fn, value); break;
            case 26: SearchFragment.forwardFooterCallback(fn, value); break;
            case 27: SearchViewModel.acceptRetryAction(fn, value); break;
            case 28: SearchViewModel.acceptLoadEvent(fn, value); break;
            // Catches every kind not listed above, including negatives and anything above 28; for
            // example kind 29 and kind -1 both end here.
            default: SearchViewModel.acceptCountEvent(fn, value); break;
        }
    }
}
