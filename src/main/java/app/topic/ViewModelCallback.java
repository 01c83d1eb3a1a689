/*
 * Routes one-argument callbacks to a TopicFollowedViewModel. The serialNumber picks one of eleven
 * static handlers, which take a subscription's Disposable, add-button and icon click events,
 * lists, general UI events, reload and toolbar clicks, or errors. Invoke returns the chosen
 * handler's result. The argument is cast to that handler's type first, so a mismatched value
 * throws ClassCastException before the view model sees it.
 */
package app.topic;

import ch.blick.news.topic.ui.entity.recyclerView.TopicEntityEvent;
import ch.blick.news.topic.ui.followed.TopicFollowedUiEvent;
import ch.blick.news.topic.ui.followed.TopicFollowedViewModel;
import ch.blick.news.topic.ui.followed.addButton.TopicFollowedAddButtonClickEvent;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ViewModelCallback implements Function1 {

    public final int serialNumber;
    /**
     * Passed unchanged to whichever handler runs. Invoke never replaces it.
     */
    public final TopicFollowedViewModel model;

    public ViewModelCallback(TopicFollowedViewModel model, int serialNumber) {
        this.serialNumber = serialNumber;
        this.model = model;
    }

    @Override
    public final Object invoke(Object o) {
        // 6 and 7 both take a ReloadButtonClick, and 4 and 9 both take a List, yet each pair goes
        // to different handlers. The number, not the argument's type, decides the path.
        switch (serialNumber) {
            case 0:
                return TopicFollowedViewModel.handleDisposable(model, (Disposable) o);
            case 1:
                return TopicFollowedViewModel.handleAddButtonClick(model, (TopicFollowedAddButtonClickEvent) o);
            case 2:
                return TopicFollowedViewModel.handleFollowIconClick(model, (TopicEntityEvent.FollowIconClick) o);
            case 3:
                return TopicFollowedViewModel.handleNotificationIconClick(model, (TopicEntityEvent.NotificationIconClick) o);
            case 4:
                return TopicFollowedViewModel.handleFirstList(model, (List) o);
            case 5:
                return TopicFollowedViewModel.handleUiEvent(model, (TopicFollowedUiEvent) o);
            case 6:
                return TopicFollowedViewModel.handleFirstReloadButtonClick(model, (TopicFollowedUiEvent.ReloadButtonClick) o);
            case 7:
                return TopicFollowedViewModel.handleSecondReloadButtonClick(model, (TopicFollowedUiEvent.ReloadButtonClick) o);
            case 8:
                return TopicFollowedViewModel.handleToolbarNavigationItemClick(model, (TopicFollowedUiEvent.ToolbarNavigationItemClick) o);
            case 9:
                return TopicFollowedViewModel.handleSecondList(model, (List) o);
            default:
                // 10 and any value outside 0–9 treat the argument as a Throwable, so any other
                // object fails the cast here.
                return TopicFollowedViewModel.handleError(model, (Throwable) o);
        }
    }
}
