/*
 * Turns one of ten tracking calls on a HomeTrackingEventDispatcher into a single-argument function
 * object, chosen by an integer fixed at construction. Each instance holds one dispatcher and one
 * selector. invoke casts its argument to the event type the chosen call expects, passes the
 * dispatcher and event on, and returns that call's result.
 */
package app.home.tracking;

import ch.blick.news.news.home.blu.dispatcher.HomeTrackingEventDispatcher;
import ch.blick.news.news.home.ui.HomeNavigationBackEvent;
import ch.blick.news.news.home.ui.HomeNewProfileTooltipClickEvent;
import ch.blick.news.news.home.ui.HomeNewProfileTooltipShownEvent;
import ch.blick.news.news.home.ui.HomePageFetchedEvent;
import ch.blick.news.news.home.ui.ToolbarBlickPlusClickEvent;
import ch.blick.news.news.home.ui.TopNavigationItemClickEvent;
import ch.blick.news.news.interfaces.LifecycleEvent;

import kotlin.jvm.functions.Function1;

/**
 * Helper for dispatching method references to captured instances.
 */
public final class HomeTrackingDispatch implements Function1 {
    /**
     * Values 0 to 8 pick their own case. Any other value, such as 9, -1 or 42, reaches the default
     * branch, which tracks the shown profile tooltip.
     */
    public final int selector;
    /**
     * Passed as the first argument of every tracking call, so one instance serves one dispatcher.
     */
    public final HomeTrackingEventDispatcher dispatcher;

    public HomeTrackingDispatch(HomeTrackingEventDispatcher dispatcher, int selector) {
        this.selector = selector;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke(Object arg0) {
        // The argument's cast must match the selected case. For selector 1, a
        // HomeNavigationBackEvent throws ClassCastException before any tracking runs. Selectors 1
        // and 2 take the same event type, as do 3 and 5, and 6 and 7, so each such pair differs
        // only in the call it reaches.
        switch (this.selector) {
            case 0:
                return HomeTrackingEventDispatcher.trackToolbarBlickPlusClick(dispatcher, (ToolbarBlickPlusClickEvent) arg0);
            case 1:
                return HomeTrackingEventDispatcher.trackHomePageFetched(dispatcher, (HomePageFetchedEvent) arg0);
            case 2:
                return HomeTrackingEventDispatcher.trackHomePageFetchedView(dispatcher, (HomePageFetchedEvent) arg0);
            case 3:
                return HomeTrackingEventDispatcher.trackHomeNavigationBack(dispatcher, (HomeNavigationBackEvent) arg0);
            case 4:
                return HomeTrackingEventDispatcher.trackTopNavigationItemClick(dispatcher, (TopNavigationItemClickEvent) arg0);
            case 5:
                return HomeTrackingEventDispatcher.trackHomeNavigationBackView(dispatcher, (HomeNavigationBackEvent) arg0);
            case 6:
                return HomeTrackingEventDispatcher.trackViewStarted(dispatcher, (LifecycleEvent.ViewStarted) arg0);
            case 7:
                return HomeTrackingEventDispatcher.trackViewStartedScreen(dispatcher, (LifecycleEvent.ViewStarted) arg0);
            case 8:
                return HomeTrackingEventDispatcher.trackNewProfileTooltipClick(dispatcher, (HomeNewProfileTooltipClickEvent) arg0);
            default:
                return HomeTrackingEventDispatcher.trackNewProfileTooltipShown(dispatcher, (HomeNewProfileTooltipShownEvent) arg0);
        }
    }
}
