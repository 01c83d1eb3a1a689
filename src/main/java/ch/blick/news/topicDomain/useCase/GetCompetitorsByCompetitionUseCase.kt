/*
 * Groups followable competitor topics under the competitions whose ids the caller passes.
 * Subscriptions follow the login stream and switch to an empty map when logged out. They are
 * combined with the topic map, and each pair is grouped on the computation scheduler. Competitions
 * keep the order of the given ids, followed by an empty catch-all competition for competitors
 * related to none of them.
 */
package ch.blick.news.topicDomain.useCase

import androidx.annotation.VisibleForTesting
import ch.blick.news.topicDomain.TopicDomain
import ch.blick.news.topicDomain.entity.TopicCompetition
import ch.blick.news.topicDomain.entity.TopicEntity
import ch.blick.news.topicDomain.entity.TopicSubscription
import ch.blick.news.topicDomain.entity.TopicWithSubscriptionAndRelatedEntities
import ch.blick.news.topicDomain.extensions.toTopicWithSubscriptionAndRelatedEntities
import ch.blick.news.userData.UserData
import io.reactivex.Observable
import io.reactivex.Scheduler

class GetCompetitorsByCompetitionUseCase(
    private val computationScheduler: Scheduler,
    private val getTopicSubscriptionsUseCase: GetTopicSubscriptionsUseCase,
    private val getTopicsUseCase: GetTopicsUseCase,
    private val userRepository: UserData.Repository,
) : TopicDomain.UseCase.GetCompetitorsByCompetition {

    override fun getCompetitorsByCompetitionIds(
        competitionIds: List<String>,
    ): Observable<LinkedHashMap<TopicCompetition, List<TopicWithSubscriptionAndRelatedEntities>>> = Observable.combineLatest(
        observeSubscriptions(),
        observeTopicEntities(),
    ) { subscriptions, topics -> groupByCompetition(competitionIds, subscriptions, topics) }

    @VisibleForTesting
    fun observeSubscriptions(): Observable<Map<String, TopicSubscription>> = userRepository
        .observeLoggedIn()
        .observeOn(computationScheduler)
        .switchMap(::subscriptionsIfLoggedIn)

    @VisibleForTesting
    fun observeTopicEntities(): Observable<Map<String, TopicEntity>> = getTopicsUseCase()
        .observeOn(computationScheduler)
        .toObservable()

    private fun groupByCompetition(
        competitionIds: List<String>,
        topicSubscriptions: Map<String, TopicSubscription>,
        topicEntities: Map<String, TopicEntity>,
    ): LinkedHashMap<TopicCompetition, List<TopicWithSubscriptionAndRelatedEntities>> {
        // Ids absent from the map or not of COMPETITION type are skipped.
        val competitions = competitionIds.extractCompetitions(topicEntities)
        val topicWithSubscriptionAndRelatedEntities = topicEntities.values.filterCompetitors()
            .map { it.toTopicWithSubscriptionAndRelatedEntities(topicSubscriptions, topicEntities) }

        // Competitions without competitors are dropped, and the LinkedHashMap keeps the
        // competition order.
        return competitions.mapNotNull { competition ->
            topicWithSubscriptionAndRelatedEntities.filterByCompetition(competition, competitionIds)
                .takeIf { competitors -> competitors.isNotEmpty() }
                ?.let { competition to it }
        }.toMap(LinkedHashMap())
    }

    private fun subscriptionsIfLoggedIn(isUserLoggedIn: Boolean): Observable<Map<String, TopicSubscription>> = when {
        // Logged out yields an empty map, so every competitor shows as unfollowed.
        isUserLoggedIn -> getTopicSubscriptionsUseCase()
        else -> Observable.just(emptyMap())
    }

    companion object {

        @VisibleForTesting
        fun Collection<TopicEntity>.filterCompetitors() = filter {
            it.type == TopicEntity.Type.COMPETITOR && it.isFollowingEnabled
        }

        @VisibleForTesting
        fun List<String>.extractCompetitions(
            topics: Map<String, TopicEntity>,
        ) = this
            .mapNotNull { topics[it]?.toCompetition() }
            .plus(TopicCompetition.empty)

        private fun TopicEntity.toCompetition() = if (type == TopicEntity.Type.COMPETITION) {
            TopicCompetition(id, title)
        } else {
            null
        }

        @VisibleForTesting
        fun List<TopicWithSubscriptionAndRelatedEntities>.filterByCompetition(
            competition: TopicCompetition,
            competitionIds: List<String>,
        ) = if (competition == TopicCompetition.empty) {
            // Example with ids [a, b]: a competitor related only to c lands under the empty
            // competition, while one related to both a and b appears under a and also under b.
            filter { it.topic.relatedEntityIds.none(competitionIds::contains) }
        } else {
            filter { it.topic.relatedEntityIds.contains(competition.id) }
        }
    }
}
