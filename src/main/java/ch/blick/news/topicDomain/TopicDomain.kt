/*
 * Declares the topic domain's contracts: a Koin module plus the use-case and provider interfaces
 * that callers depend on. Use cases hand back RxJava types, with Observable for topic lists, which
 * may emit more than once, Single for one-off lookups and Completable for writes and refreshes.
 * The ones without parameters are called through invoke, while lookups and writes take ids or a
 * TopicSubscription through named methods.
 */
package ch.blick.news.topicDomain

import ch.blick.news.blickUiComponents.topicEntity.TopicEntityView
import ch.blick.news.topicDomain.di.provideTopicDomainModule
import ch.blick.news.topicDomain.entity.TopicCompetition
import ch.blick.news.topicDomain.entity.TopicEntity
import ch.blick.news.topicDomain.entity.TopicSubscription
import ch.blick.news.topicDomain.entity.TopicWithSubscription
import ch.blick.news.topicDomain.entity.TopicWithSubscriptionAndRelatedEntities

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import org.koin.core.module.Module

object TopicDomain {
    private fun buildModule(): Module {
        return provideTopicDomainModule()
    }

    /**
     * Built on the first read of module and then cached, so every later read returns the same
     * Module; Kotlin's default lazy is synchronized, so concurrent first reads still build it only
     * once.
     */
    val module by lazy { buildModule() }


    object UseCase {
        interface GetTopicWithSubscriptionAndRelatedEntities {
            operator fun invoke(): Observable<List<TopicWithSubscriptionAndRelatedEntities>>
        }

        interface GetTopicWithSubscriptions {
            operator fun invoke(): Observable<List<TopicWithSubscription>>
        }

        interface GetFollowedTopicWithSubscriptionAndRelatedEntities {
            operator fun invoke(): Observable<List<TopicWithSubscriptionAndRelatedEntities>>
        }

        interface GetFollowedTopicWithSubscriptions {
            operator fun invoke(): Observable<List<TopicWithSubscription>>
        }

        interface UpdateTopicEntities {
            operator fun invoke(): Completable
        }

        interface UpdateTopicSubscriptions {
            operator fun invoke(): Completable
        }

        interface GetTopics {
            operator fun invoke(): Single<Map<String, TopicEntity>>
        }

        /**
         * The LinkedHashMap result keeps competitions in insertion order when iterated; its values
         * are the richer TopicWithSubscriptionAndRelatedEntities, unlike the
         * CompetitorsByCompetition alias.
         */
        interface GetCompetitorsByCompetition {
            fun getCompetitorsByCompetitionIds(competitionIds: List<String>): Observable<LinkedHashMap<TopicCompetition, List<TopicWithSubscriptionAndRelatedEntities>>>
        }

        interface SetSubscription {
            fun setSubscription(subscription: TopicSubscription): Completable
        }

        interface RemoveSubscription {
            fun removeSubscription(topicEntityId: String): Completable
        }

        interface GetTopicByEntityId {
            fun getTopicByEntityId(topicEntityId: String): Single<TopicEntity>
        }

        interface GetTopicBySportRadarId {
            fun getTopicBySportRadarId(sportRadarId: String): Single<TopicEntity>
        }

        interface GetTopicWithSubscriptionByEntityId {
            fun getTopicWithSubscriptionByEntityId(topicEntityId: String): Single<TopicWithSubscription>
        }

        interface GetTopicWithSubscriptionBySportRadarId {
            fun getTopicWithSubscriptionBySportRadarId(sportRadarId: String): Single<TopicWithSubscription>
        }

        /**
         * Unlike the other writes this returns nothing, so callers get no Completable to wait on
         * or take errors from.
         */
        interface ClearTopicSubscriptions {
            operator fun invoke()
        }

        interface SetSubscriptionsOrder {
            fun setSubscriptionsOrder(subscriptionIds: List<String>): Completable
        }
    }

    object Provider {
        interface TopicEntityViewLayout {
            /**
             * isBarsIconVisible defaults to false but sits before a required parameter, so
             * omitting it means passing topicWithSubscriptionAndRelatedEntities by name.
             */
            fun getLayout(
                canShowNotificationIcon: Boolean,
                isBarsIconVisible: Boolean = false,
                topicWithSubscriptionAndRelatedEntities: TopicWithSubscriptionAndRelatedEntities,
            ): TopicEntityView.Layout
        }
    }
}
