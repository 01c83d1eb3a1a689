/*
 * Keeps an in-memory cache of topic subscriptions, keyed by id, in a BehaviorSubject and keeps it
 * in step with a remote data source. Readers first check whether the cache holds data; if it does
 * not, they sync the competitor and competition lists from the remote source before answering.
 * Writes go to the remote source first and change the cache only after that call completes, so a
 * failed call leaves the cache as it was. An empty Optional in the subject means "not loaded",
 * which differs from a loaded empty map.
 */
package ch.blick.news.topicData.subscription

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.util.Optional
import ch.blick.news.base.util.optionalOf
import ch.blick.news.topicData.subscription.source.TopicSubscriptionRemoteDataSource
import ch.blick.news.topicDomain.entity.TopicEntity
import ch.blick.news.topicDomain.entity.TopicSubscription
import ch.blick.news.topicDomain.repository.TopicSubscriptionRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

class TopicSubscriptionRepositoryImpl(
    private val ioScheduler: Scheduler,
    private val topicSubscriptionRemoteDataSource: TopicSubscriptionRemoteDataSource
) : TopicSubscriptionRepository {

    /**
     * Created on first use and starts empty, so observers see "not loaded" until a sync or a local
     * write emits a map.
     */
    private val subjectLazy =
        lazy { BehaviorSubject.createDefault(Optional.empty<Map<String, TopicSubscription>>()) }

    fun getSubscriptionSubject(): BehaviorSubject<Optional<Map<String, TopicSubscription>>> =
        subjectLazy.value

    /**
     * Yields an empty map both when nothing is loaded and when the subject holds no value.
     */
    private fun getSubscriptionMap() = getSubscriptionSubject().value?.value ?: emptyMap()

    // True once subscriptions have been loaded into the subject
    private fun hasSubscriptionData() = getSubscriptionSubject().value?.isPresent ?: false

    private fun findSubscription(topicEntityId: String) =
        getSubscriptionMap()[topicEntityId].optionalOf()


    /**
     * Edits a copy, so each emission is a new map rather than a mutation of the previous one.
     */
    private fun removeSubscriptionLocally(topicEntityId: String) {
        val map = getSubscriptionMap().toMutableMap()
        map.remove(topicEntityId)
        setSubscriptionsLocally(map)
    }

    /**
     * When nothing was loaded yet, the emitted map holds only this entry and still marks the cache
     * as loaded, so later reads skip the sync.
     */
    private fun saveSubscriptionLocally(subscription: TopicSubscription) {
        val map = getSubscriptionMap().toMutableMap()
        map[subscription.id] = subscription
        setSubscriptionsLocally(map)
    }

    @VisibleForTesting
    fun setSubscriptionsLocally(subscriptions: Map<String, TopicSubscription>) {
        getSubscriptionSubject().onNext(subscriptions.optionalOf())
    }

    override fun saveSubscription(
        subscription: TopicSubscription,
        topicEntityType: TopicEntity.Type
    ) =
        topicSubscriptionRemoteDataSource.saveSubscription(subscription, topicEntityType)
            .doOnComplete { saveSubscriptionLocally(subscription) }

    /**
     * The loaded check runs separately for each subscriber at subscribe time. After
     * clearSubscriptions, current subscribers receive an empty map rather than triggering a new
     * sync.
     */
    override fun observeSubscriptions(): Observable<Map<String, TopicSubscription>> =
        Observable.fromCallable { hasSubscriptionData() }
            .flatMap {
                if (it) getSubscriptionSubject()
                else syncSubscriptions().andThen(getSubscriptionSubject())
            }
            .map { it.value ?: emptyMap() }

    override fun syncSubscriptions() =
        getAllSubscriptions()
            .map {
                // associateBy keeps the last entry per id, so if both lists contain id "a", the
                // competition entry replaces the competitor one and the map has one entry.
                it.associateBy { subscription -> subscription.id }
            }.doOnSuccess {
                setSubscriptionsLocally(it)
            }.ignoreElement()

    override fun clearSubscriptions() {
        getSubscriptionSubject().onNext(Optional.empty())
    }

    /**
     * Sends the given ids through saveSubscriptionsOrder as COMPETITOR, then replaces the whole
     * cache with a fresh sync instead of editing it locally.
     */
    override fun removeSubscriptions(subscriptionIds: List<String>) =
        topicSubscriptionRemoteDataSource.saveSubscriptionsOrder(subscriptionIds, TopicEntity.Type.COMPETITOR)
            .andThen(syncSubscriptions())

    /**
     * Emits an Optional that is empty when the id is not in the cache, syncing first if nothing is
     * loaded.
     */
    override fun loadSubscription(topicEntityId: String) =
        Single.fromCallable { hasSubscriptionData() }
            .flatMap {
                if (it) Single.just(findSubscription(topicEntityId))
                else syncSubscriptions().toSingle { findSubscription(topicEntityId) }
            }

    override fun followTopicEntity(
        topicEntityId: String,
        topicEntityType: TopicEntity.Type
    ) =
        topicSubscriptionRemoteDataSource.deleteSubscription(topicEntityId, topicEntityType)
            .doOnComplete { removeSubscriptionLocally(topicEntityId) }

    /**
     * Both requests subscribe on ioScheduler, so they can run at the same time. zip fails if
     * either request fails, and competitor entries come first in the result.
     */
    @VisibleForTesting
    fun getAllSubscriptions() =
        Single.zip(
            topicSubscriptionRemoteDataSource.getSubscriptions(TopicEntity.Type.COMPETITOR).subscribeOn(ioScheduler),
            topicSubscriptionRemoteDataSource.getSubscriptions(TopicEntity.Type.COMPETITION)
                .subscribeOn(ioScheduler),
            BiFunction<List<TopicSubscription>, List<TopicSubscription>, List<TopicSubscription>>
            { competitorSubscriptions, competitionSubscriptions ->
                competitorSubscriptions + competitionSubscriptions
            })
}
