/*
 * One class stands in for many small callbacks: the same instance can serve as an RxJava Consumer,
 * Function, Predicate or BiFunction, or as a swipe-to-refresh listener, depending on where it is
 * passed. kind, fixed at construction, chooses which static handler each interface method forwards
 * to, and caller is cast to the type that handler expects. Each single-argument method reads kind
 * through its own switch whose default branch takes every kind not listed there. The two-argument
 * apply and onRefresh ignore kind and always use one target each. A caller of the wrong type for
 * the chosen branch throws ClassCastException at the cast.
 */
package app.sport.adapters;

import app.click.TopicViewModelHandler;
import app.click.TopicContentHandler;
import app.view.callbacks.BoundEventHandler;
import app.sport.competitor.CompetitorDataHolder;
import app.sport.competitor.CompetitorEvent;
import app.sport.data.SportDataHolder;
import app.initialization.InitializationDispatch;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.blick.news.news.blu.controller.sport.banner.SportBannerController;
import ch.blick.news.news.blu.controller.sport.competitor.SportCompetitorController;
import ch.blick.news.news.menu.ui.item.MenuItemView;
import ch.blick.news.topic.ui.TopicViewModel;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

@SuppressWarnings({ "rawtypes", "unchecked" })
public final class CallbackAdapter implements Consumer, Function, Predicate, BiFunction, SwipeRefreshLayout.OnRefreshListener {

    // Stored untyped; each branch casts it to the holder, event or view-model type its target
    // needs.
    public final Object caller;
    // Selects the branch in accept, test and the single-argument apply.
    public final int kind;

    public CallbackAdapter(final Object context, final int constant) {
        super();

        kind = constant;
        caller = context;
    }

    @Override
    public void accept(final Object obj) {
        // Kinds 18, 19 and 20 all cast caller to CompetitorEvent but reach the event, update and
        // error handlers respectively; any unlisted kind, for example 29, reaches
        // handleTopicContentError with caller cast to TopicContentHandler.
        switch (kind) {
            case 0:
                SportBannerController.invokeBannerFunction((BannerFunction)caller, obj);
                break;
            case 16:
                SportCompetitorController.acceptCompetitorData((CompetitorDataHolder)caller, obj);
                break;
            case 18:
                SportCompetitorController.handleCompetitorEvent((CompetitorEvent)caller, obj);
                break;
            case 19:
                SportCompetitorController.handleCompetitorUpdate((CompetitorEvent)caller, obj);
                break;
            case 20:
                SportCompetitorController.handleCompetitorError((CompetitorEvent)caller, obj);
                break;
            case 21:
                MenuItemView.handleBoundEvent((BoundEventHandler)caller, obj);
                break;
            case 23:
                TopicViewModel.handleTopicsLoaded((TopicViewModelHandler)caller, obj);
                break;
            case 24:
                TopicViewModel.handleTopicFollowed((TopicViewModelHandler)caller, obj);
                break;
            case 25:
                TopicViewModel.handleTopicUnfollowed((TopicViewModelHandler)caller, obj);
                break;
            case 27:
                TopicViewModel.handleTopicContent((TopicContentHandler)caller, obj);
                break;
            case 28:
                TopicViewModel.handleTopicError((TopicViewModelHandler)caller, obj);
                break;
            default:
                TopicViewModel.handleTopicContentError((TopicContentHandler)caller, obj);
                break;
        }
    }

    @Override
    public boolean test(final Object obj) {
        // Kinds 3, 4, 7, 11 and 13 pick their own checks; every other kind falls through to
        // isCompetitorDataChanged with caller cast to CompetitorDataHolder.
        switch (kind) {
            case 3:
                return SportCompetitorController.isCompetitorEvent((CompetitorEvent)caller, obj);
            case 4:
                return SportCompetitorController.hasSportData((SportDataHolder)caller, obj);
            case 7:
                return SportCompetitorController.isSportDataChanged((SportDataHolder)caller, obj);
            case 11:
                return SportCompetitorController.hasCompetitorData((CompetitorDataHolder)caller, obj);
            case 13:
                return SportCompetitorController.isCompetitorUpdate((CompetitorEvent)caller, obj);
        }
        return SportCompetitorController.isCompetitorDataChanged((CompetitorDataHolder)caller, obj);
    }

    @Override
    public Object apply(final Object obj) {
        // Example: kind 9 returns mapCompetitorStanding for a CompetitorDataHolder caller; any
        // kind outside 1, 2, 5, 6, 8, 9, 10, 12 and 14 reaches TopicViewModel.mapTopicData, which
        // also receives caller cast to CompetitorDataHolder.
        switch (kind) {
            case 1:
                return SportBannerController.mapSportData((SportDataHolder)caller, obj);
            case 2:
                return SportCompetitorController.mapSportEvent((SportDataHolder)caller, obj);
            case 5:
                return SportCompetitorController.mapSportTeams((SportDataHolder)caller, obj);
            case 6:
                return SportCompetitorController.mapCompetitorData((CompetitorDataHolder)caller, obj);
            case 8:
                return SportCompetitorController.mapSportStatus((SportDataHolder)caller, obj);
            case 9:
                return SportCompetitorController.mapCompetitorStanding((CompetitorDataHolder)caller, obj);
            case 10:
                return SportCompetitorController.mapCompetitorResults((CompetitorDataHolder)caller, obj);
            case 12:
                return SportCompetitorController.mapCompetitorSchedule((CompetitorDataHolder)caller, obj);
            case 14:
                return SportCompetitorController.mapCompetitorLiveScore((CompetitorDataHolder)caller, obj);
        }
        return TopicViewModel.mapTopicData((CompetitorDataHolder)caller, obj);
    }

    // Ignores kind: both values are combined by combineInitialData, and caller must be an
    // InitializationDispatch.
    @Override
    public Object apply(final Object obj1, final Object obj2) {
        return SportCompetitorController.combineInitialData((InitializationDispatch)caller, obj1, obj2);
    }

    // Ignores kind as well; caller must be the TopicViewModel whose refresh runs on each
    // pull-to-refresh.
    @Override
    public void onRefresh() {
        ((TopicViewModel)caller).refresh();
    }
}
