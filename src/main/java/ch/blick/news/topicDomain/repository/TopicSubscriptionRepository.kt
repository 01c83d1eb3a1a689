/*
 * Contract for the user's topic subscriptions: a live stream keyed by topic id, sync, single
 * lookup, save, follow and removal as RxJava types, plus a synchronous clear. loadSubscription
 * wraps a missing subscription in Optional because a Single cannot emit null.
 */
package ch.blick.news.topicDomain.repository

import ch.blick.news.base.util.Optional
import ch.blick.news.topicDomain.entity.TopicEntity
import ch.blick.news.topicDomain.entity.TopicSubscription
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface TopicSubscriptionRepository {
    fun observeSubscriptions(): Observable<Map<String, TopicSubscription>>
    fun syncSubscriptions(): Completable
    fun loadSubscription(topicEntityId: String): Single<Optional<TopicSubscription>>
    fun saveSubscription(subscription: TopicSubscription, topicEntityType: TopicEntity.Type): Completable
    fun followTopicEntity(topicEntityId: String, topicEntityType: TopicEntity.Type): Completable
    fun removeSubscriptions(subscriptionIds: List<String>): Completable
    fun clearSubscriptions()
}
