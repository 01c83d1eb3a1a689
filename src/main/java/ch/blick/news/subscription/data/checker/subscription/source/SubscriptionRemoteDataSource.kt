/*
 * Fetches subscriptions from the remote service and converts the JSON into domain entities. The
 * request is subscribed on the injected I/O scheduler, and the parser runs in map on whatever
 * thread emits the response. A missing subscriptions array yields an empty list rather than an
 * error.
 */
package ch.blick.news.subscription.data.checker.subscription.source

import ch.blick.news.subscription.data.checker.service.SubscriptionService
import ch.blick.news.subscription.data.checker.subscription.parser.SubscriptionParser
import ch.blick.news.subscription.domain.checker.entity.Subscription

import io.reactivex.Scheduler
import io.reactivex.Single

class SubscriptionRemoteDataSource(
    private val ioScheduler: Scheduler,
    private val subscriptionParser: SubscriptionParser,
    private val subscriptionService: SubscriptionService
) {
    fun loadSubscriptions(): Single<List<Subscription>> {
        return subscriptionService.getSubscriptions()
            .subscribeOn(ioScheduler)
            .map(subscriptionParser::parseSubscriptions)
    }
}
