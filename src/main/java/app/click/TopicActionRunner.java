/*
 * Packs one of twelve deferred calls into a single Rx Action. The constructor stores a selector
 * and two captured objects, and run() later casts both objects and hands them to the static method
 * the selector picks. Nothing is returned, so each branch works only by its effect on the objects
 * it receives. The selector and both captured values are final, so one instance replays the same
 * call with the same arguments each time run() is invoked.
 */
package app.click;

import android.net.Uri;

import ch.blick.news.authentication.Authenticator;
import ch.blick.news.debug.ui.DebugViewModel;
import ch.blick.news.news.blu.controller.commenting.CommentingItemsController;
import ch.blick.news.news.commenting.data.model.CommentReactionModel;
import ch.blick.news.news.commenting.ui.answer.AnswerViewModel;
import ch.blick.news.news.commenting.ui.comment.CommentViewModel;
import ch.blick.news.news.container.ui.NewsContainerActivity;
import ch.blick.news.news.container.ui.NewsContainerViewModel;
import ch.blick.news.news.domain.entity.page.Metadata;
import ch.blick.news.news.subscription.pelneto.data.GiftLinkSharingRepository;
import ch.blick.news.topic.ui.TopicFragment;
import ch.blick.news.topic.ui.add.TopicAddFragment;
import ch.blick.news.topic.ui.unfollow.TopicUnfollowViewModel;
import ch.blick.news.topicData.subscription.TopicSubscriptionRepositoryImpl;
import ch.blick.news.topicDomain.entity.TopicEntity;
import ch.blick.news.topicDomain.entity.TopicSubscription;
import ch.blick.news.tracking.Tracker;
import ch.blick.news.tracking.livemonitor.LiveMonitorTracker;

import io.reactivex.functions.Action;

// Shared Rx action over two captured values; id selects which one runs.
public final class TopicActionRunner implements Action {
    /**
     * Selects the branch in run(). Values 0 to 10 pick a named case, and any other value, negative
     * or larger, falls to the logout branch.
     */
    public final int id;
    /**
     * First captured argument. Its runtime type must match the cast for the chosen id, for example
     * a TopicFragment for id 0, or run() throws ClassCastException.
     */
    public final Object first;
    /**
     * Second captured argument, also cast per id. For id 6 it holds the view model rather than the
     * payload, because that branch takes its arguments in reverse order.
     */
    public final Object second;

    /**
     * Nothing is validated here, so a wrong pairing of id and argument types only shows up when
     * run() executes.
     */
    public TopicActionRunner(int i, Object first, Object second) {
        this.id = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0: {
                TopicFragment.forwardStringBridge((TopicFragment) this.first, (String) this.second);
                return;
            }
            case 1: {
                TopicAddFragment.forwardStringBridge((TopicAddFragment) this.first, (String) this.second);
                return;
            }
            case 2: {
                TopicUnfollowViewModel.runWithTopic((TopicUnfollowViewModel) this.first, (TopicEntity) this.second);
                return;
            }
            case 3: {
                DebugViewModel.shareUriFrom((DebugViewModel) this.first, (Uri) this.second);
                return;
            }
            case 4: {
                TopicSubscriptionRepositoryImpl.saveSubscriptionStatic((TopicSubscriptionRepositoryImpl) this.first, (TopicSubscription) this.second);
                return;
            }
            case 5: {
                TopicSubscriptionRepositoryImpl.removeSubscriptionStatic((TopicSubscriptionRepositoryImpl) this.first, (String) this.second);
                return;
            }
            case 6: {
                // Argument order is reversed here: the deep link comes from first and the view
                // model from second.
                NewsContainerViewModel.forwardNavigateToAdsDeepLink((NewsContainerActivity.AdsDeepLink) this.first, (NewsContainerViewModel) this.second);
                return;
            }
            case 7: {
                GiftLinkSharingRepository.markArticleConsumed((GiftLinkSharingRepository) this.first, (String) this.second);
                return;
            }
            case 8: {
                // Here the first value is an event code rather than an instance of the class whose
                // static method is called.
                Tracker.dispatchLiveMonitorEvent((LiveMonitorTracker.EventCode) this.first, (String) this.second);
                return;
            }
            case 9: {
                CommentingItemsController.onAnswerReaction((AnswerViewModel) this.first, (CommentReactionModel) this.second);
                return;
            }
            case 10: {
                CommentingItemsController.onCommentReaction((CommentViewModel) this.first, (CommentReactionModel) this.second);
                return;
            }
            // Catch-all: ids 11 and above, and any negative id, end up in the logout callback with
            // the captured metadata.
            default: {
                Authenticator.onLogoutSuccessFor((Authenticator) this.first, (Metadata) this.second);
                return;
            }
        }
    }
}
