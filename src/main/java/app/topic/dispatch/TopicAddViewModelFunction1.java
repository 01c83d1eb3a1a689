/*
 * Presents TopicAddViewModel's static handlers as one Kotlin single-argument callback.
 * TopicAddViewModelEventDispatcher casts its target to this class for accept and for test kinds 8,
 * 10, 15 and 17, and passes it to TopicAddViewModel helpers. Here invoke casts the argument to the
 * type the handler chosen by the fixed kind takes and returns that handler's result.
 */
package app.topic.dispatch;

import ch.blick.news.topic.ui.add.TopicAddUiEvent;
import ch.blick.news.topic.ui.add.TopicAddViewModel;
import ch.blick.news.topic.ui.entity.recyclerView.TopicEntityEvent;

import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

// Single-argument callback that forwards to the TopicAddViewModel handler selected by kind.
public final class TopicAddViewModelFunction1 implements Function1 {
    public final int kind;
    /**
     * Passed as the first argument to every handler; this class neither reads nor replaces it.
     */
    public final TopicAddViewModel viewModel;

    public TopicAddViewModelFunction1(TopicAddViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        TopicAddViewModel m = this.viewModel;
        // Kind fixes the argument type: kind 8 needs a LinkedHashMap and kind 15 a Throwable.
        // Kinds 6, 7, 10 and 11 all take the same EntityClick type, so one click can reach four
        // different handlers through four instances. A wrong type throws ClassCastException, while
        // null passes the cast.
        switch (kind) {
            case 0: return TopicAddViewModel.onSearchSubscribed(m, (Disposable) p1);
            case 1: return TopicAddViewModel.onLoginHintClicked(m, (TopicAddUiEvent.LoginHintClicked) p1);
            case 2: return TopicAddViewModel.onReloadButtonClick(m, (TopicAddUiEvent.ReloadButtonClick) p1);
            case 3: return TopicAddViewModel.trackReloadButtonClick(m, (TopicAddUiEvent.ReloadButtonClick) p1);
            case 4: return TopicAddViewModel.onToolbarNavigationItemClick(m, (TopicAddUiEvent.ToolbarNavigationItemClick) p1);
            case 5: return TopicAddViewModel.onToolbarSearchQueryChanged(m, (TopicAddUiEvent.ToolbarSearchQueryChanged) p1);
            case 6: return TopicAddViewModel.onEntityClick(m, (TopicEntityEvent.EntityClick) p1);
            case 7: return TopicAddViewModel.trackEntityClick(m, (TopicEntityEvent.EntityClick) p1);
            case 8: return TopicAddViewModel.onEntitiesLoaded(m, (LinkedHashMap) p1);
            case 9: return TopicAddViewModel.onSearchQuery(m, (String) p1);
            case 10: return TopicAddViewModel.handleFollowEntityClick(m, (TopicEntityEvent.EntityClick) p1);
            case 11: return TopicAddViewModel.handleUnfollowEntityClick(m, (TopicEntityEvent.EntityClick) p1);
            // Kinds 12 to 14 all take a String, so the same query goes to loadSearchResults,
            // loadRelatedTopics or trackSearchQuery depending only on kind.
            case 12: return TopicAddViewModel.loadSearchResults(m, (String) p1);
            case 13: return TopicAddViewModel.loadRelatedTopics(m, (String) p1);
            case 14: return TopicAddViewModel.trackSearchQuery(m, (String) p1);
            case 15: return TopicAddViewModel.onLoadError(m, (Throwable) p1);
            case 16: return TopicAddViewModel.onOnboardingCloseClick(m, (TopicAddUiEvent.FollowingOnboardingCloseClick) p1);
            case 17: return TopicAddViewModel.onUiEvent(m, (TopicAddUiEvent) p1);
            case 18: return TopicAddViewModel.trackOnboardingCloseClick(m, (TopicAddUiEvent.FollowingOnboardingCloseClick) p1);
            // Any kind above 18, not only 19, expects a FollowingOnboardingMoreInfoClick argument.
            default: return TopicAddViewModel.onOnboardingMoreInfoClick(m, (TopicAddUiEvent.FollowingOnboardingMoreInfoClick) p1);
        }
    }
}
