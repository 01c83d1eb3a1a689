/*
 * Builds a live list that pairs every known topic with the user's subscriptions and with the full
 * topic map, so that related topics can be looked up. Login changes restart the subscription
 * stream. A logged-out user is treated as having no subscriptions.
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

// get Topic Entities and combine them with Topic Subscriptions
class GetTopicWithSubscriptionAndRelatedEntitiesUseCase(
    private val computationScheduler: Scheduler,
    private val getTopicSubscriptionsUseCase: GetTopicSubscriptionsUseCase,
    private val getTopicsUseCase: GetTopicsUseCase,
    private val userRepository: UserData.Repository,
) : TopicDomain.UseCase.GetTopicWithSubscriptionAndRelatedEntities {

    /**
     * Each access builds a new stream. switchMap drops the previous subscription stream whenever
     * the login state changes. A logged-out user gets an empty map rather than the unauthorized
     * error that the subscriptions use case would raise.
     */
    @VisibleForTesting
    val subscriptions get(): Observable<Map<String, TopicSubscription>> = userRepository.observeLoggedIn()
        .observeOn(computationScheduler)
        .switchMap { isLoggedIn ->
            if (isLoggedIn) {
                getTopicSubscriptionsUseCase()
            } else {
                Observable.just(mapOf())
            }
        }

    /**
     * Topics are loaded once: the Single becomes an Observable that emits a single map, then
     * completes.
     */
    @VisibleForTesting
    val topicEntities get(): Observable<Map<String, TopicEntity>> =
        getTopicsUseCase()
            .observeOn(computationScheduler)
            .toObservable()

    /**
     * combineLatest emits only after both sources have emitted. After that, only new subscription
     * maps trigger new lists, because the topic map arrives once.
     */
    override operator fun invoke(): Observable<List<TopicWithSubscriptionAndRelatedEntities>> =
        Observable.combineLatest(
            subscriptions, topicEntities, { subscriptions, topics -> mapToTopicWithSubscriptionsAndRelatedEntities(subscriptions, topics) }
        )

    /**
     * The output order follows the iteration order of the topic map's values. Each conversion
     * receives both whole maps, not only the topic's own entry.
     */
    private fun mapToTopicWithSubscriptionsAndRelatedEntities(
        subscriptions: Map<String, TopicSubscription>,
        topicEntities: Map<String, TopicEntity>
    ): List<TopicWithSubscriptionAndRelatedEntities> =
        topicEntities.values.map { topicEntity ->
            topicEntity.toTopicWithSubscriptionAndRelatedEntities(subscriptions, topicEntities)
        }
}
