/*
 * Connects the stages of topic-unfollow streams to callbacks on one view model. Kinds 0 to 2 cover
 * loading the topic: error, subscription and loaded entity. Kind 3 handles the unfollow request's
 * error, and every other value handles its subscription. Each invoke returns whatever the static
 * callback returns.
 */
package app.topic.unfollow;

import ch.blick.news.topic.ui.unfollow.TopicUnfollowViewModel;
import ch.blick.news.topicDomain.entity.TopicEntity;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

public final class TopicUnfollowViewModelAction implements Function1 {
    public final int kind;
    public final TopicUnfollowViewModel model;

    public TopicUnfollowViewModelAction(TopicUnfollowViewModel topicUnfollowViewModel, int kind) {
        this.kind = kind;
        this.model = topicUnfollowViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must match the stage: a Throwable for 0 and 3, a Disposable for 1 and for
        // the default, and a TopicEntity for 2.
        switch (this.kind) {
            case 0:
                return TopicUnfollowViewModel.onTopicLoadError(this.model, (Throwable) obj);
            case 1:
                return TopicUnfollowViewModel.onTopicLoadSubscribe(this.model, (Disposable) obj);
            case 2:
                return TopicUnfollowViewModel.onTopicLoaded(this.model, (TopicEntity) obj);
            case 3:
                return TopicUnfollowViewModel.onUnfollowError(this.model, (Throwable) obj);
            default:
                return TopicUnfollowViewModel.onUnfollowSubscribe(this.model, (Disposable) obj);
        }
    }
}
