/*
 * Lets NewsContainerViewModel be handed out as one-argument callbacks for floating player actions,
 * a tracking debug close event and a refresh date, choosing the static forwarding method by the
 * int given at construction. Each branch casts the argument to its expected type and returns the
 * forwarder's result directly, so the switch needs no shared result variable.
 */
package newscontainer;

import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerAddViewToFullscreenContainerAction;
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerHideContentAction;
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerRemovePlayerFromFloatingContainerAction;
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerShowContentAction;
import ch.blick.news.news.container.ui.NewsContainerViewModel;
import ch.blick.news.news.debug.trackingdebug.ui.TrackingDebugViewCloseEvent;

import java.util.Date;

import kotlin.jvm.functions.Function1;

// Forwards the call to the view model handler selected by bindingId.
public final class NewsContainerViewModelDispatcher implements Function1 {
    /**
     * 0 shows content, 1 adds a view to fullscreen, 2 hides content, 3 takes a refresh date and 4
     * handles a debug close; any other value removes the player from the floating container.
     */
    public final int bindingId;
    public final NewsContainerViewModel model;

    public NewsContainerViewModelDispatcher(NewsContainerViewModel viewModel, int id) {
        bindingId = id;
        model = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (bindingId) {
            // Default also returns, so every path through the switch ends in a return and no code
            // follows it.
            default: {
                FloatingPlayerRemovePlayerFromFloatingContainerAction removePlayerAction = (FloatingPlayerRemovePlayerFromFloatingContainerAction)value;
                return NewsContainerViewModel.forwardRemovePlayer(model, removePlayerAction);
            }
            case 4: {
                TrackingDebugViewCloseEvent closeEvent = (TrackingDebugViewCloseEvent)value;
                return NewsContainerViewModel.forwardTrackingDebugClosed(model, closeEvent);
            }
            case 3: {
                // Only a java.util.Date is accepted on route 3; any other type throws
                // ClassCastException.
                Date date = (Date)value;
                return NewsContainerViewModel.forwardGoBackToRefreshed(model, date);
            }
            case 2: {
                FloatingPlayerHideContentAction hideContentAction = (FloatingPlayerHideContentAction)value;
                return NewsContainerViewModel.forwardHideContent(model, hideContentAction);
            }
            case 1: {
                FloatingPlayerAddViewToFullscreenContainerAction addViewAction = (FloatingPlayerAddViewToFullscreenContainerAction)value;
                return NewsContainerViewModel.forwardAddViewFromAction(model, addViewAction);
            }
            case 0: {
                FloatingPlayerShowContentAction showContentAction = (FloatingPlayerShowContentAction)value;
                return NewsContainerViewModel.forwardShowContent(model, showContentAction);
            }
        }
    }
}
