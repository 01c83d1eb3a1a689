/*
 * Wraps a TopicSubscriptionRepositoryImpl as a java.util.concurrent.Callable, so the repository
 * call runs only when call() is invoked. The selector picks one of two static repository methods.
 */
package news.mapping.dispatch;

import ch.blick.news.topicData.subscription.TopicSubscriptionRepositoryImpl;

import java.util.concurrent.Callable;

public final class TopicSubscriptionCallable implements Callable {
    public final int selector;
    public final TopicSubscriptionRepositoryImpl repository;

    public TopicSubscriptionCallable(TopicSubscriptionRepositoryImpl topicSubscriptionRepositoryImpl, int i) {
        this.selector = i;
        this.repository = topicSubscriptionRepositoryImpl;
    }

    @Override
    public final Object call() {
        switch (this.selector) {
            case 0:
                return TopicSubscriptionRepositoryImpl.isSubscriptionDataLoadedStatic(this.repository);
            // Any selector other than 0 takes this branch.
            default:
                return TopicSubscriptionRepositoryImpl.checkSubscriptionDataLoadedStatic(this.repository);
        }
    }
}
