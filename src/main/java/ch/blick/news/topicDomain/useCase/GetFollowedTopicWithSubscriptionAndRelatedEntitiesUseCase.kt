/*
 * Joins the user's topic subscriptions with the full topic map into a list of followed topics with
 * related entities, ordered by subscription order. The login state drives the subscriptions: each
 * login change switches to a fresh subscription stream, or to an empty map when logged out.
 * combineLatest rebuilds the list whenever either source emits.
 */
package ch.blick.news.topicDomain.useCase

import androidx.annotation.VisibleForTesting
import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.entity.TopicEntity
import ch.blick.news.topicDomain.entity.TopicSubscription
import ch.blick.news.topicDomain.entity.TopicWithSubscriptionAndRelatedEntities
import ch.blick.news.topicDomain.extensions.toTopicWithSubscriptionAndRelatedEntities
import ch.blick.news.userData.UserData
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * Returns a list of all subscribed topics as [TopicWithSubscriptionAndRelatedEntities], sorted by the order
 * of their subscription. Without a logged in user no subscriptions are emitted.
 */
internal class GetFollowedTopicWithSubscriptionAndRelatedEntitiesUseCase constructor(
    private val computationScheduler: Scheduler,
    private val getTopicSubscriptionsUseCase: GetTopicSubscriptionsUseCase,
    private val getTopicsUseCase: GetTopicsUseCase,
    private val userRepository: UserData.Repository
) : TopicDomain.UseCase.GetFollowedTopicWithSubscriptionAndRelatedEntities {

    private fun mapToTopicWithSubscriptionsAndRelatedEntities(
        subscriptions: Map<String, TopicSubscription>,
        allTopics: Map<String, TopicEntity>
    ): List<TopicWithSubscriptionAndRelatedEntities> =
        subscriptions.entries.mapNotNull { (topicEntityId, _) ->
            val topic = allTopics[topicEntityId] ?: return@mapNotNull null
            topic.toTopicWithSubscriptionAndRelatedEntities(subscriptions, allTopics)
        }

    @VisibleForTesting
    fun observeTopicSubscriptions(): Observable<Map<String, TopicSubscription>> =
        userRepository.observeLoggedIn()
            .observeOn(computationScheduler)
            .switchMap { isUserLoggedIn ->
                if (isUserLoggedIn) {
                    getTopicSubscriptionsUseCase()
                } else {
                    // Emitting an empty map rather than nothing lets combineLatest still fire, so
                    // a logged-out user gets an empty list.
                    Observable.just(mapOf())
                }
            }

    override fun invoke(): Observable<List<TopicWithSubscriptionAndRelatedEntities>> {
        // Nothing is emitted until both sources have emitted once; items whose subscriptionOrNull
        // is null sort first, because sortedBy puts null keys before all others.
        return Observable.combineLatest(
            observeTopicSubscriptions(),
            observeTopicEntities(),
            ::mapToTopicWithSubscriptionsAndRelatedEntities
        ).map { topics ->
            topics.sortedBy { it.subscriptionOrNull?.order }
        }
    }

    /**
     * The topics source is a Single, so this emits the topic map at most once, fetched on the
     * computation scheduler.
     */
    @VisibleForTesting
    fun observeTopicEntities(): Observable<Map<String, TopicEntity>> =
        getTopicsUseCase()
            .subscribeOn(computationScheduler)
            .toObservable()
}
