/*
 * Adapts one Kotlin function object to the RxJava Function, Consumer and Predicate interfaces, so
 * the same class can act as mapper, subscriber or filter in a stream. The integer caseId picked at
 * construction chooses which static handler receives the stored function together with each stream
 * item. apply, accept and test each switch on their own set of ids. Both fields are final and set
 * only in the constructor, so an instance always routes to the same target. The caller must pair
 * the id with the interface the instance is handed to and with a function of the type that branch
 * casts to.
 */
package app.callbacks;

import app.article.tracking.ArticleTrackingAction;
import app.initialization.InitializerActionHolder;
import app.settings.ui.SettingsFragmentAction;
import app.settings.ui.SettingsViewModelHandler;
import app.view.callbacks.BoundEventHandler;
import app.widgets.podcast.PodcastViewModelHandler;

import ch.blick.news.core.initialization.ApplicationUiRequiredInitializer;
import ch.blick.news.news.article.blu.dispatcher.ArticleTrackingEventDispatcher;
import ch.blick.news.news.blu.controller.sport.entitySchedule.SportEntityScheduleController;
import ch.blick.news.settings.ui.main.SettingsMainFragment;
import ch.blick.news.settings.ui.main.SettingsMainViewModel;
import ch.blick.news.widgets.widgets.podcast.podigee.ui.PodcastPodigeeView;
import ch.blick.news.widgets.widgets.podcast.podigee.ui.PodcastPodigeeViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

public final class IndexedCallbackDispatcher implements Function, Consumer, Predicate {
    /**
     * The same value can mean different targets in each interface method: for example, 21 reaches
     * filterFirstActionEvent through test but falls through to onTenthActionEvent through accept.
     */
    public final int caseId;
    /**
     * Passed as the first argument to the chosen handler. Each branch casts it to the concrete
     * type that handler takes, so a wrong pairing of id and function fails with a
     * ClassCastException on the first item, not at construction.
     */
    public final Function1 function;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int i = this.caseId;
        // Handles ids 2, 3, 6 to 11, 13, 14, 17 to 20, 22, 23, 25, 27 and 28 explicitly. Each
        // branch only forwards the item and returns, so all side effects happen in the called
        // handler.
        switch (i) {
            case 2:
                SportEntityScheduleController.onScheduleEvent((ViewModelEventFunction) this.function, obj);
                return;
            case 3:
                // Here the stored function is a SettingsFragmentAction, whose own caseId then
                // picks the fragment method, so one item passes through two id-based dispatches.
                SettingsMainFragment.onFragmentActionEvent((SettingsFragmentAction) this.function, obj);
                return;
            case 6:
                SettingsMainViewModel.onFirstHandlerEvent((SettingsViewModelHandler) this.function, obj);
                return;
            case 7:
                SettingsMainViewModel.onSecondHandlerEvent((SettingsViewModelHandler) this.function, obj);
                return;
            case 8:
                PodcastPodigeeView.onBoundEvent((BoundEventHandler) this.function, obj);
                return;
            case 9:
                // Ids 9, 10 and 11 all expect a PodcastViewModelHandler, so which view model
                // method finally runs also depends on that handler's own caseId.
                PodcastPodigeeViewModel.onFirstHandlerEvent((PodcastViewModelHandler) this.function, obj);
                return;
            case 10:
                PodcastPodigeeViewModel.onSecondHandlerEvent((PodcastViewModelHandler) this.function, obj);
                return;
            case 11:
                PodcastPodigeeViewModel.onThirdHandlerEvent((PodcastViewModelHandler) this.function, obj);
                return;
            case 13:
                ApplicationUiRequiredInitializer.onFirstActionEvent((InitializerActionHolder) this.function, obj);
                return;
            case 14:
                ApplicationUiRequiredInitializer.onSecondActionEvent((InitializerActionHolder) this.function, obj);
                return;
            case 17:
                ArticleTrackingEventDispatcher.onFirstActionEvent((ArticleTrackingAction) this.function, obj);
                return;
            case 18:
                ArticleTrackingEventDispatcher.onSecondActionEvent((ArticleTrackingAction) this.function, obj);
                return;
            case 19:
                ArticleTrackingEventDispatcher.onThirdActionEvent((ArticleTrackingAction) this.function, obj);
                return;
            case 20:
                ArticleTrackingEventDispatcher.onFourthActionEvent((ArticleTrackingAction) this.function, obj);
                return;
            case 22:
                ArticleTrackingEventDispatcher.onFifthActionEvent((ArticleTrackingAction) this.function, obj);
                return;
            case 23:
                ArticleTrackingEventDispatcher.onSixthActionEvent((ArticleTrackingAction) this.function, obj);
                return;
            case 25:
                ArticleTrackingEventDispatcher.onSeventhActionEvent((ArticleTrackingAction) this.function, obj);
                return;
            case 27:
                ArticleTrackingEventDispatcher.onEighthActionEvent((ArticleTrackingAction) this.function, obj);
                return;
            case 28:
                ArticleTrackingEventDispatcher.onNinthActionEvent((ArticleTrackingAction) this.function, obj);
                return;
            // Any id not listed above lands here, including negative ids and ids meant for apply
            // or test, and the function is then cast to ArticleTrackingAction.
            default:
                ArticleTrackingEventDispatcher.onTenthActionEvent((ArticleTrackingAction) this.function, obj);
                return;
        }
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        int i = this.caseId;
        // Only ids 21 and 24 are matched; the boolean returned by the handler decides whether the
        // item passes the filter.
        switch (i) {
            case 21:
                return ArticleTrackingEventDispatcher.filterFirstActionEvent((ArticleTrackingAction) this.function, obj);
            case 24:
                return ArticleTrackingEventDispatcher.filterSecondActionEvent((ArticleTrackingAction) this.function, obj);
            // Every other id is treated as a filter over a CallbackFunction, so a Predicate
            // instance built with any other function type throws on the cast when the first item
            // arrives.
            default:
                return ArticleTrackingEventDispatcher.filterCallbackEvent((CallbackFunction) this.function, obj);
        }
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        int i = this.caseId;
        // Ids 0, 1, 4, 5, 12 and 15 are matched, and the handler's return value becomes the item
        // emitted downstream. RxJava 2 rejects a null returned from a Function with a
        // NullPointerException, so these handlers need a non-null result.
        switch (i) {
            case 0:
                return SportEntityScheduleController.mapBoundEvent((BoundEventHandler) this.function, obj);
            case 1:
                return SportEntityScheduleController.mapScheduleItem((ScheduleMappingFunction) this.function, obj);
            case 4:
                return SettingsMainViewModel.mapFirstCallbackResult((CallbackFunction) this.function, obj);
            case 5:
                return SettingsMainViewModel.mapSecondCallbackResult((CallbackFunction) this.function, obj);
            case 12:
                return PodcastPodigeeViewModel.mapHandlerResult((PodcastViewModelHandler) this.function, obj);
            case 15:
                return ApplicationUiRequiredInitializer.mapFirstActionResult((InitializerActionHolder) this.function, obj);
            // Ids not listed, such as 16, reach the second initializer mapping, with the function
            // cast to InitializerActionHolder.
            default:
                return ApplicationUiRequiredInitializer.mapSecondActionResult((InitializerActionHolder) this.function, obj);
        }
    }

    /**
     * The function comes first and the id second, the reverse of SettingsDialogClickListener's
     * constructor. The id is not checked here, so an unexpected value only shows up through the
     * default branch it reaches.
     */
    public IndexedCallbackDispatcher(Function1 source, int id) {
        this.caseId = id;
        this.function = source;
    }
}
