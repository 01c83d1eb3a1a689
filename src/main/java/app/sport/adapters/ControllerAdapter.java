/*
 * Wraps a Kotlin one-argument function so it can be handed to RxJava as a Consumer or a Function.
 * kind, fixed at construction, picks one static helper in the banner, menu, text box, competitor
 * or menu item classes, and that helper receives the wrapped function together with the emitted
 * value. accept and apply each switch on kind independently and each routes unlisted kinds to a
 * default helper, so an instance is meaningful only through the interface its kind was chosen for.
 */
package app.sport.adapters;

import ch.blick.news.news.blu.controller.sport.banner.SportBannerController;
import ch.blick.news.news.blu.controller.sport.competitor.SportCompetitorController;
import ch.blick.news.news.menu.ui.MenuFragment;
import ch.blick.news.news.menu.ui.MenuViewModel;
import ch.blick.news.news.menu.ui.item.MenuItemView;
import ch.blick.news.widgets.widgets.textbox.ui.TextBoxView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class ControllerAdapter implements Consumer, Function {

    // The callback the chosen helper invokes; it is passed through unchanged and never called
    // directly here.
    public final Function1 function;
    // Chooses the helper in both accept and apply.
    public final int kind;

    public ControllerAdapter(final Function1 caller, final int constant) {
        super();

        kind = constant;
        function = caller;
    }

    @Override
    public void accept(final Object obj) {
        // Kinds 0–3 go to banner helpers, 4–7 to the menu fragment, 9–12 to the text box and 14–28
        // (with gaps) to competitor helpers; any other value, such as 8 or 29, reaches
        // MenuItemView.invokeOnItemClick.
        switch (kind) {
            case 0:
                SportBannerController.invokeOnSportEvent(function, obj);
                break;
            case 1:
                SportBannerController.invokeOnViewModel(function, obj);
                break;
            case 2:
                SportBannerController.invokeOnBannerClick(function, obj);
                break;
            case 3:
                SportBannerController.invokeOnError(function, obj);
                break;
            case 4:
                MenuFragment.invokeOnMenuItems(function, obj);
                break;
            case 5:
                MenuFragment.invokeOnMenuAction(function, obj);
                break;
            case 6:
                MenuFragment.invokeOnMenuState(function, obj);
                break;
            case 7:
                MenuFragment.invokeOnMenuError(function, obj);
                break;
            case 9:
                TextBoxView.invokeOnTextChanged(function, obj);
                break;
            case 10:
                TextBoxView.invokeOnStyleChanged(function, obj);
                break;
            case 11:
                TextBoxView.invokeOnClick(function, obj);
                break;
            case 12:
                TextBoxView.invokeOnLinkClick(function, obj);
                break;
            case 14:
                SportCompetitorController.invokeOnCompetitorsLoaded(function, obj);
                break;
            case 15:
                SportCompetitorController.invokeOnStandingsLoaded(function, obj);
                break;
            case 17:
                SportCompetitorController.invokeOnResultsLoaded(function, obj);
                break;
            case 18:
                SportCompetitorController.invokeOnScheduleLoaded(function, obj);
                break;
            case 19:
                SportCompetitorController.invokeOnLiveScoreUpdate(function, obj);
                break;
            case 21:
                SportCompetitorController.invokeOnSelectionChanged(function, obj);
                break;
            case 22:
                SportCompetitorController.invokeOnFavoriteChanged(function, obj);
                break;
            case 23:
                SportCompetitorController.invokeOnTeamClick(function, obj);
                break;
            case 24:
                SportCompetitorController.invokeOnPlayerClick(function, obj);
                break;
            case 25:
                SportCompetitorController.invokeOnLoadingChanged(function, obj);
                break;
            case 27:
                SportCompetitorController.invokeOnErrorReceived(function, obj);
                break;
            case 28:
                SportCompetitorController.invokeOnRefreshRequested(function, obj);
                break;
            default:
                MenuItemView.invokeOnItemClick(function, obj);
                break;
        }
    }

    @Override
    public Object apply(final Object obj) {
        // Only kinds 8, 13, 16 and 20 have their own mapping; every other value, such as 0, maps
        // through applyToSchedule.
        switch (kind) {
            case 8: return MenuViewModel.mapMenuItems(function, obj);
            case 13: return SportCompetitorController.applyToCompetitors(function, obj);
            case 16: return SportCompetitorController.applyToStandings(function, obj);
            case 20: return SportCompetitorController.applyToResults(function, obj);
        }
        return SportCompetitorController.applyToSchedule(function, obj);
    }
}
